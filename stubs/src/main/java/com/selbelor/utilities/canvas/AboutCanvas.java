// Stand-in for the utility library's about screen, written from its callers.
package com.selbelor.utilities.canvas;

import com.selbelor.utilities.MMITMidlet.IExitNotifierInterface;
import com.selbelor.utilities.MMITMidlet.MMITMainMidlet;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Shows one image on a background colour; BACK returns to the displayable handed in.
 */
public class AboutCanvas extends Canvas {

    private Image mImage;
    private int mBackgroundColor;
    protected Displayable mReturnTo;

    public AboutCanvas(String aImage, Displayable aReturnTo) {
        mImage = MMITMainMidlet.loadImage(aImage);
        mReturnTo = aReturnTo;
        MMITMainMidlet.SetBackCommand(this, new IExitNotifierInterface() {
            public void Exit() {
                MMITMainMidlet.mDisplay.setCurrent(mReturnTo);
            }
        });
    }

    public void setBackgroundColor(int aColor) {
        mBackgroundColor = aColor;
    }

    protected void paint(Graphics g) {
        g.setColor(mBackgroundColor);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.drawImage(mImage, getWidth() / 2, 0, Graphics.TOP | Graphics.HCENTER);
    }
}
