/*
 * Shows the level-failed screen with the same life cycle as the level-complete screen. showNotify
 * resets the game state, updates the stored best local score, loads the background, three buttons
 * and submitted-score details, and starts a 200 ms repaint thread; hideNotify releases them and
 * stops the thread. paint shows the current, local and submitted scores with the ad banner.
 * ButtonClickNotification restarts the game, returns to MainMenu or opens a rating page in the
 * browser.
 */
package com.selbelor.memorychallenge;

import com.selbelor.utilities.MMITMidlet.IExitNotifierInterface;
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

public class LevelFailed extends Canvas implements IButtonInterface,
		IMmitThreadInterface {

	private MainMIDlet mMIDlet;

	private ButtonClass mButtonBack;
	private ButtonClass mButtonPlayAgain;
	private ButtonClass mButtonRateus;
	private final int BUTTON_BACK = 1;
	private final int BUTTON_PLAYAGAIN = 2;
	private final int BUTTON_ID_RATEUS = 3;
	private Image mBgImage;
	private MMITThread mThread;
	private int localScore;

	public LevelFailed(MainMIDlet aMainMIDlet) {
		super();
		setFullScreenMode(true);
		mMIDlet = aMainMIDlet;
		// The back key opens a new MainMenu, the same as the back button.
		MMITMainMidlet.SetBackCommand(this, new IExitNotifierInterface() {

			public void Exit() {
				mMIDlet.StartNewCanvas(new MainMenu(mMIDlet));
			}
		});

	}

	protected void showNotify() {
		super.showNotify();

		MainCanvas.mGameState = GameState.GAMEINITIAL;
		// parseInt throws on non-numeric stored text, and absent data reads as "0". A stored 0 is
		// always overwritten, even by a current score of 0.
		localScore = Integer.parseInt(FileHandler.ReadData("locals", "0"));
		// As in LevelComplete, the stored score is replaced when the current score is higher, or
		// when nothing is stored yet.
		if (localScore < MainMIDlet.mGameScore || localScore == 0) {
			// save score into file
			FileHandler.WriteData("locals", String
					.valueOf(MainMIDlet.mGameScore));
		}

		// reading local scores
		localScore = Integer.parseInt(FileHandler.ReadData("locals", "0"));
		mBgImage = MMITMainMidlet.loadImage("failed/failedbg.jpg");

		mButtonPlayAgain = new ButtonClass("failed/1.png",
				"failed/1s.png", 38, 285, BUTTON_PLAYAGAIN, this);
		mButtonRateus = new ButtonClass("failed/2.png",
				"failed/2s.png", 110, 285, BUTTON_ID_RATEUS, this);

		mButtonBack = new ButtonClass("gameButton/3.png",
				"gameButton/3s.png", 186, 285, BUTTON_BACK, this);

		// Runs before the first paint, which reads the player details from SubmitScore's fields.
		mMIDlet.mSubmitScore.getScore();
		SubmitScore.mFlagImage = MMITMainMidlet.loadImage("gameImage/thumbnail.png");
		mThread = new MMITThread(this, 1);
		mThread.StartThread(200);

	}

	protected void hideNotify() {
		super.hideNotify();
		// An exception stops the cleanup at the failing step and is ignored, so the steps after it
		// are skipped without notice.
		try {
			mButtonBack.ClearButton();
			mBgImage = null;
			mThread.StopThread();
			mButtonPlayAgain.ClearButton();
			mButtonRateus.ClearButton();
			System.gc();
		} catch (Exception e) {
		}

	}

	protected void paint(Graphics g) {
		g.drawImage(mBgImage, 0, 0, 0);

		mButtonPlayAgain.DrawButtons(g);
		mButtonBack.DrawButtons(g);
		mButtonRateus.DrawButtons(g);

		g.setColor(255, 255, 255);

		Font newFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN,
				Font.SIZE_SMALL);
		g.setFont(newFont);
		// A null or "0" score shows "Not Found" and 0; the equals call comes first and accepts
		// null.
		if (!"0".equals(SubmitScore.mScore) && SubmitScore.mScore!=null) {
			g.drawString(""+mMIDlet.mSubmitScore.mName, 95, 210, 0);
			g.drawString(""+mMIDlet.mSubmitScore.mCountry, 120, 240, 0);
			g.drawString(SubmitScore.mScore, 98, 225, 0);
			if (SubmitScore.mFlagImage != null) {
				g.drawImage(SubmitScore.mFlagImage, 145, 170, 0);
			}
		} else {
			g.drawString("Not Found", 95, 210, 0);
			g.drawString("Not Found", 120, 240, 0);
			g.drawString("0", 98, 225, 0);
			if (SubmitScore.mFlagImage != null) {
				g.drawImage(SubmitScore.mFlagImage, 145, 170, 0);
			}
		}
		g.drawString(""+ MainMIDlet.mGameScore, 100, 85, 0);// current score
		g.drawString(""+localScore, 88, 100, 0);// local scores

		BannerStarterImpl.mAdsHandler.DrawGraphics(g, true, false,
				new IBannerChangeCallback() {

					public void BannerChangedNotification(boolean mShowingAds) {
						repaint();

					}
				}, 100,15,this);

	}

	protected void pointerPressed(int x, int y) {
		super.pointerPressed(x, y);
		mButtonPlayAgain.IsButtonPointerPressed(x, y);
		mButtonBack.IsButtonPointerPressed(x, y);
		mButtonRateus.IsButtonPointerPressed(x, y);

		// Touches also go to the ad banner, and a repaint follows every press.
		BannerStarterImpl.mAdsHandler.IsAdsClicked(x, y, true, false);
		repaint();

	}

	public void ButtonClickNotification(int aButtonId) {
		switch (aButtonId) {

		// Unlike the level-complete screen, this resets only the in-memory score and object count
		// and writes nothing to storage.
		case BUTTON_PLAYAGAIN:
			MainMIDlet.mGameScore = 0;
			MainCanvas.mTotalObjects = 2;
			mMIDlet.StartNewCanvas(new MainCanvas(mMIDlet));
			break;
		case BUTTON_BACK:
			mMIDlet.StartNewCanvas(new MainMenu(mMIDlet));
			break;

		// The query string includes BannerStarterImpl.mBlockFileName plus fixed client, platform
		// and ads parameters.
		case BUTTON_ID_RATEUS:
			// launch rate us browser
			MMITMainMidlet
					.LaunchBrowser("http://www.apps.example/moreapps/rateus/rate_us.aspx?id="
							+ BannerStarterImpl.mBlockFileName
							+ "&clientid=100"
							+ "&platform=j2me&adsstatus=1");
			break;

		default:
			break;
		}
		repaint();
	}

	public void MMITThreadNotificationCallback(int aNumber) {
		repaint();
		// Refreshes the light setting on each 200 ms tick while the screen is visible.
		DeviceControl.setLights(0, 100);

	}

}
