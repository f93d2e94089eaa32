// Stand-in for the AMap location SDK (com.amap.api.location), which no reachable registry serves.
// No position is ever measured: every request is answered with an error code and no fix.
package com.amap.api.location;

/**
 * Receives each location result of an AMapLocationClient.
 */
public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
