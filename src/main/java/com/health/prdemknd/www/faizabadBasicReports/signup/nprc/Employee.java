/*
 * Holds one teacher record as nine String fields that Gson maps to and from the JSON keys named in
 * each @SerializedName, with plain getters and setters and no checks. Every field carries @Expose,
 * so a Gson built with excludeFieldsWithoutExposeAnnotation still reads and writes all nine.
 * Values stay as text exactly as the JSON gives them, so callers parse or compare them themselves.
 */
package com.health.prdemknd.www.faizabadBasicReports.signup.nprc;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Employee {

    @Expose
    @SerializedName("udios")
    private String udios;
    @Expose
    @SerializedName("login_type")
    private String loginType;
    /**
     * RosterRequest reads a preference under this same key name, teacher_id, and posts it as eid.
     */
    @Expose
    @SerializedName("teacher_id")
    private String teacherId;
    @Expose
    @SerializedName("teacher_name")
    private String teacherName;
    @Expose
    @SerializedName("school_name")
    private String schoolName;
    @Expose
    @SerializedName("nyay_panchayat")
    private String nyayPanchayat;
    @Expose
    @SerializedName("block")
    private String block;
    @Expose
    @SerializedName("post")
    private String post;
    /**
     * Kept as the raw JSON text; nothing here turns it into a boolean.
     */
    @Expose
    @SerializedName("registered")
    private String registered;

    public String getUdios() {
        return udios;
    }

    public void setUdios(String udios) {
        this.udios = udios;
    }

    public String getLoginType() {
        return loginType;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getNyayPanchayat() {
        return nyayPanchayat;
    }

    public void setNyayPanchayat(String nyayPanchayat) {
        this.nyayPanchayat = nyayPanchayat;
    }

    public String getBlock() {
        return block;
    }

    public void setBlock(String block) {
        this.block = block;
    }

    public String getPost() {
        return post;
    }

    public void setPost(String post) {
        this.post = post;
    }

    public String getRegistered() {
        return registered;
    }

    public void setRegistered(String registered) {
        this.registered = registered;
    }

}
