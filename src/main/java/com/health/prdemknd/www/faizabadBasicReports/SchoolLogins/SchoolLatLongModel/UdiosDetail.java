/*
 * Extends the school record with coordinates for Gson parsing. It declares no constructors or
 * setters, so instances come only from the parsed reply.
 */
package com.health.prdemknd.www.faizabadBasicReports.SchoolLogins.SchoolLatLongModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One school of the defineLeave2 reply: its names, the "teacher_list" of places (must be
 * present, may be empty) and its coordinates as strings.
 */
public class UdiosDetail {

    @SerializedName("udios")
    @Expose
    private String udios;
    @SerializedName("block")
    @Expose
    private String block;
    @SerializedName("school_name")
    @Expose
    private String schoolName;
    @SerializedName("nyay_panchayat")
    @Expose
    private String nyayPanchayat;
    @SerializedName("teacher_list")
    @Expose
    private List<String> teacherList;
    /**
     * Coordinates arrive as strings, so a caller needing numbers must parse them and handle bad
     * values. Double.parseDouble, for example, throws on both a null and a non-numeric value.
     */
    @SerializedName("latitude")
    @Expose
    private String latitude;
    @SerializedName("longitude")
    @Expose
    private String longitude;

    public String getUdios() {
        return udios;
    }

    public String getBlock() {
        return block;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public String getNyayPanchayat() {
        return nyayPanchayat;
    }

    public List<String> getTeacherList() {
        return teacherList;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }
}
