/*
 * Sends one blocking HTTP POST with a prepared body string and returns the response body as a
 * single string. The connection and stream are held in fields so that finally can disconnect and
 * close them whatever the outcome. Callers must run it off the main thread, where Android forbids
 * network access.
 */
package com.health.prdemknd.www.faizabadBasicReports.tools;

import android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;

public class NetworkCall {


    private HttpURLConnection urlConnection = null;
    private InputStream inputStream = null;
    private String jsonResponse;
    private String url;
    /**
     * Written to the body unchanged in UTF-8; callers must encode it themselves, and no
     * Content-Type header is set here.
     */
    private String POST_PARAM;
    public NetworkCall(String url, String param){
        this.url = url;
        this.POST_PARAM = param;
    }


    /**
     * Returns the body on HTTP 200, and null for any other status or a body whose read fails. When
     * another exception is caught, it returns whatever jsonResponse already holds.
     */
    public String getNetworkResponce(){
        try {
            URL url = new URL(this.url);
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setRequestMethod("POST");
            // the body below is written only to a connection set for output
            urlConnection.setDoOutput(true);
            // Ten seconds to wait for data once connected, fifteen to open the connection; when
            // either runs out, the IOException is caught, so nothing is thrown to the caller.
            urlConnection.setReadTimeout(10000 /* milliseconds */);
            urlConnection.setConnectTimeout(15000 /* milliseconds */);

            OutputStream outputStream = urlConnection.getOutputStream();
            BufferedWriter writer = new BufferedWriter(
                    new OutputStreamWriter(outputStream, "UTF-8"));
            writer.write(POST_PARAM);
            writer.flush();
            writer.close();
            outputStream.close();

            // getOutputStream has already opened the connection, so this call adds nothing.
            urlConnection.connect();

            // getResponseCode completes the request and reads the status line.
            if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK){
                inputStream = urlConnection.getInputStream();
                Log.d("alex", " input stream" + (inputStream == null));
                jsonResponse = inputReader(inputStream);
            }else
                return null;

        } catch (IOException e) {
        } catch (Exception e) {
        }finally {
            if (urlConnection != null)
                urlConnection.disconnect();
            if (inputStream != null){
                try {
                    inputStream.close();
                } catch (IOException e) {
                }
            }
        }


        // Because jsonResponse is a field, a later call on the same object that ends in an
        // exception returns the body from the earlier call.
        return jsonResponse;
    }

    private String inputReader(InputStream inputStream) {

        StringBuilder jsonResponseString = new StringBuilder();
        if (inputStream != null){
            InputStreamReader inputStreamReader =
                    new InputStreamReader(inputStream, Charset.forName("UTF-8"));
            BufferedReader reader = new BufferedReader(inputStreamReader);
            String line;
            try {
                // readLine strips line terminators, so a body of "a\nb" comes back as "ab".
                line = reader. readLine();
                while( null != line){
                    jsonResponseString.append(line);
                    line = reader.readLine();
                }
            } catch (IOException e) {
                return null;
            }
        }


        // A null stream yields an empty string rather than null.
        return  jsonResponseString.toString();
    }
}
