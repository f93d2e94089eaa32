/*
 * Requests a single position fix with address from the AMap location client and hands a successful
 * fix to an EventListener. getInstance keeps one helper for the process, bound to the application
 * context. startMyLocation creates the client lazily, binds a listener to the caller and restarts
 * location, so every call yields a fresh one-shot fix. destroyLocation tears the client down, and
 * the next start builds a new one.
 */
package location;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.ralvotro.ytt.tools.EventListener;

import logging.Logger;

/**
 * One-shot position with address through the AMap location client. A successful fix goes to the
 * listener as event 0 with the AMapLocation; a failed one is only logged.
 */
public class LocationHelper {

    public static final int EVENT_LOCATION = 0;

    private static LocationHelper instance;

    private final Context context;

    private AMapLocationClient client;

    private LocationHelper(Context context) {
        // Keeping the application context stops the static instance from holding an Activity; the
        // given context is used only when getApplicationContext returns null.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Only the context of the first call is kept; the contexts of later calls are ignored.
     */
    public static synchronized LocationHelper getInstance(Context context) {
        if (instance == null) {
            instance = new LocationHelper(context);
        }
        return instance;
    }

    public void startMyLocation(final EventListener listener) {
        try {
            if (client == null) {
                client = new AMapLocationClient(context);
                client.setLocationOption(new AMapLocationClientOption().setOnceLocation(true).setNeedAddress(true));
            }
            // Each call replaces the listener, so only the most recent caller receives the fix.
            client.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation location) {
                    if (location == null) {
                        return;
                    }
                    // A nonzero error code marks a failed fix, which is only logged; the listener
                    // is not called.
                    if (location.getErrorCode() != 0) {
                        Logger.log("location failed: " + location.getErrorCode() + " " + location.getErrorInfo());
                        return;
                    }
                    if (listener != null) {
                        listener.onEvent(EVENT_LOCATION, location);
                    }
                }
            });
            // Stopping first drops any request still running from an earlier call before the new
            // one-shot fix starts.
            client.stopLocation();
            client.startLocation();
        } catch (Exception e) {
            // Failures while creating or starting the client are only logged; the listener never
            // hears of them.
            Logger.log(e);
        }
    }

    public void destroyLocation() {
        if (client != null) {
            client.stopLocation();
            client.onDestroy();
            // Clearing the field makes the next startMyLocation create a client with the options
            // again.
            client = null;
        }
    }
}
