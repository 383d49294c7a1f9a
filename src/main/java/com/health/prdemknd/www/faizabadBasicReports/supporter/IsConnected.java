/*
 * Reports whether the device's active network is a connected mobile or Wi-Fi link, through a
 * factory that binds a Context to a new instance on each call.
 */
package com.health.prdemknd.www.faizabadBasicReports.supporter;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class IsConnected {

    private Context con;

    private IsConnected() {

    }

    /**
     * Returns a fresh object every time rather than a shared one; the Context is kept for later
     * isNetwork calls.
     */
    public static IsConnected getInstance(Context context) {
        IsConnected isConnected = new IsConnected();
        isConnected.con = context;
        return isConnected;
    }

    public boolean isNetwork() {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) con.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network this is null, so both flags stay false and the method returns
        // false; other network types, such as Ethernet, also give false.
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        boolean isMobile = false;
        boolean isWifi = false;
        if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_MOBILE && networkInfo.isConnected()) {
            isMobile = true;
        }

        if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI && networkInfo.isConnected()) {
            isWifi = true;
        }

        return isWifi || isMobile ;
    }


}
