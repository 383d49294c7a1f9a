/*
 * Stand-in for the Startek FM210 fingerprint reader library's tstlib, which no registry here
 * serves: no reader is attached, so connecting fails (-1), a capture reports a lost device (-2),
 * quality is 0 and the buffers given are left as they are.
 */
package com.startek.fm210;

public class tstlib {
    private static final int NO_DEVICE = -1;
    private static final int DEVICE_LOST = -2;

    /**
     * No native library is loaded, so the path is not needed.
     */
    public void SetFPLibraryPath(String path) {
    }

    public void InitialSDK() {
    }

    public int FP_ConnectCaptureDriver(int fileDescriptor) {
        return NO_DEVICE;
    }

    public int FP_ConnectCaptureDriver2(int fileDescriptor) {
        return NO_DEVICE;
    }

    public void FP_DisconnectCaptureDriver() {
    }

    public void FP_SetLowSpeed() {
    }

    public void FP_GetPreAllocatedKey(byte[] key) {
    }

    public void FP_GetSerialNumber(byte[] serialNumber) {
    }

    public void FP_SetSerialNumber(byte[] serialNumber) {
    }

    public void FP_UpdatePAK(int fileDescriptor, byte[] oldKey, byte[] newKey) {
    }

    public int FP_Capture() {
        return DEVICE_LOST;
    }

    public void FP_GetImageBuffer(byte[] image) {
    }

    public int FP_GetNFIQ() {
        return 0;
    }

    public void FP_GetTemplate(byte[] template) {
    }
}
