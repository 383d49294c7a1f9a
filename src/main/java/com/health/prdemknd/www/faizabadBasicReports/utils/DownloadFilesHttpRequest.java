/*
 * Runs as an AsyncTask: onPreExecute shows a non-cancelable horizontal progress dialog,
 * doInBackground streams each map entry's URL into the public Downloads folder, onProgressUpdate
 * moves the bar, and onPostExecute dismisses it. Any exception ends the loop at once and returns
 * "error", but files and preferences written for earlier entries stay in place. On a null result
 * startTabel wipes five report tables in one transaction and hands the path saved under
 * "LeaveReport_A" to CsvImportHelper to fill report1real.
 */
package com.health.prdemknd.www.faizabadBasicReports.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import com.health.prdemknd.www.faizabadBasicReports.CsvImport.CsvImportHelper;
import com.health.prdemknd.www.faizabadBasicReports.RootContext;
import com.health.prdemknd.www.faizabadBasicReports.database.HealthDatabaseHelper;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Downloads each URL in the map to Downloads/<key>.csv and records the saved path in shared
 * preferences under "<key>_A". After the loop, only if every download succeeded, it clears the
 * report tables and imports one file.
 */
public class DownloadFilesHttpRequest extends AsyncTask<String, String, String> {
    private Context context;
    private ProgressDialog progressDialog;
    /**
     * Key gives both the file name <key>.csv and the preference key <key>_A; entries are removed
     * from this same map while downloading, so the caller's map shrinks.
     */
    private HashMap<String, String> filePath;

    public DownloadFilesHttpRequest(Context context, HashMap<String, String> filePath) {
        this.context = context;
        this.filePath = filePath;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage("Downloading,you can minimize the app during this process...");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    protected String doInBackground(String... aurl) {
        // Holds the current entry's reported length; getContentLength gives -1 when the length is
        // unknown, which turns off progress updates for that file.
        int totalLength = 0;
        try {
            Iterator<Map.Entry<String, String>> iterator = filePath.entrySet().iterator();

            // Iterate through the entries and remove each file path
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                // Removed before downloading, so an entry whose download fails is gone from the
                // map as well.
                iterator.remove(); // Remove the current entry being processed

                URL url = new URL(entry.getValue());
                Log.d("dev", "doInBackground: " + url);

                URLConnection connection = url.openConnection();
                connection.connect();

                totalLength = connection.getContentLength();
                // openStream opens a second connection for the bytes; the first one is read only
                // for its content length.
                InputStream input = new BufferedInputStream(url.openStream(), 8192);
                OutputStream output = null;
                try {

                long timestamp = System.currentTimeMillis();
                String partialPath = entry.getKey();
                String sharedPreferencePath = partialPath + "_A";
                String fileName = partialPath.concat(".csv");
                HashMap<String,String> shp = new HashMap<>();

                File downloadsDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                File file = new File(downloadsDirectory, fileName);

                // Open an OutputStream for the file
                output = new FileOutputStream(file);

                byte data[] = new byte[1024];
                long totalBytesRead = 0;
                int count;
                while ((count = input.read(data)) != -1) {
                    totalBytesRead += count;
                    if (totalLength > 0) {
                        // Percent of the current file, e.g. 512 of 2048 bytes gives 512*100/2048 =
                        // 25; the long product avoids int overflow on large files.
                        publishProgress("" + (int) ((totalBytesRead * 100) / totalLength));
                    }
                    output.write(data, 0, count);
                }
                output.flush();

                shp.put(sharedPreferencePath,file.getAbsolutePath());
                // Saved only after the whole stream was written, so a failed download keeps any
                // earlier path under this key.
                SharedPref.sharedPrefrance(shp);

                Log.d("dev", "doInBackground1: " + file.getAbsolutePath());
                } finally {
                    if (output != null) {
                        output.close();
                    }
                    input.close();
                }
            }
        } catch (Exception e) {
            Log.e("Error: ", e.getMessage());
            // A non-null result makes onPostExecute skip startTabel.
            return "error";
        }

        return null;
    }

    @Override
    protected void onProgressUpdate(String... progress) {
        // Values arrive as 0 to 100 text from publishProgress and are parsed back to int.
        progressDialog.setProgress(Integer.parseInt(progress[0]));
    }

    @Override
    protected void onPostExecute(String unused) {
        Log.d("dev", "onPostExecute: download");
        progressDialog.dismiss();
        if (unused == null) {
            startTabel();
        }
        String downloadedFilePath = Environment.getExternalStorageDirectory().toString() + "/downloadedfile.csv";
    }
    /**
     * Called on the UI thread from onPostExecute, after every entry downloaded without an
     * exception.
     */
    void startTabel(){
        Log.d("dev", "startTabel: HttpDoe");
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // Yields "0" when no path was saved under this key, per SharedPref.getDataShared.
        String reportChild = SharedPref.getDataShared("LeaveReport_A");
        Log.d("dev", "reportChild: "+reportChild);
        HealthDatabaseHelper.initializedatabaseHelper(new HealthDatabaseHelper(RootContext.getContext()));
        // Open a new database connection
        SQLiteDatabase db = HealthDatabaseHelper.getInstance().openDatabase();
        if (!HealthDatabaseHelper.getInstance().getWritableDatabase().isReadOnly()) {
            SQLiteDatabase disweight = HealthDatabaseHelper.getInstance().getWritableDatabase();
            // One transaction, so either all five deletes take effect or, if one throws, none do.
            db.beginTransaction();
            try {
                db.execSQL("delete FROM report4");
                db.execSQL("delete FROM report1real");
                db.execSQL("delete FROM report2");
                db.execSQL("delete FROM report_calling_list");
                db.execSQL("delete FROM report3");
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }
        if (context != null) {
            int videoss=1;
            // Imports the saved CSV into report1real; the string passed is a CREATE TABLE for that
            // table with an auto-increment colno and eight VARCHAR columns h1 to h8.
            new CsvImportHelper(context,reportChild,db,"report1real",videoss,"CREATE TABLE report1real ( colno INTEGER PRIMARY KEY AUTOINCREMENT ,h1 VARCHAR(30) ,h2 VARCHAR(30) ,h3 VARCHAR(30) ,h4 VARCHAR(30) ,h5 VARCHAR(30) ,h6 VARCHAR(30) ,h7 VARCHAR(30) ,h8 VARCHAR(30))").execute();
        }
    }
}
