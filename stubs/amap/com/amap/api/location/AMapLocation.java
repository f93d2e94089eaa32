// Stand-in for the AMap location SDK (com.amap.api.location), which no reachable registry serves.
// No position is measured: the run sets the one the device reports (AMapLocationClient).
package com.amap.api.location;

import android.location.Location;

/**
 * A location result; getErrorCode() is 0 for a fix and another code when there is none.
 */
public class AMapLocation extends Location {
    /** No WiFi, cell or GPS information, so no position could be found. */
    public static final int ERROR_CODE_FAILURE_LOCATION = 13;

    private int errorCode;
    private String errorInfo = "";
    private String address = "";

    public AMapLocation(String provider) {
        super(provider);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
