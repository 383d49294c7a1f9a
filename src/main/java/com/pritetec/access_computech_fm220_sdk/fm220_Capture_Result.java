package com.pritetec.access_computech_fm220_sdk;

import android.graphics.Bitmap;

/**
 * Result handed to ScanCompleteFM220. Until set, it reads as failure with an empty error and
 * serial, no template or image, and NFIQ 0.
 */
public class fm220_Capture_Result {
    private boolean res;
    private String ErrorDtl;
    private String SerialNo;
    private byte[] Template ;
    private Bitmap ScanImg;
    private int NFIQ;

    public fm220_Capture_Result() {
        this.res=false;
        this.ErrorDtl="";
        this.SerialNo="";
        this.Template=null;
        this.ScanImg=null;
        this.NFIQ=0;
    }
    public void setResult(boolean cap_result) {
        this.res=cap_result;
    }
    public boolean getResult() {
        return this.res;
    }

    public void setError(String error) {
        this.ErrorDtl=error;
    }
    public String getError() {
        return this.ErrorDtl;
    }

    public String getSerialNo() {
        return this.SerialNo;
    }
    public void setSerialNo(String serialNo) {
        this.SerialNo=serialNo;
    }

    /**
     * Null whenever the capture failed. Otherwise it holds exactly the template length given in
     * the header.
     */
    public byte[] getISO_Template() {
        return this.Template;
    }
    public void setISO_Template(byte[] iso_Template) {
        this.Template=iso_Template;
    }

    public Bitmap getScanImage() {
        return this.ScanImg;
    }
    public void setScanImage(Bitmap scanImage) {
        this.ScanImg=scanImage;
    }

    public void setNFIQ(int nfiq) {
        this.NFIQ=nfiq;
    }
    public int getNFIQ() {
        return this.NFIQ;
    }

}
