/*
 * Gson data holder for one location entry inside the location list of the ping response.
 * Coordinates, both timestamps and the spoofing flag are all kept as strings exactly as they
 * arrive, so any caller that needs numbers, times or a boolean must parse them itself.
 */
package com.health.prdemknd.www.faizabadBasicReports.services.ConractPingDataGps;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Location {

    @SerializedName("lati")
    @Expose
    private String lati;
    @SerializedName("longi")
    @Expose
    private String longi;
    @SerializedName("gps_time")
    @Expose
    private String gpsTime;
    @SerializedName("sys_time")
    @Expose
    private String sysTime;
    @SerializedName("is_spoofed")
    @Expose
    private String isSpoofed;

    /**
     * Fills all five fields at once for code that builds entries by hand; Gson fills the same
     * fields from the JSON keys named in the annotations.
     */
    public Location(String lati, String longi, String gpsTime, String sysTime, String isSpoofed) {
        this.lati = lati;
        this.longi = longi;
        this.gpsTime = gpsTime;
        this.sysTime = sysTime;
        this.isSpoofed = isSpoofed;
    }

    public String getLati() {
        return lati;
    }

    public void setLati(String lati) {
        this.lati = lati;
    }

    public String getLongi() {
        return longi;
    }

    public void setLongi(String longi) {
        this.longi = longi;
    }

    public String getGpsTime() {
        return gpsTime;
    }

    public void setGpsTime(String gpsTime) {
        this.gpsTime = gpsTime;
    }

    public String getSysTime() {
        return sysTime;
    }

    public void setSysTime(String sysTime) {
        this.sysTime = sysTime;
    }

    public String getIsSpoofed() {
        return isSpoofed;
    }

    public void setIsSpoofed(String isSpoofed) {
        this.isSpoofed = isSpoofed;
    }

}
