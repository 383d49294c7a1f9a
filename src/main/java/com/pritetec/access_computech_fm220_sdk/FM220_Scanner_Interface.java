package com.pritetec.access_computech_fm220_sdk;

import android.graphics.Bitmap;

/**
 * Callbacks of a capture started with acpl_FM220_SDK.CaptureFM220. Both are made on the capture
 * thread, not the caller's.
 */
public interface FM220_Scanner_Interface {
    /**
     * Progress while the finger is read: the preview image (may be null) and a status message.
     */
    void ScannerProgressFM220(boolean previewHandler, Bitmap scanImage, boolean showTxtMessage, String message);

    /**
     * The end of a capture, successful or not.
     */
    void ScanCompleteFM220(fm220_Capture_Result result);
}
