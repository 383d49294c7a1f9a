package com.health.prdemknd.www.faizabadBasicReports.utils;

import android.net.Uri;
import android.util.Log;

import com.health.prdemknd.www.faizabadBasicReports.UrlConst;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Uploads one file as multipart/form-data (part "file") to the uploadDBFile endpoint. The request
 * runs on the calling thread, so callers run it off the UI thread.
 */
public class UploadVids {
    private static final String LINE_END = "\r\n";
    private static final String TWO_HYPHENS = "--";
    private String url;

    /**
     * The district is handed to UrlConst.club like every other request URL.
     */
    public UploadVids(String district) {
        url = UrlConst.club(UrlConst.BASE_URL, district, UrlConst.UPLOAD_DATA);
    }

    /**
     * fileUri is a file:// URI or a plain path. Returns the reply body, the address of the stored
     * file, on HTTP 200, and null when the file cannot be read or the upload fails.
     */
    public String uploadVideo(String fileUri) {
        String boundary = "*****" + System.currentTimeMillis() + "*****";
        File file = new File(Uri.parse(fileUri).getPath());
        HttpURLConnection connection = null;
        String reply = null;
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(file);
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setDoInput(true);
            connection.setDoOutput(true);
            connection.setUseCaches(false);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Connection", "Keep-Alive");
            connection.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);

            DataOutputStream dos = new DataOutputStream(connection.getOutputStream());
            dos.writeBytes(TWO_HYPHENS + boundary + LINE_END);
            dos.writeBytes("Content-Disposition: form-data; name=\"file\";filename=\""
                    + file.getName() + "\"" + LINE_END);
            dos.writeBytes("Content-Type: application/octet-stream" + LINE_END);
            dos.writeBytes(LINE_END);

            byte[] buffer = new byte[8192];
            int count;
            while ((count = fileInputStream.read(buffer)) != -1) {
                dos.write(buffer, 0, count);
            }
            dos.writeBytes(LINE_END);
            dos.writeBytes(TWO_HYPHENS + boundary + TWO_HYPHENS + LINE_END);
            fileInputStream.close();
            dos.flush();
            dos.close();

            int code = connection.getResponseCode();
            Log.d("zedUpload", "uploadVideo: " + code);
            if (code == HttpURLConnection.HTTP_OK) {
                BufferedReader reader = new BufferedReader(
                        new InputStreamReader(connection.getInputStream(), "UTF-8"));
                StringBuilder body = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    body.append(line);
                }
                reader.close();
                reply = body.toString();
            }
        } catch (Exception e) {
            Log.e("zedUpload", "uploadVideo: " + e.getMessage());
        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException ignored) {
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
        return reply;
    }
}
