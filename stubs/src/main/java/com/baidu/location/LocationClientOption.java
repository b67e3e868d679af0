/*
 * Stand-in for the Baidu location SDK's LocationClientOption (com.baidu.location): the settings of a LocationClient.
 */
package com.baidu.location;

public class LocationClientOption {

    public enum LocationMode {
        Hight_Accuracy
    }

    private int scanSpan;

    /**
     * The real SDK would let the client use GPS; the stand-in only accepts the call.
     */
    public void setOpenGps(boolean openGps) {
    }

    /**
     * @param scanSpan milliseconds between fixes; below 1000 the client gives one fix per start or request.
     */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    int getScanSpan() {
        return scanSpan;
    }

    /**
     * The real SDK would report fixes in this coordinate system; the stand-in only accepts the call.
     */
    public void setCoorType(String coorType) {
    }

    /**
     * The real SDK would locate in this mode; the stand-in only accepts the call.
     */
    public void setLocationMode(LocationMode locationMode) {
    }
}
