// Stand-in for the AMap location SDK (com.amap.api.location), which no reachable registry serves.
// No position is measured: the run sets the one the device reports, in the system property
// "amap.location" ("latitude,longitude,address"); without it every request gets no fix.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Location client. startLocation() answers the listener, on the main thread, with the position of
 * the system property "amap.location" ("latitude,longitude,address"), or, when it is not set, an
 * AMapLocation that has no position and error code AMapLocation.ERROR_CODE_FAILURE_LOCATION.
 */
public class AMapLocationClient {
    private final Context context;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    public AMapLocationClient(Context context) {
        this.context = context;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        started = true;
        // Each call posts a single result, even when onceLocation is false; the AMap SDK keeps
        // reporting at the option's interval until stopLocation.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                AMapLocationListener target = listener;
                if (!started || target == null) {
                    return;
                }
                AMapLocation location = new AMapLocation("lbs");
                String set = System.getProperty("amap.location");
                if (set == null || set.split(",", 3).length < 3) {
                    location.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION);
                    location.setErrorInfo("no location fix");
                } else {
                    String[] parts = set.split(",", 3);
                    location.setLatitude(Double.parseDouble(parts[0].trim()));
                    location.setLongitude(Double.parseDouble(parts[1].trim()));
                    location.setAddress(parts[2].trim());
                }
                if (option.isOnceLocation()) {
                    started = false;
                }
                target.onLocationChanged(location);
            }
        });
    }

    public void stopLocation() {
        started = false;
    }


    public void onDestroy() {
        started = false;
        listener = null;
    }
}
