/*
 * Off the main thread, decodes the image at a URI's path, downscaled by BitmapCompress, then
 * re-encodes it as JPEG at quality 50 and returns it as Base64. The string and the caller's
 * request code then go to the Context, which must implement BaseStringCallback. The request code
 * comes in through AsyncParamInjection and is kept in a field so that onPostExecute can hand it
 * back with the result.
 */
package com.health.prdemknd.www.faizabadBasicReports.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class Base64AsyncChild extends AsyncTask<AsyncParamInjection,Void,String> {

    public interface BaseStringCallback{
        void base64Return(String valueString, int requestCode);
    }

    private BaseStringCallback callback;
    private Context mcontext;
    private int requestCode;

    public Base64AsyncChild(Context context){

        mcontext = context;
        // If the Context does not implement the interface, this cast throws ClassCastException at
        // construction.
        callback = (BaseStringCallback)mcontext;


    }

    @Override
    protected String doInBackground(AsyncParamInjection... params) {

       Uri imageUri = Uri.parse(params[0].image);
        requestCode = params[0].request;
        Log.d("alexReq", " "+requestCode);
        Bitmap bm = BitmapCompress.decodeFile(new File(imageUri.getPath()));
        System.out.println(imageUri.getPath()+"tony");
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        if (bm == null) {
            // A missing or undecodable file yields an empty string, which is still delivered along
            // with the request code.
            return "";
        }
        bm.compress(Bitmap.CompressFormat.JPEG, 50, baos); //bm is the bitmap object
        byte[] byteArrayImage = baos.toByteArray();

        // Base64.DEFAULT inserts a line break every 76 characters of output.
        return Base64.encodeToString(byteArrayImage, Base64.DEFAULT);


    }

    @Override
    protected void onPostExecute(String s) {
        if (callback != null){
            callback.base64Return(s, requestCode);
        }
    }
}
