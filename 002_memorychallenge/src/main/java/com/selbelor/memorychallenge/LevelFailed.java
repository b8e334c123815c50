/*
 * Shows the level-failed screen with three buttons: play again, rate us and back. Each time it is
 * shown, it updates the best score saved under "locals", loads the images and requests the remote
 * score entry, and a 200-interval thread repaints and keeps the backlight on. paint draws the run
 * score, the best score and the remote name, country and score, or "Not Found" placeholders, and
 * then the ad banner. Button ids reported to ButtonClickNotification switch to the menu or a new
 * game, or open a browser. hideNotify releases the buttons and stops the thread.
 */
package com.selbelor.memorychallenge;

import com.selbelor.utilities.MMITMidlet.MMITMainMidlet;
import com.selbelor.utilities.advertisement_v3.BannerStarterImpl;
import com.selbelor.utilities.advertisement_v3.IBannerChangeCallback;
import com.selbelor.utilities.buttonclass.ButtonClass;
import com.selbelor.utilities.buttonclass.IButtonInterface;
import com.selbelor.utilities.tools.FileHandler;
import com.nokia.mid.ui.DeviceControl;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class LevelFailed extends Canvas implements IButtonInterface,IMmitThreadInterface {

    private Image mBgImage;
    private ButtonClass mButtonBack;
    private ButtonClass mButtonPlayAgain;
    private ButtonClass mButtonRateus;
    // button ids
    private final int BUTTON_BACK = 1;
    private final int BUTTON_PLAYAGAIN = 2;
    private final int BUTTON_ID_RATEUS = 3;
    private MainMIDlet mMIDlet;
    private int localScore;
    private MMITThread mThread;

    // To constructor.................
    public LevelFailed(MainMIDlet aMMITMainMIDlet) {
        super();

        this.setFullScreenMode(true);
        mMIDlet = aMMITMainMIDlet;

    }

    protected void showNotify() {
        super.showNotify();

        MainCanvas.mGameState = GameState.GAMEINITIAL;

        // Read Local Best Score Score
        localScore = Integer.parseInt(FileHandler.ReadData("locals", "0"));
        // The comparison here keeps the larger value, as LevelComplete does. Example: saved
        // 40, score 55 gives 55; saved 40, score 25 keeps 40; saved 0 always takes the score.
        if (localScore < MainMIDlet.mGameScore || localScore == 0) {
            // write new score
            FileHandler.WriteData("locals", String.valueOf(MainMIDlet.mGameScore));
        }
        // The stored value is read again so that localScore matches storage after any write.
        localScore = Integer.parseInt(FileHandler.ReadData("locals", "0"));

        mBgImage = MMITMainMidlet.loadImage("failed/failedbg.jpg");

        mButtonPlayAgain = new ButtonClass("failed/1.png", "failed/1s.png", 38, 350, BUTTON_PLAYAGAIN, this);

        mButtonRateus = new ButtonClass("failed/2.png", "failed/2s.png", 110, 350, BUTTON_ID_RATEUS, this);

        mButtonBack = new ButtonClass("gameButton/3.png", "gameButton/3s.png", 186, 350, BUTTON_BACK, this);


        // The remote entry is requested before the thread starts repainting, because paint reads
        // its fields.
        mMIDlet.mSubmitScore.getScore();
        SubmitScore.mFlagImage = MMITMainMidlet.loadImage("gameImage/thumbnail.png");

        mThread = new MMITThread(this, 1);
        mThread.StartThread(200);

    }

    protected void hideNotify() {
        super.hideNotify();

        // destroy
        try {
            // back button and background
            mButtonBack.ClearButton();
            mBgImage = null;
            // Stopping the thread ends the repaint and backlight ticks while the screen is hidden.
            mThread.StopThread();


            // buttons
            mButtonPlayAgain.ClearButton();
            mButtonRateus.ClearButton();

            // Any exception during cleanup skips the later steps and is ignored.
            System.gc();
        } catch (Exception ex) {
        }


    }

    protected void paint(Graphics g) {

        g.drawImage(mBgImage, 0, 0, 0);

        // draw buttons
        mButtonPlayAgain.DrawButtons(g);

        mButtonBack.DrawButtons(g);

        mButtonRateus.DrawButtons(g);

        // write values
        g.setColor(255, 255, 255);
        Font newFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        g.setFont(newFont);
        // The placeholders appear when the remote score is "0" or was never set. The flag image is
        // drawn in either case.
        if ("0".equals(SubmitScore.mScore) || SubmitScore.mScore == null) {
            g.drawString("Not Found", 95, 265, 0);
            g.drawString("Not Found", 120, 298, 0);
            g.drawString("0", 98, 283, 0);
            if (SubmitScore.mFlagImage != null) {
                g.drawImage(SubmitScore.mFlagImage, 145, 220, 0);
            }

        } else {
            g.drawString(mMIDlet.mSubmitScore.mName + "", 95, 265, 0);
            g.drawString(mMIDlet.mSubmitScore.mCountry + "", 120, 298, 0);
            g.drawString(SubmitScore.mScore, 98, 283, 0);

            if (SubmitScore.mFlagImage != null) {
                g.drawImage(SubmitScore.mFlagImage, 145, 220, 0);
            }
        }


        // The run score is drawn above the stored best, as on the completion screen.
        g.drawString(MainMIDlet.mGameScore + "", 100, 130, 0);
        g.drawString(localScore + "", 88, 147, 0);




        ////////////////////////////////////////////
        ///Ads///
        ////////////////////////////////////////////
        BannerStarterImpl.mAdsHandler.DrawGraphics(g, true, false, new IBannerChangeCallback() {

            // Banner changes only request a repaint.
            public void BannerChangedNotification(boolean success) {
                repaint();
            }
        }, 100, 15, this);

    }

    //==============Touch///////////
    protected void pointerPressed(int x, int y) {
        // Each button checks the touch point itself, then the ad area is checked and the screen is
        // redrawn.
        super.pointerPressed(x, y);

        mButtonPlayAgain.IsButtonPointerPressed(x, y);

        mButtonBack.IsButtonPointerPressed(x, y);

        mButtonRateus.IsButtonPointerPressed(x, y);


        ////Ads() touch
        BannerStarterImpl.mAdsHandler.IsAdsClicked(x, y, true, false);
        this.repaint();

    }

    //================Interface Callbacks=================//
    public void ButtonClickNotification(int aButtonId) {
        switch (aButtonId) {
            case BUTTON_BACK:
                //home screen
                mMIDlet.StartNewCanvas(new MainMenu(mMIDlet));

                break;
            case BUTTON_PLAYAGAIN:

                // Play again clears the in-memory score and resets the object count to 2. Unlike
                // LevelComplete, it writes nothing to storage here.
                MainMIDlet.mGameScore = 0;
                //initialize Objects..................
                MainCanvas.mTotalObjects = 2;

                mMIDlet.StartNewCanvas(new MainCanvas(mMIDlet));
                break;

            case BUTTON_ID_RATEUS:
                // The rate-us address includes BannerStarterImpl.mBlockFileName as its id
                // parameter.
                MMITMainMidlet.LaunchBrowser("http://www.apps.example/moreapps/rateus/rate_us.aspx?id=" + BannerStarterImpl.mBlockFileName + "&clientid=100&platform=j2me&adsstatus=1");

                break;

            default:
                break;
        }
        // A repaint is requested after every id, including ids that match no case.
        this.repaint();
    }

    public void MMITThreadNotificationCallback(int aId) {
        // repaint and keep the backlight on
        this.repaint();
        // The backlight is set to level 100 on every tick while this screen is shown.
        DeviceControl.setLights(0, 100);
    }
}
