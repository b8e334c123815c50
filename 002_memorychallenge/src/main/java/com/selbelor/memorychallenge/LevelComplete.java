/*
 * Shows the end-of-level screen. Each time it is shown, it updates the best score saved under
 * "locals", loads the background and four buttons, asks mSubmitScore for the remote entry, and
 * starts a thread that repaints and sets the backlight on each tick. paint draws the run score,
 * the best score and the remote name, country and score, or "Not Found" placeholders, and then the
 * ad banner. Each button gets this canvas as its IButtonInterface, and ButtonClickNotification
 * acts on the id it reports. hideNotify releases the buttons and stops the thread, so the fields
 * are only set while the screen is shown.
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

public class LevelComplete extends Canvas implements IButtonInterface, IMmitThreadInterface {

    private Image mBgImage;
    private ButtonClass mButtonSubmit;
    private ButtonClass mButtonNext;
    private ButtonClass mButtonPlayAgain;
    private ButtonClass mButtonBack;
    // button ids
    private final int BUTTON_SUBMIT = 1;
    private final int BUTTON_ID_NEXT = 2;
    private final int BUTTON_PLAYAGAIN = 3;
    private final int BUTTON_BACK = 4;
    private MainMIDlet mMIDlet;
    private int localScore;
    private MMITThread mThread;

    // To constructor.................
    public LevelComplete(MainMIDlet aMMITMainMIDlet) {
        super();

        this.setFullScreenMode(true);
        mMIDlet = aMMITMainMIDlet;

    }

    protected void showNotify() {
        super.showNotify();

        MainCanvas.mGameState = GameState.GAMEINITIAL;

        // Read Local Best Score Score
        localScore = Integer.parseInt(FileHandler.ReadData("locals", "0"));
        // The stored value is replaced when this run's score is higher than the saved value, or
        // when nothing was saved yet ("0" is the default). Example: saved 40, score 25 keeps 40;
        // saved 0, score 25 gives 25.
        if (localScore < MainMIDlet.mGameScore || localScore == 0) {
            // write new score
            FileHandler.WriteData("locals", String.valueOf(MainMIDlet.mGameScore));
        }
        // The value is read back from storage so the screen shows what is actually saved. Example:
        // saved 40 and score 55 writes 55, and 55 is displayed.
        localScore = Integer.parseInt(FileHandler.ReadData("locals", "0"));

        mBgImage = MMITMainMidlet.loadImage("complete/bg.jpg");

        // All buttons sit at y 350, and their x offsets place them side by side.
        mButtonSubmit = new ButtonClass("complete/1.png", "complete/1s.png", 30, 350, BUTTON_SUBMIT, this);

        mButtonNext = new ButtonClass("complete/2.png", "complete/2s.png", 85, 350, BUTTON_ID_NEXT, this);

        mButtonPlayAgain = new ButtonClass("complete/3.png", "complete/3s.png", 138, 350, BUTTON_PLAYAGAIN, this);

        mButtonBack = new ButtonClass("gameButton/3.png", "gameButton/3s.png", 192, 350, BUTTON_BACK, this);


        // paint reads SubmitScore.mScore and mSubmitScore's mName and mCountry, so this request is
        // made before the first repaint.
        mMIDlet.mSubmitScore.getScore();
        SubmitScore.mFlagImage = MMITMainMidlet.loadImage("gameImage/thumbnail.png");

        // The id 1 is not checked by MMITThreadNotificationCallback, which acts the same way for
        // any id.
        mThread = new MMITThread(this, 1);
        mThread.StartThread(200);

    }

    protected void hideNotify() {
        // If any cleanup step throws, the remaining steps are skipped and the exception is
        // ignored.
        super.hideNotify();

        // destroy
        try {
            // back button and background
            mButtonBack.ClearButton();
            mBgImage= null;
            // The thread is stopped so its ticks no longer repaint this canvas or touch the
            // backlight once the screen is hidden.
            mThread.StopThread();


            // buttons
            mButtonPlayAgain.ClearButton();
            mButtonNext.ClearButton();
            mButtonSubmit.ClearButton();
            System.gc();
        } catch (Exception ex) {
        }


    }

    protected void paint(Graphics g) {

        g.drawImage(mBgImage, 0, 0, 0);

        // draw buttons
        mButtonNext.DrawButtons(g);

        mButtonPlayAgain.DrawButtons(g);

        mButtonBack.DrawButtons(g);

        mButtonSubmit.DrawButtons(g);

        // write values
        g.setColor(255, 255, 255);
        Font newFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        g.setFont(newFont);
        // "0".equals runs before the null test, and that order is fine because equals on a null
        // argument returns false. A missing or zero remote score shows the placeholders at the
        // same spots the real values use.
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
        // The run score is drawn at (100,130) and the stored best at (88,147).
        g.drawString(MainMIDlet.mGameScore + "", 100, 130, 0);
        g.drawString(localScore + "", 88, 147, 0);




        ////////////////////////////////////////////
        ///Ads///
        ////////////////////////////////////////////
        BannerStarterImpl.mAdsHandler.DrawGraphics(g, true, false, new IBannerChangeCallback() {

            // A banner change only triggers a repaint, so the new ad appears on the next paint.
            public void BannerChangedNotification(boolean success) {
                repaint();
            }
        }, 100, 15, this);

    }

    //==============Touch///////////
    protected void pointerPressed(int x, int y) {
        // Every button is tested with the same point, and each ButtonClass decides for itself
        // whether it was hit.
        super.pointerPressed(x, y);

        mButtonNext.IsButtonPointerPressed(x, y);

        mButtonPlayAgain.IsButtonPointerPressed(x, y);

        mButtonBack.IsButtonPointerPressed(x, y);

        mButtonSubmit.IsButtonPointerPressed(x, y);

        ////Ads() touch
        BannerStarterImpl.mAdsHandler.IsAdsClicked(x, y, true, false);
        this.repaint();

    }

    //================Interface Callbacks=================//
    public void ButtonClickNotification(int aButtonId) {
        switch (aButtonId) {
            // Next saves the current score and move count, then starts a fresh MainCanvas.
            case BUTTON_ID_NEXT:
                FileHandler.WriteData("Scores", String.valueOf(MainMIDlet.mGameScore));
                FileHandler.WriteData("Move", String.valueOf(MainCanvas.mTotalMove));

                // Increase Objects..................
                if (MainCanvas.mTotalObjects < 20) {
                    // The object count grows by 2 per level only while it is below 20. Example:
                    // starting from 2, it goes 4, 6 … 20 and then stays at 20.
                    MainCanvas.mTotalObjects += 2;
                }
                mMIDlet.StartNewCanvas(new MainCanvas(mMIDlet));
                break;
            case BUTTON_PLAYAGAIN:

                // Start New Game...................
                FileHandler.WriteData("Scores", "0");
                // Play again stores score "0" and move count "10", then resets the object count to
                // 2 before the new MainCanvas is built.
                FileHandler.WriteData("Move", "10");

                // Reset Objects...................
                MainCanvas.mTotalObjects = 2;

                mMIDlet.StartNewCanvas(new MainCanvas(mMIDlet));
                break;
            case BUTTON_BACK:
                //home screen
                mMIDlet.StartNewCanvas(new MainMenu(mMIDlet));
                break;
            case BUTTON_SUBMIT:
                // A score of zero or less is not submitted. Otherwise the SubmitScore screen
                // replaces this one after the request is made.
                if (MainMIDlet.mGameScore > 0) {
                    // submit the score onto server
                    MainMIDlet.mMainMidlet.mSubmitScore.submitScore(MainMIDlet.mGameScore);
                    MainMIDlet.mMainMidlet.mDisplay.setCurrent(MainMIDlet.mMainMidlet.mSubmitScore);
                }
                break;
            default:
                break;
        }
        this.repaint();
    }

    public void MMITThreadNotificationCallback(int aId) {
        // repaint and keep the backlight on
        this.repaint();
        // Setting backlight 0 to level 100 on every tick keeps the display lit while this screen
        // is up.
        DeviceControl.setLights(0, 100);
    }
}
