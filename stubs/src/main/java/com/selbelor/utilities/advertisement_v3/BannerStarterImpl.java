// Plain stand-in for the ad service: it shows no ad and answers as the version with ads.
package com.selbelor.utilities.advertisement_v3;

import com.selbelor.utilities.MMITMidlet.MMITMainMidlet;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

public class BannerStarterImpl {

    public static BannerStarterImpl mAdsHandler = new BannerStarterImpl();
    public static Displayable vservDisplayable;
    public static String mBlockFileName;

    /**
     * Shows aNext, where a full screen ad would come first; null ends the MIDlet.
     */
    public static void LaunchFullScreenAds(Displayable aNext) {
        if (aNext == null) {
            MMITMainMidlet.mMidlet.notifyDestroyed();
            return;
        }
        vservDisplayable = aNext;
        MMITMainMidlet.mDisplay.setCurrent(aNext);
    }

    /**
     * False: this is not the paid version without ads.
     */
    public static boolean IsFullFile() {
        return false;
    }

    public void StartFullScreenAdsSkipIfFull(Displayable aNext) {
        LaunchFullScreenAds(aNext);
    }

    public void DrawGraphics(Graphics g, boolean aTop, boolean aBottom, IBannerChangeCallback aCallback, int x, int y, Canvas aCanvas) {
    }

    public boolean IsAdsClicked(int x, int y, boolean aTop, boolean aBottom) {
        return false;
    }
}
