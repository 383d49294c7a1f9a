/*
 * Follows the same decode, compress and encode path as Base64AsyncChild but takes a plain URI
 * string and reports only the Base64 text, through the BaseStringCallback that the Context must
 * implement.
 */
package com.health.prdemknd.www.faizabadBasicReports.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class Base64String extends AsyncTask<String,Void,String> {

    public interface BaseStringCallback{
        void base64String(String base64);
    }

    private BaseStringCallback callback;
    private Context mcontext;

    public Base64String(Context context){

        mcontext = context;
        // Throws ClassCastException here if the Context lacks the interface.
        callback = (BaseStringCallback)mcontext;

    }

    @Override
    protected String doInBackground(String... params) {

       Uri imageUri = Uri.parse(params[0]);

        Bitmap bm = BitmapCompress.decodeFile(new File(imageUri.getPath()));
        System.out.println(imageUri.getPath() +"alexbase64tool");
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // A null bitmap, from a missing or undecodable file, returns an empty string, so receivers
        // test for empty rather than null.
        if(bm != null) {
            bm.compress(Bitmap.CompressFormat.JPEG, 50, baos); //bm is the bitmap object
            return Base64.encodeToString(baos.toByteArray(),
                    Base64.DEFAULT);
        }
        else
            return "";
    }

    @Override
    protected void onPostExecute(String s) {

        // onPostExecute runs on the main thread, so the callback may update views.
        if (callback != null)
            callback.base64String(s);

    }
}
