/*
 * Gson model of one student; every field, age included, is a string, so callers parse numbers
 * themselves.
 */
package com.health.prdemknd.www.faizabadBasicReports.ChildInfo.childData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one student of a school. The JSON key "class" is held in class_.
 */
public class Student {

    @SerializedName("student_id")
    @Expose
    private String studentId;
    @SerializedName("student_name")
    @Expose
    private String studentName;
    @SerializedName("age")
    @Expose
    private String age;
    /**
     * class is a Java keyword, so the field takes an underscore; getClass_ also stays apart from
     * the final Object.getClass.
     */
    @SerializedName("class")
    @Expose
    private String class_;
    @SerializedName("gender")
    @Expose
    private String gender;
    @SerializedName("fname")
    @Expose
    private String fname;

    public String getStudentId() {
        return studentId;
    }

    public String getStudentName() {
        return studentName;
    }

    public String getAge() {
        return age;
    }

    public String getClass_() {
        return class_;
    }

    public String getGender() {
        return gender;
    }

    public String getFname() {
        return fname;
    }

}
