/*
 * Serializable scan settings with beep and vibration on by default. No setters exist for these
 * two, so the code here never turns them off.
 */
package com.ralvotro.ytt.bean.common;

import java.io.Serializable;

/**
 * Scan screen settings: beep, vibration and the scan line image.
 */
public class ZxingConfig implements Serializable {

    private boolean playBeep = true;

    private boolean shake = true;

    /**
     * scanLineImg is 0 until it is set, and 0 is never a valid Android resource id.
     */
    private int scanLineImg;

    public boolean isPlayBeep() {
        return playBeep;
    }

    public boolean isShake() {
        return shake;
    }

    public int getScanLineImg() {
        return scanLineImg;
    }

    public void setScanLineImg(int scanLineImg) {
        this.scanLineImg = scanLineImg;
    }
}
