/*
 * Gson model for one referral entry: each @SerializedName binds one snake_case JSON key to a
 * private field, and the class offers only getters, so its values come from Gson alone.
 */
package com.health.prdemknd.www.faizabadBasicReports.ChildInfo.ChildInfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one referred child of the getInspectionData "result" array. refer_date is
 * yyyy-MM-dd and status is "refer" for the rows that are kept.
 */
public class Result {

    @SerializedName("employee_id")
    @Expose
    private String employeeId;
    @SerializedName("school_name")
    @Expose
    private String schoolName;
    /**
     * Kept as text exactly as sent, like every field here.
     */
    @SerializedName("children_id")
    @Expose
    private String childrenId;
    @SerializedName("children_name")
    @Expose
    private String childrenName;
    @SerializedName("guardian")
    @Expose
    private String guardian;
    @SerializedName("g_mobile")
    @Expose
    private String gMobile;
    @SerializedName("gender")
    @Expose
    private String gender;
    @SerializedName("disease")
    @Expose
    private String disease;
    /**
     * A plain string; no date parsing happens in this class.
     */
    @SerializedName("refer_date")
    @Expose
    private String referDate;
    @SerializedName("refer_center")
    @Expose
    private String referCenter;
    /**
     * Gson copies status whatever its value; this class does no filtering on it.
     */
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("village")
    @Expose
    private String village;

    /**
     * A key missing from the reply leaves its field, and so its getter's result, null.
     */
    public String getEmployeeId() {
        return employeeId;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public String getChildrenId() {
        return childrenId;
    }

    public String getChildrenName() {
        return childrenName;
    }

    public String getGuardian() {
        return guardian;
    }

    public String getGMobile() {
        return gMobile;
    }

    public String getGender() {
        return gender;
    }

    public String getDisease() {
        return disease;
    }

    public String getReferDate() {
        return referDate;
    }

    public String getReferCenter() {
        return referCenter;
    }

    public String getStatus() {
        return status;
    }

    public String getVillage() {
        return village;
    }

}
