/*
 * Decodes an image file at reduced size in two passes. The first reads only its dimensions; the
 * second decodes pixels with a power-of-two inSampleSize chosen so the longer side ends at or
 * below 720 pixels. Returns null when the file cannot be opened or decoded.
 */
package com.health.prdemknd.www.faizabadBasicReports.tools;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class BitmapCompress {

    public static Bitmap decodeFile(File f) {
        try {
            //Decode image size
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;

            FileInputStream in = new FileInputStream(f);
            try {
                // With inJustDecodeBounds set, this returns no bitmap and only fills outWidth and
                // outHeight; it consumes the stream, which is why a second stream is opened later.
                BitmapFactory.decodeStream(in, null, o);
            } finally {
                closeQuietly(in);
            }
            int scale = 1;

            // power-of-two sample size that brings the longer side down to about 720px
            if(o.outHeight > 720 || o.outWidth > 720){
                // Example: for 3000x2000, i = 720/3000 = 0.24, log(0.24)/log(0.5) is about 2.06,
                // and ceil gives 3, so scale = 8 and the longer side decodes to 375. For 1440 the
                // ratio is exactly 0.5, so scale = 2 and the side becomes 720.
                double i = 720 / (double) Math.max(o.outHeight, o.outWidth);
                scale = (int) Math.pow(2, (int) Math.ceil(Math.log(i) / Math.log(0.5)));
            }

            BitmapFactory.Options o2 = new BitmapFactory.Options();
            o2.inSampleSize = scale;
            FileInputStream in2 = new FileInputStream(f);
            try {
                // Also returns null when the bytes are not a decodable image.
                return BitmapFactory.decodeStream(in2, null, o2);
            } finally {
                closeQuietly(in2);
            }
        } catch (FileNotFoundException e) {
        }
        return null;
    }

    private static void closeQuietly(FileInputStream in) {
        try {
            in.close();
        } catch (IOException e) {
        }
    }
}
