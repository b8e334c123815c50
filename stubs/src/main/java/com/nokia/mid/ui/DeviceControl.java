// Plain stand-in for the phone's device control API (the backlight); no package serves it.
package com.nokia.mid.ui;

public class DeviceControl {

    /**
     * The emulator has no backlight to set.
     */
    public static void setLights(int aNum, int aLevel) {
    }
}
