package com.health.prdemknd.www.faizabadBasicReports;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * Holds the one Volley request queue of the app. It is built on first use from the application
 * context, so RootContext.onCreate must have run before.
 */
public class VolleySingleton {

    private static VolleySingleton singleton;
    private final RequestQueue requestQueue;

    private VolleySingleton() {
        requestQueue = Volley.newRequestQueue(RootContext.getContext());
    }

    public static synchronized VolleySingleton getSingleton() {
        if (singleton == null) {
            singleton = new VolleySingleton();
        }
        return singleton;
    }

    public RequestQueue getRequestQueue() {
        return requestQueue;
    }
}
