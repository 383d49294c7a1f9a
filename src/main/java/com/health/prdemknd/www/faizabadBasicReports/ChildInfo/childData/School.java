/*
 * Gson model of one school; Gson fills its four fields from their JSON keys, including the nested
 * student and teacher lists.
 */
package com.health.prdemknd.www.faizabadBasicReports.ChildInfo.childData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for one school: its name and code, its "students" and its "teachers".
 */
public class School {

    @SerializedName("school_name")
    @Expose
    private String schoolName;
    @SerializedName("school_code")
    @Expose
    private String schoolCode;
    /**
     * Stays null, not empty, when the reply omits the key.
     */
    @SerializedName("students")
    @Expose
    private List<Student> students = null;
    @SerializedName("teachers")
    @Expose
    private List<Teacher> teachers = null;

    public String getSchoolName() {
        return schoolName;
    }

    public String getSchoolCode() {
        return schoolCode;
    }

    public List<Student> getStudents() {
        return students;
    }

    public List<Teacher> getTeachers() {
        return teachers;
    }

}
