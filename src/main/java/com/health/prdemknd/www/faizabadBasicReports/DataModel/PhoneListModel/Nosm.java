/*
 * Gson fills one entry of the "nosms" list in Result from a JSON object. Each entry holds a block,
 * udios, school name, sender number, message text, two date strings and a list of Teacher_
 * entries. No field is parsed or checked, so every date stays text in whatever form the server
 * sends it.
 */
package com.health.prdemknd.www.faizabadBasicReports.DataModel.PhoneListModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Nosm {

    @SerializedName("block")
    @Expose
    private String block;
    @SerializedName("udios")
    @Expose
    private String udios;
    @SerializedName("school_name")
    @Expose
    private String schoolName;
    @SerializedName("sender_number")
    @Expose
    private String senderNumber;
    /**
     * This is named sms like the list key in Result, but here it is a single string taken from the
     * object's own "sms" key.
     */
    @SerializedName("sms")
    @Expose
    private String sms;
    /**
     * datetime and date_of_sms are separate keys and both are kept as raw strings; no conversion
     * links one to the other.
     */
    @SerializedName("datetime")
    @Expose
    private String datetime;
    @SerializedName("date_of_sms")
    @Expose
    private String dateOfSms;
    /**
     * The element type is Teacher_, where Sm uses Teacher. The field stays null when the
     * "teachers" key is absent, so callers must null-check before looping.
     */
    @SerializedName("teachers")
    @Expose
    private List<Teacher_> teachers = null;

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

    public List<Teacher_> getTeachers() {
        return teachers;
    }

    public void setTeachers(List<Teacher_> teachers) {
        this.teachers = teachers;
    }

}
