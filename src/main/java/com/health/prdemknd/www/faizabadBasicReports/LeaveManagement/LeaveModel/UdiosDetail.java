/*
 * Gives one school's identity and its teacher names as Gson reads them. The two constructors let
 * the object come from parsing or be built in code, and none of its own methods change it
 * afterwards. The same JSON keys, plus coordinates, are read by the separate class
 * SchoolLatLongModel.UdiosDetail.
 */
package com.health.prdemknd.www.faizabadBasicReports.LeaveManagement.LeaveModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One school, from "udios_detail" of the defineLeave reply, with the names of its teachers in
 * "teacher_list". Not the table-constant interface DataBaseTableLeave.UdiosDetail.
 */
public class UdiosDetail {

    @SerializedName("udios")
    @Expose
    private String udios;
    @SerializedName("block")
    @Expose
    private String block;
    @SerializedName("school_name")
    @Expose
    private String schoolName;
    @SerializedName("nyay_panchayat")
    @Expose
    private String nyayPanchayat;
    @SerializedName("teacher_list")
    @Expose
    private List<String> teacherList;

    public UdiosDetail() {
    }

    /**
     * The list is stored as passed, not copied, so later changes to the caller's list show through
     * getTeacherList.
     */
    public UdiosDetail(String udios, String block, String schoolName, String nyayPanchayat,
                       List<String> teacherList) {
        this.udios = udios;
        this.block = block;
        this.schoolName = schoolName;
        this.nyayPanchayat = nyayPanchayat;
        this.teacherList = teacherList;
    }

    public String getUdios() {
        return udios;
    }

    public String getBlock() {
        return block;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public String getNyayPanchayat() {
        return nyayPanchayat;
    }

    /**
     * Returns null when the reply had no teacher_list key, and an empty list when the key held [].
     */
    public List<String> getTeacherList() {
        return teacherList;
    }
}
