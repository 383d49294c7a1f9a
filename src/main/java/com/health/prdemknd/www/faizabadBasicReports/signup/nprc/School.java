/*
 * The nprc record lists its schools directly, with no block level above them, so each school
 * carries its own block name. Gson fills school, udios, block and teachers from the matching keys,
 * and a missing key leaves its field null.
 */
package com.health.prdemknd.www.faizabadBasicReports.signup.nprc;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One school under an nprc, with its block and its teachers.
 */
public class School {

    @SerializedName("school")
    @Expose
    private String school;
    @SerializedName("udios")
    @Expose
    private String udios;
    @SerializedName("block")
    @Expose
    private String block;
    @SerializedName("teachers")
    @Expose
    private List<Teacher> teachers;

    public String getSchool() {
        return school;
    }

    public String getUdios() {
        return udios;
    }

    public String getBlock() {
        return block;
    }

    public List<Teacher> getTeachers() {
        return teachers;
    }

}
