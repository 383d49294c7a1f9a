package com.health.prdemknd.www.faizabadBasicReports.DataModel.DistrictModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One nyay panchayat resource centre of a block, with its schools.
 */
public class Nprc {

    @SerializedName("nprc_name")
    @Expose
    private String nprcName;
    @SerializedName("schools")
    @Expose
    private List<School> schools;

    public String getNprcName() {
        return nprcName;
    }

    public List<School> getSchools() {
        return schools;
    }
}
