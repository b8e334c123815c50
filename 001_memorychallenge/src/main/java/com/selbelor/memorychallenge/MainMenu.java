/*
 * The main menu screen of the memory game. It builds seven image buttons each time it is shown and
 * frees them each time it is hidden, and it draws them over a background with the ad banner and
 * short promo on top. Button taps come back through ButtonClickNotification, which starts a game,
 * opens the score, about or help screen, launches the browser, or closes the MIDlet. The static
 * isGameStart and mLevel fields are public so other game classes can read or set them.
 */
package com.selbelor.memorychallenge;

import com.selbelor.utilities.MMITMidlet.IExitNotifierInterface;
import com.selbelor.utilities.MMITMidlet.MMITMainMidlet;
import com.selbelor.utilities.advertisement_v3.BannerStarterImpl;
import com.selbelor.utilities.advertisement_v3.IBannerChangeCallback;
import com.selbelor.utilities.advertisement_v3.ShortPromo;
import com.selbelor.utilities.buttonclass.ButtonClass;
import com.selbelor.utilities.buttonclass.IButtonInterface;
import com.selbelor.utilities.canvas.AboutCanvas;
import com.selbelor.utilities.canvas.AboutProductCanvas;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MainMenu extends Canvas implements IButtonInterface {

    private final int BUTTON_ID_PLAY = 1;
    private final int BUTTON_ID_STORE = 2;
    private final int BUTTON_ID_SCORE = 3;
    private final int BUTTON_ID_ABOUT = 4;
    private final int BUTTON_ID_HELP = 5;
    private final int BUTTON_ID_LIKE = 6;
    private final int BUTTON_ID_EXIT = 7;
    /**
     * Set when the about or help screen is opened, so that the next showNotify, on return to the
     * menu, requests one full-screen ad and then clears the flag.
     */
    private boolean isShowAds = false;
    public static boolean isGameStart = true;
    public static int mLevel;
    /**
     * Index order is play, score, store, about, help, like, exit, which is not the order of the ID
     * constants; the last slot is the exit button.
     */
    private ButtonClass mMenuButton[] = new ButtonClass[7];
    private Image mBackground = null;
    private MainMIDlet mMidlet;

    ///Constructor
    protected MainMenu(MainMIDlet aMidlet) {

        setFullScreenMode(true);
        mMidlet = aMidlet;
        // The back command closes the MIDlet, which is why the exit button is hidden wherever a
        // hardware back key exists.
        MMITMainMidlet.SetBackCommand(this, new IExitNotifierInterface() {

            public void Exit() {
                mMidlet.close();
            }
        });
    }

    /*Load buttons*/
    public void LoadButton() {
        // Only the first four buttons use these rows; each is centred horizontally on its row.
        int y[] = {90, 140, 175, 210};
        int buttonId[] = {BUTTON_ID_PLAY, BUTTON_ID_SCORE, BUTTON_ID_STORE, BUTTON_ID_ABOUT, BUTTON_ID_HELP, BUTTON_ID_LIKE, BUTTON_ID_EXIT};
        for (int i = 0; i < mMenuButton.length; i++) {
            // Images are named by slot (menu/1.png for slot 0), with an "s" suffix for the second
            // image, so they follow slot order rather than button IDs.
            mMenuButton[i] = new ButtonClass("menu/" + (i + 1) + ".png", "menu/" + (i + 1) + "s.png", 0, 0, buttonId[i], this);
            if (i < 4) {
                mMenuButton[i].SetCordinates((MMITMainMidlet.GetScreenWidth() - mMenuButton[i].GetWidthOfImage()) / 2, y[i]);
            } else {
                // The last three sit in one row at y 275, starting at x 72 and spaced by image
                // width plus 17; with 40-pixel images, x is 72, 129 and 186.
                mMenuButton[i].SetCordinates(72 + (i - 4) * (mMenuButton[i].GetWidthOfImage() + 17), 275);
            }
        }

    }

    protected void showNotify() {
        super.showNotify();
        if (isShowAds) {
            //Only shows full screen ads if file is not full 
            BannerStarterImpl.mAdsHandler.StartFullScreenAdsSkipIfFull(this);
            isShowAds = false;
        }
        // The background and buttons are reloaded on every show because hideNotify releases them.
        mBackground = MMITMainMidlet.loadImage("menu/menu.jpg");

        LoadButton();
    }

    protected void hideNotify() {
        super.hideNotify();
        mBackground = null;
        // LoadButton runs only in showNotify, so this loop assumes the screen has been shown at
        // least once.
        for (int i = 0; i < mMenuButton.length; i++) {
            mMenuButton[i].ClearButton();
        }
        System.gc();
    }

    /*Handle pointer pressed*/
    protected void pointerPressed(int x, int y) {
        super.pointerPressed(x, y);

        //Handle pointer test only if file is not full
        if (!BannerStarterImpl.IsFullFile()) {
            // A tap taken by the promo is consumed and the menu buttons are not tested.
            if (ShortPromo.pointerPressed(x, y)) {
                repaint();
                return;
            }
            if (ShortPromo.mUcBrowser != null) {
                return;
            }
        }
        BannerStarterImpl.mAdsHandler.IsAdsClicked(x, y, true, false);
        for (int j = 0; j < mMenuButton.length; j++) {
            // The exit button in the last slot reacts only when the device has no hardware back
            // key, matching how paint draws it.
            if (j == mMenuButton.length - 1) {
                if (!MMITMainMidlet.IsHardwareBackKeySupported()) {
                    mMenuButton[j].IsButtonPointerPressed(x, y);
                }
            } else {
                mMenuButton[j].IsButtonPointerPressed(x, y);
            }

            repaint();
        }

    }

    public void paint(Graphics g) {
        // Anchor 0 places the image's top-left corner at the origin.
        g.drawImage(mBackground, 0, 0, 0);
        for (int i = 0; i < mMenuButton.length; i++) {
            if (i == mMenuButton.length - 1) {
                if (!MMITMainMidlet.IsHardwareBackKeySupported()) {
                    mMenuButton[i].DrawButtons(g);
                }
            } else {
                mMenuButton[i].DrawButtons(g);
            }

        }
        // The callback repaints the menu whenever the banner changes.
        BannerStarterImpl.mAdsHandler.DrawGraphics(g, true, false, new IBannerChangeCallback() {
            public void BannerChangedNotification(boolean mShowingAds) {
                repaint();
            }
        }, 100, 15, this);
        //Paint short promo only if file is not full.
        if (!BannerStarterImpl.IsFullFile()) {
            ShortPromo.paint(180, 80, 50, 50, g, this);
        }
    }

    /*Buttons handles*/
    public void ButtonClickNotification(int aButtonId) {
        switch (aButtonId) {
            case BUTTON_ID_PLAY:
                // Score and object count are reset before the game canvas is built, so a new game
                // always starts from zero score with two objects.
                MainMIDlet.mGameScore = 0;
                MainCanvas.mTotalObjects = 2;
                isGameStart = true;
                mMidlet.StartNewCanvas(new MainCanvas(mMidlet));
                break;
            case BUTTON_ID_STORE:
                //invoke internet
                MMITMainMidlet.LaunchBrowser("http://www.appstudio.example/moreapps/j2me/moreapps.aspx?client=100");
                break;
            case BUTTON_ID_SCORE:
                // The flag is set before the shared score canvas is shown.
                MainMIDlet.IsShowScore = true;
                mMidlet.mDisplay.setCurrent(mMidlet.mScoreCanvas);
                break;
            case BUTTON_ID_ABOUT:
                isShowAds = true;
                AboutCanvas about = new AboutCanvas("gameImage/about.png", this);
                about.setBackgroundColor(0xB69768);
                MainMIDlet.mMainMidlet.mDisplay.setCurrent(about);
                break;
            case BUTTON_ID_HELP:
                isShowAds = true;
                // The help screen reuses the exit button images (menu/7) for its own button,
                // placed at 195, 275.
                AboutProductCanvas canvas = new AboutProductCanvas("gameImage/help.jpg", "menu/7.png", "menu/7s.png", this);
                canvas.SetXYPositionOfButton(195, 275);
                MainMIDlet.mMainMidlet.mDisplay.setCurrent(canvas);
                break;
            case BUTTON_ID_LIKE:
                MMITMainMidlet.LaunchBrowser("https://www.facebook.com/pages/Sample-Studio/100000000000000");
                break;
            case BUTTON_ID_EXIT:
                mMidlet.close();
                break;
            default:
                break;

        }

    }
}
