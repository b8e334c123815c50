/*
 * Shows the level-complete screen. When it becomes visible, showNotify sets the game state to
 * GAMEINITIAL, updates the stored best local score, loads the background, four buttons and
 * submitted-score details, and starts a 200 ms thread that repaints on each tick. paint draws
 * those values plus the ad banner, pointerPressed passes touches to the buttons and banner, and
 * ButtonClickNotification picks the next screen. hideNotify releases the images and stops the
 * thread, so these resources exist only while the screen is shown.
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

public class LevelComplete extends Canvas implements IButtonInterface,
		IMmitThreadInterface {

	private MainMIDlet mMIDlet;

	private ButtonClass mButtonSubmit;
	private ButtonClass mButtonNext;
	private ButtonClass mButtonPlayAgain;
	private ButtonClass mButtonBack;
	private final int BUTTON_SUBMIT = 1;
	private final int BUTTON_ID_NEXT = 2;
	private final int BUTTON_PLAYAGAIN = 3;
	private final int BUTTON_BACK = 4;
	private Image mBgImage;
	private MMITThread mThread;
	private int localScore;

	public LevelComplete(MainMIDlet aMainMIDlet) {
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

		// parseInt throws if the stored text is not a number, and absent data reads as "0". For
		// example, with 120 stored and a score of 150, 150 is written and then 150 is read back.
		localScore = Integer.parseInt(FileHandler.ReadData("locals", "0"));
		// The stored score is replaced when the current score is higher or nothing is stored yet.
		// It is then read back, so the displayed value always matches the file.
		if (localScore < MainMIDlet.mGameScore || localScore == 0) {
			// save score into file
			FileHandler.WriteData("locals", String
					.valueOf(MainMIDlet.mGameScore));
		}

		// reading local scores
		localScore = Integer.parseInt(FileHandler.ReadData("locals", "0"));

		mBgImage = MMITMainMidlet.loadImage("complete/bg.jpg");
		mButtonSubmit = new ButtonClass("complete/1.png",
				"complete/1s.png", 30, 285, BUTTON_SUBMIT, this);
		mButtonNext = new ButtonClass("complete/2.png",
				"complete/2s.png", 85, 285, BUTTON_ID_NEXT, this);
		mButtonPlayAgain = new ButtonClass("complete/3.png",
				"complete/3s.png", 138, 285, BUTTON_PLAYAGAIN, this);

		mButtonBack = new ButtonClass("gameButton/3.png",
				"gameButton/3s.png", 192, 285, BUTTON_BACK, this);

		// Runs before the first paint, which reads the player details from SubmitScore's fields.
		mMIDlet.mSubmitScore.getScore();
		SubmitScore.mFlagImage = MMITMainMidlet.loadImage("gameImage/thumbnail.png");
		mThread = new MMITThread(this, 1);
		mThread.StartThread(200);

	}

	protected void hideNotify() {
		super.hideNotify();
		// An exception ends the cleanup at the failing step and is discarded, so the steps after
		// it are skipped without notice.
		try {
			mButtonBack.ClearButton();
			mBgImage = null;
			mThread.StopThread();
			mButtonPlayAgain.ClearButton();
			mButtonNext.ClearButton();
			mButtonSubmit.ClearButton();
			System.gc();
		} catch (Exception e) {
		}

	}

	protected void paint(Graphics g) {
		g.drawImage(mBgImage, 0, 0, 0);

		mButtonNext.DrawButtons(g);
		mButtonPlayAgain.DrawButtons(g);
		mButtonBack.DrawButtons(g);
		mButtonSubmit.DrawButtons(g);

		g.setColor(255, 255, 255);

		Font newFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN,
				Font.SIZE_SMALL);
		g.setFont(newFont);
		// The equals call comes first and accepts null; a null or "0" score shows placeholders
		// instead of a player's details.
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
		g.drawString(""+MainMIDlet.mGameScore, 100, 85, 0);// currentscore
		g.drawString(""+localScore, 88, 100, 0);// local scores

		// The banner callback repaints the canvas whenever the banner changes.
		BannerStarterImpl.mAdsHandler.DrawGraphics(g, true, false,
				new IBannerChangeCallback() {

					public void BannerChangedNotification(boolean mShowingAds) {
						repaint();

					}
				} , 100, 15, this);

	}

	protected void pointerPressed(int x, int y) {
		super.pointerPressed(x, y);
		mButtonNext.IsButtonPointerPressed(x, y);
		mButtonPlayAgain.IsButtonPointerPressed(x, y);
		mButtonBack.IsButtonPointerPressed(x, y);
		mButtonSubmit.IsButtonPointerPressed(x, y);

		BannerStarterImpl.mAdsHandler.IsAdsClicked(x, y, true, false);
		repaint();

	}

	public void ButtonClickNotification(int aButtonId) {
		switch (aButtonId) {
		// Saves the score and move count for the next level and adds two objects while there are
		// fewer than 20. The count runs 2, 4, ..., 20 and then stays at 20, while an odd count
		// such as 19 would become 21.
		case BUTTON_ID_NEXT:
			FileHandler.WriteData("Scores", String.valueOf(MainMIDlet.mGameScore));
			FileHandler.WriteData("Move", String.valueOf(MainCanvas.mTotalMove));
			if(MainCanvas.mTotalObjects < 20)
			{
				MainCanvas.mTotalObjects += 2;
			}
			mMIDlet.StartNewCanvas(new MainCanvas(mMIDlet));
			break;
		// Resets the stored score to "0", the moves to "10" and the objects to 2 before starting a
		// fresh MainCanvas.
		case BUTTON_PLAYAGAIN:
			FileHandler.WriteData("Scores", "0");
			FileHandler.WriteData("Move", "10");
			MainCanvas.mTotalObjects = 2;
			mMIDlet.StartNewCanvas(new MainCanvas(mMIDlet));
			break;
		case BUTTON_BACK:
			mMIDlet.StartNewCanvas(new MainMenu(mMIDlet));
			break;
		case BUTTON_SUBMIT:
			// Submits only a positive score; for zero or less the screen stays as it is.
			if (MainMIDlet.mGameScore > 0) {
				MainMIDlet.mMainMidlet.mSubmitScore
						.submitScore(MainMIDlet.mGameScore);
				MainMIDlet.mMainMidlet.mDisplay.setCurrent(MainMIDlet.mMainMidlet.mSubmitScore);
			}
			break;

		default:
			break;
		}
		repaint();
	}

	public void MMITThreadNotificationCallback(int aNumber) {
		repaint();
		// Re-applies the light setting on every 200 ms tick while the screen is shown.
		DeviceControl.setLights(0, 100);

	}

}
