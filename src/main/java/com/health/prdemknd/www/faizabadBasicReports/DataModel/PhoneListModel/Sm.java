/*
 * Gson builds one entry of the "sms" list in Result from a JSON object holding a block, udios,
 * school name, sender number, message text, two date strings and a Teacher list. Its keys match
 * those of Nosm one for one; only the element type of teachers differs. Values are stored as
 * received, with no parsing.
 */
package com.health.prdemknd.www.faizabadBasicReports.DataModel.PhoneListModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Sm {

    @SerializedName("block")
    @Expose
    private String block;
    @SerializedName("udios")
    @Expose
    private String udios;
    @SerializedName("school_name")
    @Expose
    private String schoolName;
    /**
     * The sender number is kept as a string, so leading zeros or a plus sign survive
     * deserialization.
     */
    @SerializedName("sender_number")
    @Expose
    private String senderNumber;
    @SerializedName("sms")
    @Expose
    private String sms;
    /**
     * Both date keys are raw strings; sorting them gives text order, which matches time order only
     * if the server's format is sortable.
     */
    @SerializedName("datetime")
    @Expose
    private String datetime;
    @SerializedName("date_of_sms")
    @Expose
    private String dateOfSms;
    /**
     * This stays null, not empty, when "teachers" is missing, so callers must null-check it before
     * looping.
     */
    @SerializedName("teachers")
    @Expose
    private List<Teacher> teachers = null;

    public String getBlock() {
        return block;
    }

    public void setBlock(String block) {
        this.block = block;
    }

    public String getUdios() {
        return udios;
    }

    public void setUdios(String udios) {
        this.udios = udios;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getSenderNumber() {
        return senderNumber;
    }

    public void setSenderNumber(String senderNumber) {
        this.senderNumber = senderNumber;
    }

    public String getSms() {
        return sms;
    }

    public void setSms(String sms) {
        this.sms = sms;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public String getDateOfSms() {
        return dateOfSms;
    }

    public void setDateOfSms(String dateOfSms) {
        this.dateOfSms = dateOfSms;
    }

    public List<Teacher> getTeachers() {
        return teachers;
    }

    public void setTeachers(List<Teacher> teachers) {
        this.teachers = teachers;
    }

}
