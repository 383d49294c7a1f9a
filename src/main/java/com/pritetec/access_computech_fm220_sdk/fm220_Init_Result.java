/*
 * Holds the outcome of a scanner initialisation in three fields (a success flag, an error detail
 * and a serial number), each read and written through its own getter and setter. The setters store
 * whatever they are given with no checks, and setting one field never changes the other two.
 */
package com.pritetec.access_computech_fm220_sdk;

/**
 * Result of acpl_FM220_SDK.InitScannerFM220. Until set, it reads as failure with an empty error
 * and serial.
 */
public class fm220_Init_Result {
    private boolean res;
    private String ErrorDtl;
    private String SerialNo;

    public fm220_Init_Result() {
        this.res=false;
        this.ErrorDtl="";
        this.SerialNo="";
    }
    public void setResult(boolean init_result) {
        this.res=init_result;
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

}
