/*
 * Gson model of one teacher: id, name and mobile number, each read as a string from its JSON key
 * and exposed only through getters.
 */
package com.health.prdemknd.www.faizabadBasicReports.ChildInfo.childData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one teacher of a school.
 */
public class Teacher {

    @SerializedName("teacher_id")
    @Expose
    private String teacherId;
    @SerializedName("teacher_name")
    @Expose
    private String teacherName;
    /**
     * A string, so the number is never handled as a numeric value.
     */
    @SerializedName("teacher_mobile")
    @Expose
    private String teacherMobile;

    public String getTeacherId() {
        return teacherId;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getTeacherMobile() {
        return teacherMobile;
    }

}
