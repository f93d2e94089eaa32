// Stand-in for the AMap location SDK (com.amap.api.location), which no reachable registry serves.
// No position is ever measured: every request is answered with an error code and no fix.
package com.amap.api.location;

/**
 * Settings of an AMapLocationClient.
 */
public class AMapLocationClientOption {
    private boolean onceLocation;
    private boolean needAddress = true;

    public AMapLocationClientOption setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
        return this;
    }

    public boolean isOnceLocation() {
        return onceLocation;
    }

    /**
     * needAddress is never read: the address is always set, unlike in AMap.
     */
    public AMapLocationClientOption setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
        return this;
    }
}
