// Stand-in for XUpdate (com.xuexiang.xupdate), the app-update library, which no reachable registry serves.
package com.xuexiang.xupdate;

import android.app.Application;

import com.xuexiang.xupdate.proxy.IUpdateHttpService;

/**
 * Global settings of the update library: XUpdate.get()...init(application). This stand-in keeps
 * the settings; it never checks for or downloads an update by itself.
 */
public class XUpdate {
    private static volatile XUpdate instance;

    private Application context;
    private boolean debug;
    private boolean wifiOnly = true;
    private boolean get = true;
    private IUpdateHttpService updateHttpService;

    private XUpdate() {
    }

    public static XUpdate get() {
        if (instance == null) {
            synchronized (XUpdate.class) {
                if (instance == null) {
                    instance = new XUpdate();
                }
            }
        }
        return instance;
    }

    public XUpdate debug(boolean isDebug) {
        this.debug = isDebug;
        return this;
    }

    public XUpdate isWifiOnly(boolean isWifiOnly) {
        this.wifiOnly = isWifiOnly;
        return this;
    }

    public XUpdate isGet(boolean isGet) {
        this.get = isGet;
        return this;
    }

    public XUpdate setIUpdateHttpService(IUpdateHttpService updateHttpService) {
        this.updateHttpService = updateHttpService;
        return this;
    }

    public void init(Application application) {
        this.context = application;
    }
}
