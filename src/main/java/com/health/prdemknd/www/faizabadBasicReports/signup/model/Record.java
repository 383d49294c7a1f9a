package com.health.prdemknd.www.faizabadBasicReports.signup.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The "record" object of an admin reply: the user and every block of the district.
 */
public class Record {

    @SerializedName("login_type")
    @Expose
    private String loginType;
    @SerializedName("employee")
    @Expose
    private Employee employee;
    @SerializedName("blocks")
    @Expose
    private List<Block> blocks;

    public String getLoginType() {
        return loginType;
    }

    public Employee getEmployee() {
        return employee;
    }

    public List<Block> getBlocks() {
        return blocks;
    }

}
