/*
 * Gson fills these fields from the keys school, udios and teachers, and udios stays text. A
 * missing key leaves its field null, including the teachers list that getTeachers returns.
 */
package com.health.prdemknd.www.faizabadBasicReports.signup.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One school of a nyay panchayat, with its teachers.
 */
public class School {

    @SerializedName("school")
    @Expose
    private String school;
    @SerializedName("udios")
    @Expose
    private String udios;
    @SerializedName("teachers")
    @Expose
    private List<Teacher> teachers;

    public String getSchool() {
        return school;
    }

    public String getUdios() {
        return udios;
    }

    public List<Teacher> getTeachers() {
        return teachers;
    }

}
