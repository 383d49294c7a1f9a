/*
 * Gson fills both fields from nyay_panchayat and schools through @SerializedName. A key missing
 * from the reply leaves its field null, so getSchools can return null.
 */
package com.health.prdemknd.www.faizabadBasicReports.signup.Beo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One nyay panchayat of the beo's block, with its schools.
 */
public class NyayPanchayat {

    @SerializedName("nyay_panchayat")
    @Expose
    private String nyayPanchayat;
    @SerializedName("schools")
    @Expose
    private List<School> schools;

    public String getNyayPanchayat() {
        return nyayPanchayat;
    }

    public List<School> getSchools() {
        return schools;
    }

}
