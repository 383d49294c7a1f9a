/*
 * Wraps one private SharedPreferences file named "emp_dat", reached through RootContext's context,
 * so every method needs that context set first. Writers copy each map entry, or one boolean, into
 * a single editor and finish with apply, which updates memory at once and writes to disk
 * asynchronously. Readers differ only in the type read and the default returned for a missing key.
 */
package com.health.prdemknd.www.faizabadBasicReports.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.health.prdemknd.www.faizabadBasicReports.RootContext;

import java.util.HashMap;
import java.util.Map;

public class SharedPref {

    /**
     * Defaults for missing string keys: "0" from getDataShared and getDataSharedStr; the two time
     * texts from getDataSharedStr1 and getDataSharedStr2.
     */
    private static final String OBJ_NOT_FOUND = "0";
    private static final String OBJ_NOT_FOUND1 = "00:00:00";
    private static final String OBJ_NOT_FOUND2 = "23:59:00";
    /**
     * Set once when the class loads, so a missing long key returns the load time, not the time of
     * the call.
     */
    private static long Deault = System.currentTimeMillis();

    /**
     * All entries go into one editor; an empty map still applies an empty edit.
     */
    public static void sharedPrefrance(HashMap<String, String> keyValue){
        Log.d("dev","sharre");
        SharedPreferences sharedPreferences = RootContext.getContext().getSharedPreferences("emp_dat", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        for (Map.Entry<String, String> entry : keyValue.entrySet()) {
            editor.putString(entry.getKey(), entry.getValue());
        }

        // Apply the changes
        editor.apply();
    }
    public static void sharedPrefranceLong(HashMap<String, Long> keyValue){
        Log.d("dev","sharre");
        SharedPreferences sharedPreferences = RootContext.getContext().getSharedPreferences("emp_dat", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        for (Map.Entry<String, Long> entry : keyValue.entrySet()) {
            // A null Long value throws NullPointerException when unboxed.
            editor.putLong(entry.getKey(), entry.getValue());
        }

        // Apply the changes
        editor.apply();
    }
    public static void sharedPrefranceInt(HashMap<String, Integer> keyValue){
        Log.d("dev","sharre");
        SharedPreferences sharedPreferences = RootContext.getContext().getSharedPreferences("emp_dat", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        for (Map.Entry<String, Integer> entry : keyValue.entrySet()) {
            // A null Integer value throws NullPointerException when unboxed.
            editor.putInt(entry.getKey(), entry.getValue());
        }

        // Apply the changes
        editor.apply();
    }
    /**
     * Takes the value first and the key second, the reverse of the other setters.
     */
    public static void sharedPrefranceBool(boolean keyValue, String complte){
        Log.d("dev","sharre");
        SharedPreferences sharedPreferences = RootContext.getContext().getSharedPreferences("emp_dat", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(complte,keyValue);

        // Apply the changes
        editor.apply();
    }
    public static String getDataShared(String strData){
        SharedPreferences sharedPreferences = RootContext.getContext().getSharedPreferences("emp_dat", Context.MODE_PRIVATE);
        // Throws ClassCastException if the key was stored with a non-string type.
        String data=sharedPreferences.getString(strData, OBJ_NOT_FOUND);
        return data;
    }
    public static Long getDataSharedLong(String strData){
        SharedPreferences sharedPreferences = RootContext.getContext().getSharedPreferences("emp_dat", Context.MODE_PRIVATE);
        // Returned boxed, but never null, since a default always applies.
        Long data=sharedPreferences.getLong(strData, Deault);
        return data;
    }
    public static String getDataSharedStr(String strData){
        SharedPreferences sharedPreferences = RootContext.getContext().getSharedPreferences("emp_dat", Context.MODE_PRIVATE);
        // Behaves exactly like getDataShared.
        String data=sharedPreferences.getString(strData,OBJ_NOT_FOUND);
        return data;
    }
    public static boolean getDataSharedBool(String strData){
        SharedPreferences sharedPreferences = RootContext.getContext().getSharedPreferences("emp_dat", Context.MODE_PRIVATE);
        boolean data=sharedPreferences.getBoolean(strData, false);
        return data;
    }
    public static int getDataSharedInt(String strData){
        SharedPreferences sharedPreferences = RootContext.getContext().getSharedPreferences("emp_dat", Context.MODE_PRIVATE);
        int data=sharedPreferences.getInt(strData,0);
        return data;
    }
    public static String getDataSharedStr1(String strData){
        SharedPreferences sharedPreferences = RootContext.getContext().getSharedPreferences("emp_dat", Context.MODE_PRIVATE);
        // Returns "00:00:00" for a missing key.
        String data=sharedPreferences.getString(strData,OBJ_NOT_FOUND1);
        return data;
    }
    public static String getDataSharedStr2(String strData){
        SharedPreferences sharedPreferences = RootContext.getContext().getSharedPreferences("emp_dat", Context.MODE_PRIVATE);
        // Returns "23:59:00" for a missing key.
        String data=sharedPreferences.getString(strData,OBJ_NOT_FOUND2);
        return data;
    }
}
