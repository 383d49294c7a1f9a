/*
 * Gson model for one row of a school's attendance-percentage report. Each field is filled from the
 * JSON key named in its SerializedName annotation, and Expose keeps it in when Gson is built to
 * skip fields without that annotation. Every value, counts and percentage included, is held as
 * text, so callers must parse present, total_student and present_percentage before doing
 * arithmetic with them.
 */
package com.health.prdemknd.www.faizabadBasicReports.SchoolLogins.DashBoardSchoolWise.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StatusMessage {

    /**
     * The JSON keys are class1 and date1, and the field names match them so the getters and
     * setters follow the same spelling.
     */
    @SerializedName("class1")
    @Expose
    private String class1;
    @SerializedName("section")
    @Expose
    private String section;
    @SerializedName("present")
    @Expose
    private String present;
    @SerializedName("total_student")
    @Expose
    private String totalStudent;
    /**
     * Taken as sent; nothing here checks that it agrees with present divided by total_student.
     */
    @SerializedName("present_percentage")
    @Expose
    private String presentPercentage;
    @SerializedName("date1")
    @Expose
    private String date1;

    public String getClass1() {
        return class1;
    }

    public void setClass1(String class1) {
        this.class1 = class1;
    }

    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public String getPresent() {
        return present;
    }

    public void setPresent(String present) {
        this.present = present;
    }

    public String getTotalStudent() {
        return totalStudent;
    }

    public void setTotalStudent(String totalStudent) {
        this.totalStudent = totalStudent;
    }

    public String getPresentPercentage() {
        return presentPercentage;
    }

    public void setPresentPercentage(String presentPercentage) {
        this.presentPercentage = presentPercentage;
    }

    public String getDate1() {
        return date1;
    }

    public void setDate1(String date1) {
        this.date1 = date1;
    }

}
