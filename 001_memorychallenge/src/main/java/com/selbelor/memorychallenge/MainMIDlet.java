/*
 * Starts the application. The first startApp sets up the display and the shared screen framework
 * for a 240 by 320 layout. It then builds the score canvas and the score submitter and shows the
 * splash screen through the full-screen ad launcher. Screens switch through StartNewCanvas, and
 * static fields carry the score and the sound flag to the game canvas.
 */
package com.selbelor.memorychallenge;

import com.selbelor.utilities.MMITMidlet.MMITMainMidlet;
import com.selbelor.utilities.advertisement_v3.BannerStarterImpl;
import com.selbelor.utilities.buttonclass.ButtonClass;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class MainMIDlet extends MIDlet {

    public Display mDisplay;
    public static MainMIDlet mMainMidlet;
    public ScoreCanvas mScoreCanvas;
    public SubmitScore mSubmitScore;
    private SplashScreenView mSplashScreenView;
    /**
     * Score shared with MainCanvas, which adds 5 per hit and loads it from storage on every show.
     */
    public static int mGameScore;
    public static boolean IsShowScore=true;
    /**
     * Sound starts off; MainCanvas plays nothing while this is false.
     */
    public static boolean isSoundPlay=false;
    

    public static String GameCode="MemoryChallenge_J";

    
    public void startApp()throws MIDletStateChangeException
    {
        // Started again after pauseApp: the current screen and its state stay as they were.
        if(mDisplay!=null)
        {
            return;
        }
        // On the first start the static reference is assigned first, so other screens can reach this
        // MIDlet from startApp onward.
        mMainMidlet = this;
        ButtonClass.mSoundOnStatus=false;
        mDisplay = Display.getDisplay(this);
        String BLOCK_FILE="MemoryChallenge_J2me";
        MMITMainMidlet.InitializeMMITMidlet(240, 320, this, mDisplay, BLOCK_FILE);
        
        startMainApp();
    }

    public void StartSplashScreen()
    {
         mSplashScreenView=new SplashScreenView(3000);
         BannerStarterImpl.LaunchFullScreenAds( mSplashScreenView);
    }
    public void StartNewCanvas(Canvas canvas)
    {
        mDisplay.setCurrent(canvas);
    }
    

    public void close()
    {
        MMITExit();
    }
    
    public void startMainApp()
    {
        mScoreCanvas=new ScoreCanvas(this);

        mSubmitScore=new SubmitScore();

        StartSplashScreen();

    }
    
    public void resumeMainApp()
    {
        Display.getDisplay(this).setCurrent(BannerStarterImpl.vservDisplayable);
    }

    public void MMITExit()
    {

        // Exit passes null to the full-screen ad launcher, where StartSplashScreen passes the
        // splash view.
        BannerStarterImpl.LaunchFullScreenAds(null);
    }


    protected void pauseApp()
    {
    }

    protected void destroyApp(boolean unconditional) throws MIDletStateChangeException
    {
    }
}
