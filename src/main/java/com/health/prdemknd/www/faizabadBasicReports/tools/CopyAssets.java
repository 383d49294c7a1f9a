/*
 * Copies one named asset into the public Pictures directory under the same file name and returns a
 * file URI for the copy. Data moves through a 1 KB buffer, and the finally block closes both
 * streams whether or not the copy succeeded.
 */
package com.health.prdemknd.www.faizabadBasicReports.tools;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CopyAssets {

    Context context;
    String filename;

    public CopyAssets(Context context, String filename){
        this.context = context;
        this.filename = filename;
    }

    public Uri copyAssets() {
        AssetManager assetManager = context.getAssets();
        InputStream in = null;
        OutputStream out = null;

        File outFile = null;
        try {
            in = assetManager.open(filename);
            // An exception from opening the output file is an IOException, so it is only logged.
            File outDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            outFile = new File(outDir, filename);
            out = new FileOutputStream(outFile);
            copyFile(in, out);
            in.close();
            out.flush();
            out.close();
        } catch(IOException e) {
            Log.e("tag", "Failed to copy asset file: " + filename, e);
        } finally {
            try { if (in != null) in.close(); } catch (IOException ignored) { }
            try { if (out != null) out.close(); } catch (IOException ignored) { }
        }
        // outFile is set only after the asset has opened, so a missing asset gives null. A failure
        // while writing still returns the URI of a file that may be incomplete.
        Uri uri = outFile != null ? Uri.fromFile(outFile) : null;
        return uri;
    }

    private void copyFile(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024];
        int read;
        // read returns -1 at end of stream; only the bytes actually read are written, so the last
        // partial chunk is not padded.
        while((read = in.read(buffer)) != -1){
            out.write(buffer, 0, read);
        }
    }

}
