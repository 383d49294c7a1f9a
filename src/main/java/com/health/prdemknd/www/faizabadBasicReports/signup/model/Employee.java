/*
 * Maps one employee JSON object to four strings through Gson, each field taking the key named in
 * its @SerializedName annotation, with @Expose marking it for Gson setups that respect that flag.
 * Accessors only get and set these values without validation, so any key the server omits stays
 * null.
 */
package com.health.prdemknd.www.faizabadBasicReports.signup.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Employee {

    @SerializedName("login_type")
    @Expose
    private String loginType;
    @SerializedName("username")
    @Expose
    private String username;
    @SerializedName("head_name")
    @Expose
    private String headName;
    /**
     * Kept as a plain string, so the server's registered value is stored exactly as sent rather
     * than parsed.
     */
    @SerializedName("registered")
    @Expose
    private String registered;

    /**
     * No args constructor for use in serialization
     *
     */
    public Employee() {
    }


    public String getLoginType() {
        return loginType;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getHeadName() {
        return headName;
    }

    public void setHeadName(String headName) {
        this.headName = headName;
    }

    public String getRegistered() {
        return registered;
    }

    public void setRegistered(String registered) {
        this.registered = registered;
    }

}
