/*
 * Each time the canvas is shown it loads the splash image and starts a one-shot timer; after the
 * given milliseconds the timer thread opens a new MainMenu through the static MainMIDlet instance.
 * Hiding the canvas cancels that timer, so a screen change before it fires leaves no pending
 * switch, and drops the image.
 */
package com.selbelor.memorychallenge;

import com.selbelor.utilities.MMITMidlet.MMITMainMidlet;

import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Shows the splash image for the given time in milliseconds, then the main menu.
 */
public class SplashScreenView extends Canvas {

    private int mDuration;
    private Image mImage;
    private Timer mTimer;

    public SplashScreenView(int aDuration) {
        setFullScreenMode(true);
        mDuration = aDuration;
    }

    protected void showNotify() {
        super.showNotify();
        mImage = MMITMainMidlet.loadImage("gameImage/splash.png");
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            public void run() {
                MainMIDlet.mMainMidlet.StartNewCanvas(new MainMenu(MainMIDlet.mMainMidlet));
            }
        }, mDuration);
    }

    protected void hideNotify() {
        super.hideNotify();
        mTimer.cancel();
        mImage = null;
    }

    protected void paint(Graphics g) {
        g.drawImage(mImage, 0, 0, 0);
    }
}
