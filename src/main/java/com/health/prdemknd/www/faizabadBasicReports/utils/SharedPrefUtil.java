package com.health.prdemknd.www.faizabadBasicReports.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads string values from the private "emp_dat" preferences through the Context it is built
 * with. A missing key reads as null.
 */
public class SharedPrefUtil {

    private SharedPreferences mSharedPreferences;

    public SharedPrefUtil(Context context) {
        mSharedPreferences = context.getSharedPreferences("emp_dat", Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        return mSharedPreferences.getString(key, null);
    }
}
