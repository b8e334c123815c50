/*
 * Shows the local best score, read from the "locals" record with "0" as default each time the
 * canvas is shown. A tap fetches the ten best entries from the score server on a background thread
 * and replaces this screen with a FancyListView of the names, countries and scores columns. Back
 * opens a new MainMenu.
 */
package com.selbelor.memorychallenge;

import com.selbelor.utilities.MMITMidlet.IExitNotifierInterface;
import com.selbelor.utilities.MMITMidlet.MMITMainMidlet;
import com.selbelor.utilities.tools.FileHandler;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * Shows the local best score; a tap opens the Top Players list from the score server.
 */
public class ScoreCanvas extends Canvas {

    private MainMIDlet mMidlet;
    private String mLocalScore;
    private String mStatus;

    public ScoreCanvas(MainMIDlet aMidlet) {
        mMidlet = aMidlet;
        MMITMainMidlet.SetBackCommand(this, new IExitNotifierInterface() {
            public void Exit() {
                mMidlet.StartNewCanvas(new MainMenu(mMidlet));
            }
        });
    }

    protected void showNotify() {
        super.showNotify();
        // Reread on every show, so a best score stored while another screen was current appears on
        // return.
        mLocalScore = FileHandler.ReadData("locals", "0");
        mStatus = "Tap for the Top Players";
    }

    protected void paint(Graphics g) {
        g.setColor(0xB69768);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setColor(0x000000);
        g.drawString("Local best: " + mLocalScore, 20, 40, 0);
        g.drawString(mStatus, 20, 80, 0);
    }

    protected void pointerPressed(int x, int y) {
        // Some hosts also report a press on the soft keys below the canvas.
        if (y >= getHeight()) {
            return;
        }
        mStatus = "Loading...";
        repaint();
        // The network call runs off the event thread so that "Loading..." can paint first; on any
        // failure only the status text changes and the screen stays.
        new Thread() {
            public void run() {
                try {
                    String[][] top = SubmitScore.readTop(10);
                    mMidlet.mDisplay.setCurrent(new FancyListView(mMidlet, top[0], top[1], top[2]));
                } catch (Exception e) {
                    mStatus = "Top Players not found";
                    repaint();
                }
            }
        }.start();
    }
}
