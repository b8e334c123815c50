package com.selbelor.memorychallenge;

import com.selbelor.utilities.MMITMidlet.MMITMainMidlet;
import com.selbelor.utilities.advertisement_v3.BannerStarterImpl;
import com.selbelor.utilities.buttonclass.ButtonClass;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

/**
 * Start point of the application: initialises the midlet and provides
 * methods for creating canvases and changing the current screen.
 */
public class MainMIDlet extends MIDlet {

    // Midlet object
    public Display mDisplay;
    /**
     * Static handle to the running midlet, set in startApp, so other classes can reach it without
     * a reference being passed in.
     */
    public static MainMIDlet mMainMidlet;
    // Canvas object 
    public ScoreCanvas mScoreCanvas;
    public SubmitScore mSubmitScore;
    private SplashScreenView mSplashScreenView;
    /**
     * Shared score, read and updated directly by MainCanvas and saved under the "Scores" key.
     */
    public static int mGameScore;
    public static boolean IsShowScore = true;
    /**
     * Off by default; MainCanvas plays no sound until this is set.
     */
    public static boolean isSoundPlay = false;
    public static String GameCode = "MemoryChallenge_J";

    public void startApp() throws MIDletStateChangeException {
        // Started again after pauseApp: the current screen and its state stay as they were.
        if (mDisplay != null) {
            return;
        }
        mMainMidlet = this;
        // Button click sounds are turned off before any screen is built.
        ButtonClass.mSoundOnStatus = false;
        // Get the display object of this midlet
        mDisplay = Display.getDisplay(this);
        String BLOCK_FILE = "MemoryChallenge_J2me";
        // Sets the layout size to 240 by 400; the hard-coded coordinates in MainCanvas assume this
        // size.
        MMITMainMidlet.InitializeMMITMidlet(240, 400, this, mDisplay, BLOCK_FILE);
        startMainApp();
    }

    public void StartSplashScreen() {
        // Create object of splash screen
        mSplashScreenView = new SplashScreenView(3000);
        // Display splash screen
        BannerStarterImpl.LaunchFullScreenAds(mSplashScreenView);
    }

    /*
     This method change current canvas to another
     */
    public void StartNewCanvas(Canvas canvas) {
        // Set current canvas of another
        mDisplay.setCurrent(canvas);
    }

    public void close() {
        MMITExit();
    }

    public void startMainApp() {
        // Create score canvas
        mScoreCanvas = new ScoreCanvas(this);
        mSubmitScore = new SubmitScore();
        // The score objects are built before the splash screen is shown, so they already exist
        // once the splash ends.
        StartSplashScreen();

    }

    public void resumeMainApp() {
        // Returns to whatever screen the ad layer last recorded, instead of building a new one.
        Display.getDisplay(this).setCurrent(BannerStarterImpl.vservDisplayable);
    }

    /**
     ****************************************************
     * @MMITExit Exit application functionality is
     * placed here
     ****************************************************
     */
    public void MMITExit() {
        // Exit goes through the full-screen ad handler; passing null means there is no screen to
        // show after it.
        BannerStarterImpl.LaunchFullScreenAds(null);
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) throws MIDletStateChangeException {
    }
}
