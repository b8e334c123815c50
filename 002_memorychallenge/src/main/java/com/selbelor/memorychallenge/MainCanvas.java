/*
 * Runs one round of a memory game on a full-screen canvas. A grid of mTotalObjects pictures is
 * shown, then hidden after a countdown, and the player taps the cell where the shown target
 * picture was. showNotify loads the images, buttons and grid and starts a tick thread.
 * MMITThreadNotificationCallback advances the countdown and timed reveals, pointerPressed judges
 * taps against mObjectID, and ButtonClickNotification handles help, pause and the pause menu. All
 * of them share mGameState, which goes from GAMEINITIAL to PLAYING and then to PAUSED, GAMEOVER or
 * GAMECOMPLETED, along with the static score and move counts.
 */
package com.selbelor.memorychallenge;

import com.selbelor.utilities.MMITMidlet.MMITMainMidlet;
import com.selbelor.utilities.advertisement_v3.BannerStarterImpl;
import com.selbelor.utilities.buttonclass.ButtonClass;
import com.selbelor.utilities.buttonclass.IButtonInterface;
import com.selbelor.utilities.tools.FileHandler;
import com.nokia.mid.ui.DeviceControl;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MainCanvas extends Canvas implements IMmitThreadInterface,
        IButtonInterface, IMmitSoundPlayerInterface {

    private Image mImageBg;
    private Image mImageTap;
    private Image mImagePauseBg;
    /**
     * Countdown digits; index k holds number/(k+1).png, and they are drawn from index 4 down to 0.
     */
    private Image[] mImageCount = new Image[5];
    private ButtonClass mButtonHelp, mButtonBack;
    /**
     * Pause menu buttons with ids BUTTON_ID_RESUME plus their index, so in order they map to
     * resume, new game and back home.
     */
    private ButtonClass[] mButtonGame = new ButtonClass[3];
    private final int MMITTHREAD_OBJECT = 1;
    /* Button ids */
    private final int BUTTON_ID_HELP = 1;
    private final int BUTTON_ID_BACK = 2;
    private final int BUTTON_ID_RESUME = 4;
    private final int BUTTON_ID_NEWGAME = 5;
    private final int BUTTON_ID_BACKHOME = 6;
    /**
     * Id loaded into a cell to show it blank; it lies outside 1..30, the range the picture ids are
     * drawn from, so it never equals a real picture.
     */
    private final int WHITE_IMAGE = 31;
    private final int BACKGROUND_SOUND = 1;
    private final int GAMEOVER_SOUND = 2;
    private final int WRONG_SOUND = 3;
    private final int COMPLETE_SOUND = 4;
    private final int POSITIVE_SOUND = 5;
    /**
     * Index into mObjectID of the current target picture.
     */
    private int mIdIndex;
    private int mScreenWidth;
    private int mScreenHeight;
    /**
     * Countdown image index, stepped from 4 down to 0 every 10 ticks.
     */
    private int mNumberIndex;
    private int mNumberCounter = 0;
    private int mObjectCounter = 0;
    private int mHelpCounter = 0;
    private int mScreenCounter = 0;
    private int mWrongObjectCounter = 0;
    /**
     * Grid index of the cell revealed by the last wrong tap, which the tick handler hides again.
     */
    private int mWrongObjectIndex;
    /**
     * Picture id for each grid cell, index-aligned with mVectorObject; a found cell's entry is set
     * to 0 so it cannot be picked as a target again.
     */
    public int[] mObjectID = new int[20];
    /**
     * Number of grid cells in a round; getRandomNonrepeat, loadObjects and the tap loop all size
     * themselves by it.
     */
    public static int mTotalObjects = 2;
    /**
     * Moves left; a wrong tap or a help request costs one, and reaching 0 ends the game.
     */
    public static int mTotalMove = 10;
    /**
     * True while the countdown runs; cells and buttons ignore taps until it turns false.
     */
    private boolean isShowCount = true;
    private boolean isHelpShow = false;
    private boolean isWrongObjectShow = false;
    /**
     * Live grid cells the player taps, in the same order as mObjectID.
     */
    private Vector mVectorObject = new Vector(1, 1);
    private Vector mVectorTemp = new Vector(1, 1);
    /**
     * Scratch reference reused by paint and pointerPressed.
     */
    private Objects mObject;
    /**
     * Target picture drawn below the grid at (100, 330); it is set to WHITE_IMAGE once every
     * target is found.
     */
    private Objects mMainObject;
    private MMITThread mMITThreadObject;
    private MainMIDlet mMainMIDlet;
    private SoundPlayer mSoundPlayer;
    public static GameState mGameState = GameState.GAMEINITIAL;

    /**
     * Only sets full-screen mode and reads the screen size; game state is built in showNotify each
     * time the canvas is shown.
     */
    public MainCanvas(MainMIDlet aMIDlet) {
        mMainMIDlet = aMIDlet;
        setFullScreenMode(true);
        mScreenWidth = MMITMainMidlet.GetScreenWidth();
        mScreenHeight = MMITMainMidlet.GetScreenHeight();
    }

    protected void showNotify() {
        super.showNotify();
        // Score and moves come back from storage, defaulting to 0 and 10; parseInt throws
        // NumberFormatException if a stored value is not a number.
        MainMIDlet.mGameScore = Integer.parseInt(FileHandler.ReadData("Scores", "0"));
        mTotalMove = Integer.parseInt(FileHandler.ReadData("Move", "10"));
        mGameState = GameState.GAMEINITIAL;
        mObjectID = new int[20];
        // Gives mTotalObjects distinct ids in 1..30, one per cell.
        mObjectID = getRandomNonrepeat(1, 30);
        mImageBg = MMITMainMidlet.loadImage("gameImage/background.jpg");
        mImageTap = MMITMainMidlet.loadImage("gameImage/taptoplay.png");
        mImagePauseBg = MMITMainMidlet.loadImage("pause/pausedbg.jpg");
        for (int i = 0; i < mImageCount.length; i++) {
            mImageCount[i] = MMITMainMidlet.loadImage("number/" + (i + 1) + ".png");
        }
        for (int i = 0; i < mButtonGame.length; i++) {
            if (i == (mButtonGame.length - 1)) {
                mButtonGame[i] = new ButtonClass("gameButton/3.png",
                        "gameButton/3s.png", 0, 0, BUTTON_ID_RESUME + i, this);
            } else {
                mButtonGame[i] = new ButtonClass("pause/" + (i + 1) + ".png",
                        "pause/" + (i + 1) + "s.png", 0, 0, BUTTON_ID_RESUME + i, this);
            }
            // Pause buttons sit in a row at y 350, at x 40, 110 and 180.
            mButtonGame[i].SetCordinates(40 + (i * 70), 350);
        }
        // The countdown starts at the last image, the digit 5.
        mNumberIndex = mImageCount.length - 1;
        mObjectCounter = 0;
        isShowCount = true;
        mButtonHelp = new ButtonClass("gameButton/help.png", "gameButton/helps.png",
                33, 337, BUTTON_ID_HELP, this);
        mButtonBack = new ButtonClass("gameButton/3.png", "gameButton/3s.png",
                185, 340, BUTTON_ID_BACK, this);
        // Needs mObjectID filled first, since each cell takes its id from it.
        loadObjects();
        mSoundPlayer = new SoundPlayer(this);
        // The tick thread is created last, after every field its callback reads has been set.
        mMITThreadObject = new MMITThread(this, MMITTHREAD_OBJECT);
        // Start MMITthread object
        mMITThreadObject.StartThread(100);
    }

    /**
     * Lays out cells in rows of four: j runs 0..3 across and i/4 picks the row, so x is 39 + 44j
     * and y is 72 + 44 times the row. For example, cell 5 has j 1 and row 1, which gives (83,
     * 116). Each live cell is built with its id from mObjectID, and the countdown later blanks it.
     */
    private void loadObjects() {
        int i = 0;
        // The loop ends on i, not j; j wraps back to 0 whenever it reaches 4.
        for (int j = 0; i < mTotalObjects; j++) {
            if (j == 4) {
                j = 0;
            }
            mVectorObject.addElement(new Objects(39 + (j * 44), 72 + ((i / 4) * 44), mObjectID[i], this));
            i++;
        }
        i = 0;
        // mVectorTemp holds a blank copy of the same grid, painted before play starts and while
        // help is shown.
        for (int j = 0; i < mTotalObjects; j++) {
            if (j == 4) {
                j = 0;
            }
            mVectorTemp.addElement(new Objects(39 + (j * 44), 72 + ((i / 4) * 44), WHITE_IMAGE));
            i++;
        }
    }

    /**
     * When paused, only the pause screen is drawn. Otherwise it draws the background, the moves at
     * (195, 7) and the score at (65, 7), then the grid, the countdown digit or target, and the two
     * buttons.
     */
    protected void paint(Graphics graphics) {
        if (mGameState != GameState.PAUSED) {
            graphics.drawImage(mImageBg, 0, 0, 0);
            graphics.drawString(mTotalMove + "", 195, 7, 0);
            graphics.drawString(MainMIDlet.mGameScore + "", 65, 7, 0);
            if (mGameState != GameState.GAMEINITIAL) {
                for (int i = 0; i < mVectorObject.size(); i++) {
                    // While help is shown, mVectorTemp is painted in place of the live cells.
                    if (!isHelpShow) {
                        mObject = (Objects) mVectorObject.elementAt(i);
                    } else {
                        mObject = (Objects) mVectorTemp.elementAt(i);
                    }
                    mObject.paint(graphics);
                }
            }
            // Before the first tap, the blank grid and a centred tap prompt are drawn.
            if (mGameState == GameState.GAMEINITIAL) {
                for (int i = 0; i < mVectorObject.size(); i++) {
                    mObject = (Objects) mVectorTemp.elementAt(i);
                    mObject.paint(graphics);
                }
                graphics.drawImage(mImageTap, (mScreenWidth - mImageTap.getWidth()) / 2, (mScreenHeight - mImageTap.getHeight()) / 2, 0);
            } else {
                if (isShowCount) {
                    graphics.drawImage(mImageCount[mNumberIndex], 109, 340, 0);
                }
            }
            // The target appears only once the countdown is over.
            if (!isShowCount && mMainObject != null) {
                mMainObject.paint(graphics);
            }
            mButtonHelp.DrawButtons(graphics);
            mButtonBack.DrawButtons(graphics);
        } else if (mGameState == GameState.PAUSED) {
            graphics.drawImage(mImagePauseBg, 0, 0, 0);
            for (int i = 0; i < mButtonGame.length; i++) {
                mButtonGame[i].DrawButtons(graphics);
            }
        }
    }

    protected void pointerPressed(int x, int y) {
        super.pointerPressed(x, y);
        // The first tap starts the round. mVectorTemp is rebuilt so each cell holds its real
        // picture, and that is the copy help later paints; background music starts.
        if (mGameState == GameState.GAMEINITIAL) {
            mGameState = GameState.PLAYING;
            mVectorTemp.removeAllElements();
            int i = 0;
            for (int j = 0; i < mTotalObjects; j++) {
                if (j == 4) {
                    j = 0;
                }
                mVectorTemp.addElement(new Objects(39 + (j * 44), 72 + ((i / 4) * 44),
                        mObjectID[i]));
                i++;
            }
            playSound(BACKGROUND_SOUND);
        } else if (mGameState == GameState.PLAYING) {
            // Cells and buttons react only after the countdown.
            if (!isShowCount) {
                for (int i = 0; i < mVectorObject.size(); i++) {
                    mObject = (Objects) mVectorObject.elementAt(i);
                    // Only a tapped cell whose id is WHITE_IMAGE is judged; a tap on any other
                    // cell matches nothing.
                    if (mObject.mRectangleObject.contains(x, y) && mObject.id == WHITE_IMAGE) {
                        // A match is judged by the cell's entry in mObjectID, since the cell
                        // itself shows WHITE_IMAGE.
                        if (mObjectID[i] == mMainObject.id) {
                            mObjectCounter++;
                            // Zeroing the target's slot marks it found for the picker below.
                            mObjectID[mIdIndex] = 0;
                            MainMIDlet.mGameScore = MainMIDlet.mGameScore + 5;
                            playSound(POSITIVE_SOUND);
                            mObject.load(mMainObject.id);
                            if (mObjectCounter < mTotalObjects) {
                                // Draws a 1-based cell number until its slot is nonzero, and the
                                // first draw is always replaced. With 2 cells and cell 1 found,
                                // only 2 can end the loop. This branch runs only while
                                // mObjectCounter < mTotalObjects, so a nonzero slot exists.
                                int num = RandomNumberGenerator.GetRandomNumber(1, mTotalObjects);
                                do {
                                    num = RandomNumberGenerator.GetRandomNumber(1, mTotalObjects);
                                } while (mObjectID[num - 1] == 0);
                                mMainObject = new Objects(100, 330, mObjectID[num - 1]);
                                mIdIndex = num - 1;
                            } else {
                                mMainObject = new Objects(100, 330, WHITE_IMAGE);
                                try {
                                    mSoundPlayer.stopAllPlayer();
                                } catch (Exception e) {
                                }
                                playSound(COMPLETE_SOUND);
                                mGameState = GameState.GAMECOMPLETED;
                            }
                        } else if (mObject.id == WHITE_IMAGE) {
                            mTotalMove--;
                            // Moves are clamped to 0 at game over, so the counter never shows a
                            // negative value.
                            if (mTotalMove <= 0) {
                                mGameState = GameState.GAMEOVER;
                                try {
                                    mSoundPlayer.stopAllPlayer();
                                } catch (Exception e) {
                                }
                                playSound(GAMEOVER_SOUND);
                                mTotalMove = 0;
                            } else {
                                playSound(WRONG_SOUND);
                            }
                            // The wrong cell is revealed and remembered so the timer can hide it
                            // again a few ticks later; a cell still shown from an earlier wrong
                            // tap turns white first, and the new one gets the full 5 ticks.
                            if (isWrongObjectShow) {
                                ((Objects) mVectorObject.elementAt(mWrongObjectIndex)).load(WHITE_IMAGE);
                            }
                            mWrongObjectCounter = 0;
                            mWrongObjectIndex = i;
                            isWrongObjectShow = true;
                            mObject.load(mObjectID[i]);
                        }
                        break;
                    }
                }
                // Both buttons are offered every tap after the countdown, whether or not a cell
                // was hit.
                mButtonBack.IsButtonPointerPressed(x, y);
                mButtonHelp.IsButtonPointerPressed(x, y);
            }
        } else if (mGameState == GameState.PAUSED) {
            // In the pause menu, only the three menu buttons respond.
            for (int i = 0; i < mButtonGame.length; i++) {
                mButtonGame[i].IsButtonPointerPressed(x, y);
            }
        }
        repaint();
    }

    /**
     * Runs on each tick of the thread started in showNotify. In PLAYING it runs the countdown,
     * help and wrong-cell timers; after a finished round it waits 10 ticks and then opens the
     * result screen. Every tick repaints and sets light 0 to level 100.
     */
    public void MMITThreadNotificationCallback(int aNumber) {
        switch (aNumber) {
            case MMITTHREAD_OBJECT:
                if (mGameState == GameState.PLAYING) {
                    // The countdown timer advances only while the digits are shown.
                    if (isShowCount) {
                        mNumberCounter++;
                    }
                    // Each digit stays for 10 ticks, so the five digits take 50 ticks, and then
                    // the grid goes blank.
                    if (mNumberCounter >= 10) {
                        mNumberCounter = 0;
                        // When the countdown runs out, a first target is chosen and every cell is
                        // turned blank so the player must recall positions. The index never drops
                        // below 0, which paint may still read.
                        if (mNumberIndex == 0) {
                            isShowCount = false;
                            int num = RandomNumberGenerator.GetRandomNumber(1, mTotalObjects);
                            mMainObject = new Objects(100, 330, mObjectID[num - 1]);
                            mIdIndex = num - 1;
                            // The tick thread uses no shared mObject, which a tap or paint may be
                            // using at the same time.
                            for (int i = 0; i < mVectorObject.size(); i++) {
                                ((Objects) mVectorObject.elementAt(i)).load(WHITE_IMAGE);

                            }
                        } else {
                            mNumberIndex--;
                        }
                    }
                    // Help stays up for 11 ticks, since the counter must pass 10.
                    if (isHelpShow) {
                        mHelpCounter++;
                        if (mHelpCounter > 10) {
                            mHelpCounter = 0;
                            isHelpShow = false;
                        }
                    }
                    // A wrongly tapped cell is hidden again on the fifth tick.
                    if (isWrongObjectShow) {
                        mWrongObjectCounter++;
                        if (mWrongObjectCounter > 4) {
                            mWrongObjectCounter = 0;
                            isWrongObjectShow = false;
                            ((Objects) mVectorObject.elementAt(mWrongObjectIndex)).load(WHITE_IMAGE);
                        }
                    }
                } else if (mGameState == GameState.GAMEOVER || mGameState == GameState.GAMECOMPLETED) {
                    // After game over or completion, the result screen opens once 10 ticks (about
                    // one second) have passed; the count starts again, so it is built once.
                    mScreenCounter++;
                    if (mScreenCounter >= 10) {
                        mScreenCounter = 0;
                        if (mGameState == GameState.GAMECOMPLETED) {
                            // Completion opens LevelComplete and failure opens LevelFailed, both
                            // passed through the ads handler.
                            BannerStarterImpl.mAdsHandler.StartFullScreenAdsSkipIfFull(new LevelComplete(mMainMIDlet));
                        } else {
                            BannerStarterImpl.mAdsHandler.StartFullScreenAdsSkipIfFull(new LevelFailed(mMainMIDlet));
                        }
                    }
                }
                break;
        }
        repaint();
        DeviceControl.setLights(0, 100);
    }

    /**
     * Handles button ids from ButtonClass; the help and back ids come from the in-game buttons and
     * the rest from the pause menu.
     */
    public void ButtonClickNotification(int buttonId) {
        switch (buttonId) {
            case BUTTON_ID_HELP:
                // Help costs one move and can end the game just as a wrong tap can.
                isHelpShow = true;
                mTotalMove--;
                if (mTotalMove <= 0) {
                    mGameState = GameState.GAMEOVER;
                    try {
                        mSoundPlayer.stopAllPlayer();
                    } catch (Exception e) {
                    }
                    playSound(GAMEOVER_SOUND);
                    mTotalMove = 0;
                }
                break;
            case BUTTON_ID_BACK:
                // Back pauses a running round and silences it; from any other state it goes to the
                // main menu through the ads handler.
                if (mGameState == GameState.PLAYING) {
                    mGameState = GameState.PAUSED;
                    try {
                        mSoundPlayer.stopAllPlayer();
                    } catch (Exception e) {
                    }
                } else {
                    BannerStarterImpl.mAdsHandler.StartFullScreenAdsSkipIfFull(new MainMenu(mMainMIDlet));
                }
                break;
            case BUTTON_ID_RESUME:
                mGameState = GameState.PLAYING;
                // Pausing stopped all sound, so the background music starts again.
                playSound(BACKGROUND_SOUND);
                break;
            // Restores the starting values, including the 2-object grid, and writes them to
            // storage. mObjectID is redrawn for the new grid, as in showNotify.
            case BUTTON_ID_NEWGAME:
                MainMIDlet.mGameScore = 0;
                mTotalMove = 10;
                isShowCount = true;
                mNumberCounter = 0;
                mWrongObjectCounter = 0;
                mWrongObjectIndex = 0;
                isWrongObjectShow = false;
                mObjectCounter = 0;
                mTotalObjects = 2;
                mObjectID = getRandomNonrepeat(1, 30);
                isHelpShow = false;
                FileHandler.WriteData("Move", "10");
                FileHandler.WriteData("Scores", "0");
                mNumberIndex = mImageCount.length - 1;
                mVectorObject.removeAllElements();
                mVectorTemp.removeAllElements();
                loadObjects();
                // New game returns to the tap prompt rather than straight into play.
                mGameState = GameState.GAMEINITIAL;
                break;
            case BUTTON_ID_BACKHOME:
                // Back home switches straight to the main menu, with no ad step.
                mMainMIDlet.StartNewCanvas(new MainMenu(mMainMIDlet));
                break;
        }
    }

    /**
     * Leaving the canvas stops ticks and sound and writes the default score and moves, so the next
     * showNotify starts at score 0 with 10 moves. Both grids are emptied so that loadObjects does
     * not append to old cells.
     */
    protected void hideNotify() {
        super.hideNotify();
        mMITThreadObject.StopThread();
        try {
            mSoundPlayer.stopAllPlayer();
        } catch (Exception e) {
        }
        FileHandler.WriteData("Scores", "0");
        FileHandler.WriteData("Move", "10");
        mVectorObject.removeAllElements();
        mVectorTemp.removeAllElements();
        mImageBg = null;
        mImageTap = null;
        for (int i = 0; i < mImageCount.length; i++) {
            mImageCount[i] = null;
        }
        mButtonBack = null;
        mButtonHelp = null;
    }

    /**
     * Each sound starts on its own thread, so the caller does not wait for the player; nothing
     * plays unless MainMIDlet.isSoundPlay is set.
     */
    private void playSound(final int id) {
        Thread t = new Thread(new Runnable() {

            public void run() {
                if (MainMIDlet.isSoundPlay) {
                    if (id == BACKGROUND_SOUND) {
                        mSoundPlayer.playSoundMP3("/res/sound/bg.mp3", 20);
                    } else if (id == GAMEOVER_SOUND) {
                        mSoundPlayer.playSoundMP3("/res/sound/over.mp3", 1);
                    } else if (id == COMPLETE_SOUND) {
                        mSoundPlayer.playSoundMP3("/res/sound/complete.mp3", 2);
                    } else if (id == WRONG_SOUND) {
                        mSoundPlayer.playSoundMP3("/res/sound/wrong.mp3", 3);
                    } else if (id == POSITIVE_SOUND) {
                        mSoundPlayer.playSoundMP3("/res/sound/positive.mp3", 4);
                    }
                }
            }
        });
        t.start();
    }

    public void MMITSoundPlayCompleted(int aNumber) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Fills mTotalObjects slots with values from 1 to iMax - iMin + 1; iMin only sets the size of
     * the range. A repeated value is drawn again, so all values differ, which needs mTotalObjects
     * to be no larger than the range.
     */
    private int[] getRandomNonrepeat(int iMin, int iMax) {
        //Get the range
        int iSize = iMax - iMin + 1;
        //This number is our random range

        int[] random = new int[mTotalObjects];

        int iLoopRepetition = 0;

        Random rand = new Random();

        for (int i = 0; i < mTotalObjects; i++) {
            //Here we force our random to make sure we have the value
            //within our range.
            random[i] = rand.nextInt(iSize) + 1;

            //Next we use a NESTED loop to check all the previous values:
            for (iLoopRepetition = 0; iLoopRepetition < i; iLoopRepetition++) {
                //If this is true, we found the same number as before.
                if (random[i] == random[iLoopRepetition]) {
                    break;
                }
            }

            //This stops us if we found the same number as before.
            if (iLoopRepetition != i) {
                if (iLoopRepetition == (mTotalObjects - 1)) {
                    continue;
                }
                // Stepping i back makes the loop redraw the same slot.
                i--;
                continue;
            }
        }
        return random;
    }
}
