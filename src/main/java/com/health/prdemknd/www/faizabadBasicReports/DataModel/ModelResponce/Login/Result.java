/*
 * Gson maps the six keys of a login reply object, such as "login_type", "block" and "head_name",
 * onto string fields with getters and setters. Every value stays a string, including login_type,
 * so any branching on it compares text. A key missing from the JSON leaves its field null.
 */
package com.health.prdemknd.www.faizabadBasicReports.DataModel.ModelResponce.Login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    @SerializedName("login_type")
    @Expose
    private String loginType;
    @SerializedName("username")
    @Expose
    private String username;
    @SerializedName("block")
    @Expose
    private String block;
    @SerializedName("nyay_panchayat")
    @Expose
    private String nyayPanchayat;
    @SerializedName("post")
    @Expose
    private String post;
    /**
     * This keeps the snake_case name of its JSON key, so its accessors are getHead_name and
     * setHead_name rather than camel case.
     */
    @SerializedName("head_name")
    @Expose
    private String head_name;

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

    public String getBlock() {
        return block;
    }

    public void setBlock(String block) {
        this.block = block;
    }

    public String getNyayPanchayat() {
        return nyayPanchayat;
    }

    public String getPost() {
        return post;
    }

    public void setPost(String post) {
        this.post = post;
    }

    public String getHead_name() {
        return head_name;
    }

    public void setHead_name(String head_name) {
        this.head_name = head_name;
    }

    /**
     * This setter sits after the others; its place has no effect, since Gson writes fields
     * directly rather than through setters.
     */
    public void setNyayPanchayat(String nyayPanchayat) {
        this.nyayPanchayat = nyayPanchayat;
    }

}
