package com.pritetec.access_computech_fm220_sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

import com.startek.fm210.tstlib;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Wraps the native fingerprint library for one USB scanner. Capture runs on its own thread and
 * reports through the FM220_Scanner_Interface handler.
 */
public class acpl_FM220_SDK {

    private FM220_Scanner_Interface FM220_Interface;
    private tstlib sdkLib;
    private boolean initSuccess= false;
    private volatile boolean stopCapture= false;
    private String DeviceSerailNo="";
    private volatile boolean CaptureProgress = false;
    private byte[] bMapArray=new byte[308278];
    private int NFIQ=0;
    private UsbDeviceConnection usbConn;

    /**
     * Shared instance used by getInstance. Once it is created, later getInstance arguments are
     * ignored.
     */
    private static acpl_FM220_SDK mInstance;
    private Boolean TelecomDevice;

    //-------------------------------------------------------------------------------
    //                  Contructors
    //-------------------------------------------------------------------------------
    public acpl_FM220_SDK(Context context, FM220_Scanner_Interface fmsi) {
        // The constructor never throws. A null handler or a native library failure only prints a
        // stack trace and still yields an object.
        try {
            if (fmsi == null) {
                throw new Exception("FM220 SDK init failed: Can not find handler!");
            }
            // This constructor always selects the telecom path in InitScannerFM220.
            TelecomDevice = true;
            FM220_Interface = fmsi;
            sdkLib = new tstlib();
            sdkLib.SetFPLibraryPath(context.getFilesDir().getParentFile().getPath() + "/lib/");
            sdkLib.InitialSDK();
        } catch (Exception e) {
            try {
                throw new Exception("Error initializing Native Libs. PL check SO files.");
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }
    public acpl_FM220_SDK(Context context, FM220_Scanner_Interface fmsi, Boolean telecomDevice) {
        try {
            if (fmsi == null) {
                throw new Exception("FM220 SDK init failed: Can not find handler!");
            }
            TelecomDevice = telecomDevice;
            FM220_Interface = fmsi;
            sdkLib = new tstlib();
            sdkLib.SetFPLibraryPath(context.getFilesDir().getParentFile().getPath() + "/lib/");
            sdkLib.InitialSDK();
        } catch (Exception e) {
            try {
                throw new Exception("Error initializing Native Libs. PL check SO files.");
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * Synchronized so two callers cannot both see null and build two instances.
     */
    public synchronized static acpl_FM220_SDK getInstance(Context context, FM220_Scanner_Interface fmsi, Boolean telecomDevice) throws Exception {
        if (mInstance == null) {
            mInstance = new acpl_FM220_SDK(context, fmsi, telecomDevice);
        }
        return mInstance;
    }

    //------------------------------------------------------------------------------------------
    //***********            InitFM220 Required:- UsbManager and UsbDevice class variable of app.
    //------------------------------------------------------------------------------------------
    public fm220_Init_Result InitScannerFM220(UsbManager usbManager, UsbDevice usbDevice, String DeviceKeyString ) {

        // The checks run in a fixed order and each returns its own numbered error. Every exit
        // leaves initSuccess false except the final success path.
        fm220_Init_Result scan_result=new fm220_Init_Result();
        UsbInterface intf;
        byte[] preAllocKey = new byte[8];
        try {
            scan_result.setSerialNo("");
            DeviceSerailNo="";
            initSuccess= false;
            if (usbDevice == null) {
                scan_result.setResult(false);
                scan_result.setError("100 :- Usb Device connection not completed.");
                return scan_result;
            }
            if (usbManager==null) {
                scan_result.setResult(false);
                scan_result.setError("101 :- Usb Manager not configured.");
                return scan_result;
            }
            if (!usbManager.hasPermission(usbDevice)) {
                scan_result.setResult(false);
                scan_result.setError("102 :- Usb permission not granted.");
                return scan_result;
            }
            if (usbDevice.getInterfaceCount() <= 0) {
                scan_result.setResult(false);
                scan_result.setError("201 :- USB Interface failed.");
                return scan_result;
            }
            // Reconnecting while the capture thread is using the driver is refused.
            if (this.CaptureProgress) {
                scan_result.setResult(false);
                scan_result.setError("103 :- Capturing in progress. This should not be called.");
                return scan_result;
            }
            // Drop any earlier driver connection before opening the device again.
            sdkLib.FP_DisconnectCaptureDriver();
            if (usbConn != null) {
                usbConn.close();
            }
            usbConn = null;
            intf = usbDevice.getInterface(0);
            usbConn = usbManager.openDevice(usbDevice);
            if (usbConn.getFileDescriptor() == -1) {
                scan_result.setResult(false);
                scan_result.setError("202 :- USB Connection Failed.");
                return scan_result;
            }
            // Release, then force-claim interface 0 so another holder cannot block the claim.
            usbConn.releaseInterface(intf);
            usbConn.claimInterface(intf, true);

            String deviceKeyStr = "";
            String serialNumber = "";
            boolean keyMatched = false ;
            boolean serialNumMatched = false;

            if(TelecomDevice) {
                int res;
                res = sdkLib.FP_ConnectCaptureDriver2(usbConn.getFileDescriptor());
                if (res < 0) {
                    sdkLib.FP_DisconnectCaptureDriver();
                    scan_result.setResult(false);
                    scan_result.setError("203 :- Device connect failed. \nTry again and connect properly!!");
                    return scan_result;
                }
                sdkLib.FP_SetLowSpeed();

                // The 8-byte pre-allocated key is read once more after 100 ms if the first read
                // does not fit the pattern.
                sdkLib.FP_GetPreAllocatedKey(preAllocKey);
                deviceKeyStr = new String(preAllocKey, "UTF-8");
                if (!deviceKeyStr.matches("^*[a-zA-Z0-9\\x20\\$\\!-_|{}`~]+$*")) {
                    Thread.sleep(100);
                    sdkLib.FP_GetPreAllocatedKey(preAllocKey);
                    deviceKeyStr = new String(preAllocKey, "UTF-8");
                }

                // A key that still fails the pattern leaves keyMatched false without an error, so
                // the key is rewritten below.
                if (deviceKeyStr.matches("^*[a-zA-Z0-9\\x20\\$\\!-_|{}`~]+$*") ) {
                    keyMatched = false ;
                    // Entries are comma-separated and may have spaces around them. An entry
                    // matches only if it equals all 8 decoded bytes.
                    String deviceKeys[] = DeviceKeyString.split("\\s*,\\s*");
                    List<String> DeviceKeysList = Arrays.asList(deviceKeys);
                    for (String s : DeviceKeysList) {
                        if(s.trim().equals(deviceKeyStr)) {
                            keyMatched = true;
                            break; //break the loop,
                        }
                    }
                    if(!keyMatched) {
                        scan_result.setResult(false);
                        scan_result.setError("104 :- DeviceKey does not match!!");
                        return scan_result;
                    }
                }

                byte[] SerialNSet = new byte[32];
                sdkLib.FP_GetSerialNumber(SerialNSet);
                // trim() removes characters up to U+0020, so trailing zero bytes of the 32-byte
                // buffer are dropped.
                serialNumber = new String(SerialNSet, "UTF-8").trim();
                serialNumMatched = serialNumber.matches("^*[a-zA-Z0-9]*") ;

                if (!keyMatched || !serialNumMatched) {
                    if (!serialNumMatched) {
                        // An unreadable serial is replaced by "BK" plus six date digits, for
                        // example 8 characters in all.
                        serialNumber = "BK" + (new SimpleDateFormat("MMddHH", Locale.UK).format(new Date()));
                        SerialNSet = serialNumber.getBytes("UTF-8");
                    }
                    // The serial is written back zero-padded or cut to 16 bytes.
                    byte[] bytes = new byte[16];
                    for (int i = 0; i < SerialNSet.length && i < 16; i++) {
                        bytes[i] = SerialNSet[i];
                    }
                    sdkLib.FP_SetSerialNumber(bytes);
                    if (!keyMatched) {
                        Thread.sleep(100);
                        // Only the first configured key is written, padded or cut to 8 bytes. The
                        // old key read from the device is passed along with it.
                        String nDeviceKey = DeviceKeyString.split("\\s*,\\s*")[0].trim();
                        byte[] nBytes = new byte[8];
                        byte[] keyBytes = nDeviceKey.getBytes("UTF-8");
                        for (int i2 = 0; i2 < keyBytes.length && i2 < 8; i2++) {
                            nBytes[i2] = keyBytes[i2];
                        }
                        sdkLib.FP_UpdatePAK(usbConn.getFileDescriptor(), preAllocKey, nBytes);
                    }
                    // After writing, the driver and connection are fully closed and reopened
                    // before the device is marked ready.
                    sdkLib.FP_DisconnectCaptureDriver();
                    usbConn.close();
                    Thread.sleep(100);

                    usbConn = null;
                    intf = usbDevice.getInterface(0);
                    usbConn = usbManager.openDevice(usbDevice);
                    if (usbConn.getFileDescriptor() == -1) {
                        scan_result.setResult(false);
                        scan_result.setError("203 :- Device connect failed. \nTry again and connect properly!!");
                        return scan_result;
                    }
                    usbConn.releaseInterface(intf);
                    usbConn.claimInterface(intf, true);

                    sdkLib.FP_DisconnectCaptureDriver();
                    res = sdkLib.FP_ConnectCaptureDriver2(usbConn.getFileDescriptor());
                    if (res < 0) {
                        sdkLib.FP_DisconnectCaptureDriver();
                        scan_result.setResult(false);
                        scan_result.setError("203 :- Device connect failed. \nTry again and connect properly!!");
                        return scan_result;
                    }
                    sdkLib.FP_SetLowSpeed();
                }
            } else {
                // The non-telecom path does no key check and reports whatever serial the device
                // returns.
                int res = sdkLib.FP_ConnectCaptureDriver(usbConn.getFileDescriptor());
                if (res < 0) {
                    sdkLib.FP_DisconnectCaptureDriver();
                    scan_result.setResult(false);
                    scan_result.setError("203 :- Device connect failed. \nTry again and connect properly!!");
                    return scan_result;
                }
                sdkLib.FP_SetLowSpeed();
                byte[] SerialNSet = new byte[32];
                sdkLib.FP_GetSerialNumber(SerialNSet);
                serialNumber = new String(SerialNSet, "UTF-8").trim();
            }

            // These flags are only set once every connect step has succeeded. CaptureFM220 relies
            // on initSuccess.
            this.initSuccess= true;
            this.CaptureProgress=false;
            this.stopCapture=false;

            this.DeviceSerailNo=serialNumber;
            scan_result.setSerialNo(serialNumber);
            scan_result.setResult(true);
            scan_result.setError("");

            return scan_result;

        } catch (Exception e){
            scan_result.setResult(false);
            scan_result.setError("Exception:-" + e.getMessage());
            return scan_result;
        }
    }

    /**
     * Only sets the flag. The capture loop sees it on its next check and ends.
     */
    public void stopCaptureFM220() {
        this.stopCapture= true;
    }

    // Sets CaptureProgress before any work, so a second CaptureFM220 call gets error 502 instead of
    // starting a parallel capture.
    private synchronized boolean tryStartCapture() {
        if (CaptureProgress) {
            return false;
        }
        CaptureProgress = true;
        return true;
    }

    public boolean FM220Initialized() {
        return this.initSuccess;
    }
    public boolean FM220isTelecom() {
        return this.TelecomDevice;
    }

    /**
     * Stops any capture, then waits for the capture thread to clear CaptureProgress before
     * disconnecting. This keeps the driver from being torn down during FP_Capture. Errors are
     * swallowed.
     */
    public void unInitFM220() {
        try {
            this.stopCapture= true;

            this.DeviceSerailNo="";
            this.initSuccess= false;

            Thread.sleep(150);
            while (this.CaptureProgress) {
                Thread.sleep(50);
            }
            Thread.sleep(150);
            sdkLib.FP_DisconnectCaptureDriver();
        } catch (Exception e) {
                e.getMessage();
        }

        try {
            usbConn.close();
        } catch (Exception e){
            e.getMessage();
        }
    }

    //-------------------------------------------------------------------------------
    //                  FM220 Capture Finger
    //-------------------------------------------------------------------------------
    public void CaptureFM220(int minNfiq) {
        this.CaptureFM220(minNfiq, false, false);
    }

    public void CaptureFM220(final int minNfiq,final boolean showTxtMessage,final boolean previewHandler) {

        synchronized (this) {
            if (!CaptureProgress) {
                stopCapture = false;
            }
        }

        // All handler callbacks, both progress and completion, are made on this background thread,
        // not the caller's thread.
        Thread prv_thrd = new Thread() {
            @Override
            public void run() {
                super.run();

                fm220_Capture_Result scan_result = new fm220_Capture_Result();
                scan_result.setResult(false);
                scan_result.setSerialNo("");

                try {
                    //----------------------------------------------------------------------------
                    //If device not initilised
                    //----------------------------------------------------------------------------
                    if (!initSuccess) {
                        scan_result.setError("501 :- FM220 not initialised!");
                        FM220_Interface.ScanCompleteFM220(scan_result);
                        return;
                    }
                    //----------------------------------------------------------------------------
                    //If Capture requiest is raised when prev Capture is in process
                    //----------------------------------------------------------------------------
                    if (tryStartCapture()) {
                        //----------------------------------------------------------------------------
                        //  Update preview on Capture fragment
                        //----------------------------------------------------------------------------
                        Bitmap previewImage = null;
                        String fm220_progressMessage = null;
                        if (previewHandler || showTxtMessage) {
                            FM220_Interface.ScannerProgressFM220(previewHandler,previewImage,showTxtMessage,"Place Finger.");
                        }

                        System.gc();
                        Thread.sleep(50);

                        int lowNfiqCount = 0;
                        int retryCount = 0;
                        int Res = -1;
                        //----------------------------------------------------------------------------
                        //  Start loop to capture Finger
                        //----------------------------------------------------------------------------
                        while (initSuccess && (!stopCapture)) {
                            //----------------------------------------------------------------------------
                            //  Call Capture method
                            //----------------------------------------------------------------------------
                            Res = sdkLib.FP_Capture();

                            //----------------------------------------------------------------------------
                            //  Enough frames of acceptable quality captured
                            //----------------------------------------------------------------------------
                            if (Res == 0) {
                                // lowNfiqCount grows only after a frame passes the quality check.
                                // So the loop ends on the first good capture after two qualifying
                                // frames, which makes three frames with result 0.
                                if (lowNfiqCount >= 2) {
                                    break;
                                }
                            }

                            // -2 from the library is treated as a lost device. Clearing
                            // initSuccess makes the caller run InitScannerFM220 again.
                            if ((!initSuccess) || (Res == -2)) {
                                initSuccess = false;
                                break;
                            }

                            //----------------------------------------------------------------------------
                            //  Give up after the retry limit
                            //----------------------------------------------------------------------------
                            if (retryCount > 40)
                            {
                                // retryCount is checked after each capture, so there are at most
                                // 42 FP_Capture calls before giving up.
                                break;
                            }
                            retryCount += 1;

                            //----------------------------------------------------------------------------
                            //  Update preview on Capture fragment
                            //----------------------------------------------------------------------------
                            // Update captured image on screen
                            if (previewHandler && initSuccess && (!stopCapture)) {
                                // bMapArray is a single shared buffer overwritten on each frame
                                // and decoded whole into a bitmap.
                                sdkLib.FP_GetImageBuffer(bMapArray);
                                previewImage = BitmapFactory.decodeByteArray(bMapArray, 0, bMapArray.length);
                            } else {
                                Thread.sleep(10);
                                previewImage = null;
                            }

                            //  Update status message on screen
                            fm220_progressMessage = decodeCaptureResult(Res);

                            //  Same time get quality value
                            if(initSuccess && (!stopCapture) && (Res == 0)) {
                                NFIQ = sdkLib.FP_GetNFIQ();
                                // Only an NFIQ from 1 to minNfiq counts as good enough. For
                                // example, with minNfiq 3, values 1 to 3 count, while 0 and 4 or
                                // more do not.
                                if ((NFIQ == 0) || (NFIQ > minNfiq))
                                {
                                    fm220_progressMessage = "Improving quality..";
                                } else {
                                    lowNfiqCount += 1;
                                }
                            }

                            if (previewHandler || showTxtMessage) {
                                FM220_Interface.ScannerProgressFM220(previewHandler, previewImage,showTxtMessage, fm220_progressMessage);
                            }

                            Thread.sleep(20);

                            if ((!initSuccess) || (stopCapture)) {
                                // Forcing -2 keeps the template step below from running after a
                                // stop.
                                Res = -2; //Capture aborted
                                break;
                            }
                        }


                        // Update final status on screen
                        String statusMessage = null;

                        // The final image is taken even when the capture failed, as long as the
                        // device is still initialised and not stopped.
                        if ((initSuccess) && (!stopCapture)) {
                            sdkLib.FP_GetImageBuffer(bMapArray);
                            previewImage = BitmapFactory.decodeByteArray(bMapArray, 0, bMapArray.length);
                        } else {
                            previewImage = null;
                        }

                        byte[] res_szTemplate = new byte[512];
                        byte[] res_inArray = null;
                        // Capture sucessfull, get picture data
                        if ((initSuccess) && (!stopCapture) && (Res == 0)) {
                            sdkLib.FP_GetTemplate(res_szTemplate);
                            NFIQ = sdkLib.FP_GetNFIQ();

                            // Template length is read from bytes 10 and 11 of the template header
                            byte cByte = res_szTemplate[10];
                            int iVal = res_szTemplate[11];
                            if (iVal < 0) {
                                iVal += 256;
                            }
                            // Big-endian length from template bytes 10 and 11. For example, 0x01
                            // and 0x2C give 256 + 44 = 300 bytes.
                            int tzMax = (cByte * 256) + (cByte < 0 ? iVal + 256 : iVal);
                            // A length outside 0 to 512 is reported as a failed capture rather
                            // than copied.
                            if (tzMax >= 0 && tzMax <= res_szTemplate.length) {
                                res_inArray = new byte[tzMax];

                                System.arraycopy(res_szTemplate, 0, res_inArray, 0, tzMax);
                                statusMessage = "Success";
                            } else {
                                statusMessage = "Capture fail or Timeout.";
                            }
                        } else {
                            // initSuccess is tested first, so "Aborted.." only appears once
                            // initSuccess is already false. A plain stopCaptureFM220 reports fail
                            // or timeout.
                            if (initSuccess) {
                                statusMessage = "Capture fail or Timeout.";
                            } else if (stopCapture) {
                                statusMessage = "Aborted..";
                            } else {
                                statusMessage = "Pl check device";
                            }
                        }

                        //update preview on Capture fragment
                        if (previewHandler || showTxtMessage) {
                            FM220_Interface.ScannerProgressFM220(previewHandler, previewImage,showTxtMessage, statusMessage);
                        }

                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                        // Cleared before the completion callback, so the handler may start a new
                        // capture from inside ScanCompleteFM220.
                        CaptureProgress = false;

                        if(initSuccess) {
                            scan_result.setSerialNo(DeviceSerailNo);
                        } else {
                            scan_result.setSerialNo("");
                        }

                        if (res_inArray == null) {
                            scan_result.setNFIQ(0);
                            scan_result.setScanImage(previewImage);
                            scan_result.setISO_Template(null);
                            scan_result.setResult(false);
                            scan_result.setError("500 :- " + statusMessage);
                            FM220_Interface.ScanCompleteFM220(scan_result);
                        } else {
                            scan_result.setNFIQ(NFIQ);
                            scan_result.setScanImage(previewImage);
                            scan_result.setISO_Template(res_inArray);
                            scan_result.setResult(true);
                            scan_result.setError("");
                            FM220_Interface.ScanCompleteFM220(scan_result);
                        }
                    } else {
                        scan_result.setError("502 :- Capturing Finger. This call is ignored!");
                        FM220_Interface.ScanCompleteFM220(scan_result);
                    }
                } catch (Exception e) {
                    CaptureProgress = false;

                    scan_result.setSerialNo("");
                    scan_result.setNFIQ(0);
                    scan_result.setScanImage(null);
                    scan_result.setISO_Template(null);
                    scan_result.setResult(false);
                    scan_result.setError("Exception :- " + e.getMessage());

                    FM220_Interface.ScanCompleteFM220(scan_result);
                } finally {
                    System.gc();
                }
            }
        };
        prv_thrd.start();
    }

    //---------------------------------------------------------------------------------------
    //                      Decode capture error msg from lib
    //------------------------------------------------------------------------------------------
    private String decodeCaptureResult(int res)
    {
        String sCapErrorMsg="";
        // Placement hints come from bits 0x2F00 and pressure hints from bits 0xE0, and the two are
        // joined. For example, 0x0140 gives "Move UP..  Too down" followed by the hard-press hint.
        switch (res & 0x2F00) {
            case 0x0100:
                sCapErrorMsg = "Move UP..  Too down";
                break;
            case 0x0200:
                sCapErrorMsg = "Move down..  Too Up";
                break;
            case 0x0400:
                sCapErrorMsg = "Move finger to Left";
                break;
            case 0x0500:
                sCapErrorMsg = "Move finger to Top-Left";
                break;
            case 0x0600:
                sCapErrorMsg = "Move finger to Bottom-Left";
                break;
            case 0x0800:
                sCapErrorMsg = "Move Finger to Right";
                break;
            case 0x0900:
                sCapErrorMsg = "Move Finger to Top-Right";
                break;
            case 0x0A00:
                sCapErrorMsg = "Move Finger to Bottom-Right";
                break;
            case 0x2000:
                sCapErrorMsg = "Pl place Finger";
                break;
        } // Finger Placement Error

        switch (res & 0xE0) {
            case 0x20:
                sCapErrorMsg += " \n Press Lightly or wipe finger";
                break;
            case 0x40:
                sCapErrorMsg += " \n Press Hard or Moist finger";
                break;
            case 0x60:
                sCapErrorMsg += " \n Press Hard ";
                break;
            case 0x80:
                sCapErrorMsg += " \n Clean Finger ";
                break;
        } //Pressure Error
        // No recognised bits, as with -1 where both masks give unlisted values, shows the waiting
        // text.
        if (sCapErrorMsg.length() == 0)
        {
            sCapErrorMsg = "Pl Wait..";
        }

        return sCapErrorMsg;
    }
}
