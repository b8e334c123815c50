// Plain stand-in for the ad service's promotion tile: it shows no ad.
package com.selbelor.utilities.advertisement_v3;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public class ShortPromo {

    // The promotion's browser; no promotion opens one here.
    public static Object mUcBrowser = null;

    public static void paint(int x, int y, int aWidth, int aHeight, Graphics g, Canvas aCanvas) {
    }

    public static boolean pointerPressed(int x, int y) {
        return false;
    }
}
