/*
 * Gson fills the name and id from teacher_name and teacher_id. Both are kept as strings, and a key
 * missing from the reply reads as null.
 */
package com.health.prdemknd.www.faizabadBasicReports.signup.Beo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One teacher of a school.
 */
public class Teacher {

    @SerializedName("teacher_name")
    @Expose
    private String teacherName;
    @SerializedName("teacher_id")
    @Expose
    private String teacherId;

    public String getTeacherName() {
        return teacherName;
    }

    public String getTeacherId() {
        return teacherId;
    }

}
