/*
 * Holds one attendance record that Gson turns into JSON and back, with each @SerializedName
 * annotation binding a field to its JSON key. The long constructor fills the core record: employee
 * ids, image, branch, time, in/out flag, position, accuracy and the place fields. Route points,
 * center name, van details and has_faked are only set later through setters. The two transient
 * fields are skipped by Gson, so they exist only in memory.
 */
package com.health.prdemknd.www.faizabadBasicReports.attendance.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ModelAttendance {

    @SerializedName("image")
    private String image;
    @SerializedName("branch_id")
    private String branch_id;
    /**
     * Kept as a String rather than a boolean, so the JSON value is read and written as text.
     */
    @SerializedName("has_faked")
    private String has_faked;
    @SerializedName("sender_id")
    private String sender_id;
    @SerializedName("timestamp")
    private long timestamp;
    /**
     * Plain int flag; the van setter below is documented for records where this is 0.
     */
    @SerializedName("inout")
    private int inout;
    @SerializedName("lat")
    private double lat;
    /**
     * The JSON key here is "longitude", while latitude uses the short key "lat"; both keys must
     * match the other side exactly.
     */
    @SerializedName("longitude")
    private double longitude;
    /**
     * The Java name differs from the JSON key: renaming the field leaves the JSON unchanged, but
     * editing the annotation changes the key that is written and read.
     */
    @SerializedName("employee")
    private List<String> id_list;
    @SerializedName("blocks")
    private String blocks;
    @SerializedName("gramPanchayat")
    private String gramPanchayat;
    @SerializedName("village")
    private String village;
    @SerializedName("place")
    private String place;
    @SerializedName("ponds_dams")
    private String ponds_dams;
    @SerializedName("accuracy")
    private float accuracy;
    @SerializedName("startPoint")
    private String startPoint;
    @SerializedName("endPoint")
    private String endPoint;
    /**
     * Serialized under "center_name"; the camel-case Java name is not what appears in the JSON.
     */
    @SerializedName("center_name")
    private String centerName;
    @SerializedName("van")
    private String van;
    @SerializedName("van_time")
    private String vanTime;
    @SerializedName("comment")
    private String comment;

    /**
     * Gson leaves transient fields out by default, so these two are never serialized and come back
     * as null and false after parsing.
     */
    private transient String image_uri;
    private transient boolean isLocal;

    /**
     * Gson can build the object through this empty constructor and then fill the fields; any key
     * missing from the JSON leaves its field at the Java default (null, 0 or false).
     */
    public ModelAttendance() {
    }

    /**
     * The list argument is stored by reference, so later changes to the caller's list show up in
     * this record; parameter longi goes to longitude. Fields not passed here stay null until their
     * setters run.
     */
    public ModelAttendance(List<String> list, String image, String branch_id, long timestamp, int inout, double lat, double longi, String sender_id, float accuracy, String blocks, String gramPanchayat, String village, String place, String ponds_dams){
        this.id_list = list ;
        this.image = image ;
        this.branch_id = branch_id ;
        this.timestamp = timestamp ;
        this.inout = inout ;
        this.lat = lat ;
        this.longitude = longi ;
        this.sender_id = sender_id ;
        this.accuracy = accuracy ;
        this.blocks=blocks;
        this.gramPanchayat=gramPanchayat;
        this.village=village;
        this.place=place;
        this.ponds_dams=ponds_dams;

    }

    public float getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
    }

    public String getImage() {
        return image;
    }

    public String getBranch_id() {
        return branch_id;
    }

    public String getHas_faked() {
        return has_faked;
    }

    public String getSender_id() {
        return sender_id;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getInout() {
        return inout;
    }

    public double getLat() {
        return lat;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * Returns the stored list itself, so callers that change it change this record.
     */
    public List<String> getId_list() {
        return id_list;
    }

    public String getBlocks() {
        return blocks;
    }

    public String getGramPanchayat() {
        return gramPanchayat;
    }

    public String getVillage() {
        return village;
    }

    public String getPlace() {
        return place;
    }

    public String getPonds_dams() {
        return ponds_dams;
    }

    public String getStartPoint() {
        return startPoint;
    }

    public String getEndPoint() {
        return endPoint;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setBranch_id(String branch_id) {
        this.branch_id = branch_id;
    }

    public void setHas_faked(String has_faked) {
        this.has_faked = has_faked;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setInout(int inout) {
        this.inout = inout;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setId_list(List<String> id_list) {
        this.id_list = id_list;
    }

    public String getImage_uri() {
        return image_uri;
    }

    /**
     * Reports the transient flag, which is never read from JSON and is false after parsing.
     */
    public boolean isLocal() {
        return isLocal;
    }

    public void setSender_id(String sender_id) {
        this.sender_id = sender_id;
    }

    public void setImage_uri(String image_uri) {
        this.image_uri = image_uri;
    }

    public void setLocal(boolean local) {
        isLocal = local;
    }

    public void setBlocks(String blocks) {
        this.blocks = blocks;
    }

    public void setGramPanchayat(String gramPanchayat) {
        this.gramPanchayat = gramPanchayat;
    }

    public void setVillage(String village) {
        this.village = village;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public void setPonds_dams(String ponds_dams) {
        this.ponds_dams = ponds_dams;
    }

    public void setStartPoint(String startPoint) {
        this.startPoint = startPoint;
    }

    public void setEndPoint(String endPoint) {
        this.endPoint = endPoint;
    }

    public void setCenterName(String centerName) {
        this.centerName = centerName;
    }

    /**
     * The van status of a record with inout 0: "yes" or "no", the van time and the comment.
     */
    public void setVan(String van, String vanTime, String comment) {
        // All three values are set in one call, so a caller that passes null for one of them
        // clears it.
        this.van = van;
        this.vanTime = vanTime;
        this.comment = comment;
    }

    public String getVan() {
        return van;
    }

    public String getVanTime() {
        return vanTime;
    }

    public String getComment() {
        return comment;
    }

}
