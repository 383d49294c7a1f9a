/*
 * Gson data holder for a JSON object that carries a status code, three string identifiers keyed
 * eid, block and udios, and a list of location entries. Every field is marked @Expose, so it is
 * kept even when Gson is built to use only exposed fields.
 */
package com.health.prdemknd.www.faizabadBasicReports.services.ConractPingDataGps;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GpsPingEndPoint   {

    @SerializedName("status_code")
    @Expose
    private String statusCode;
    @SerializedName("eid")
    @Expose
    private String eid;
    @SerializedName("block")
    @Expose
    private String block;
    @SerializedName("udios")
    @Expose
    private String udios;
    @SerializedName("location")
    @Expose
    private List<Location> location = null;
    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getEid() {
        return eid;
    }

    public void setEid(String eid) {
        this.eid = eid;
    }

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

    public List<Location> getLocation() {
        return location;
    }

    public void setLocation(List<Location> location) {
        this.location = location;
    }

}
