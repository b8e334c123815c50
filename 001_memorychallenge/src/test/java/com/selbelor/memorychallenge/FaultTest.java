/*
 * Runs scenarios against the game in a headless emulator started before each test at the height
 * returned by height(), so a subclass reruns the same checks on another layout. Tests show result
 * screens directly, tap grid cells and pause buttons, or call the host's lifecycle methods through
 * MIDletBridge, then check static game state and the stored best score.
 */
package com.selbelor.memorychallenge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.selbelor.utilities.tools.FileHandler;

import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;

/** Faults once seen in both editions; 002 runs these through its own classes. */
public class FaultTest {

    /**
     * Passed to Phone.start, which picks grid and button coordinates from it.
     */
    protected String height() {
        return "320";
    }

    @Before
    public void start() throws Exception {
        Phone.start(height());
    }

    @Test
    public void completingBelowTheBestKeepsTheBest() throws Exception {
        MainMIDlet.mGameScore = 40;
        Phone.display().setCurrent(new LevelFailed(MainMIDlet.mMainMidlet));
        Phone.waitFor(LevelFailed.class);
        MainMIDlet.mGameScore = 10;
        Phone.display().setCurrent(new LevelComplete(MainMIDlet.mMainMidlet));
        Phone.waitFor(LevelComplete.class);
        // Gives the result screen time to store a score before the stored value is read.
        Thread.sleep(300);
        assertEquals("40", FileHandler.ReadData("locals", "0"));
    }

    @Test
    public void newGameFromThePauseMenuDrawsFreshObjects() throws Exception {
        MainCanvas game = Phone.play();
        int target = Phone.target(game);
        Phone.tapCell(game, 1 - target);
        Phone.tapCell(game, target);
        // The right game button pauses; the middle pause button restarts the level, leaving it at
        // GAMEINITIAL.
        Phone.tap(200, Phone.gameButtonY + 10);
        Phone.tap(130, Phone.pauseButtonY + 20);
        assertSame(GameState.GAMEINITIAL, MainCanvas.mGameState);
        Phone.tap(120, 160);
        // The wrong cell still shown at the pause must not whiten a cell during the new countdown.
        Thread.sleep(800);
        for (int i = 0; i < MainCanvas.mTotalObjects; i++) {
            // Shown objects have ids 1 to 30; 31 is the white cell face that tapCell waits for.
            assertTrue(game.mObjectID[i] >= 1 && game.mObjectID[i] <= 30);
            assertEquals(game.mObjectID[i], Phone.cell(game, i).id);
        }
    }

    @Test
    public void twoQuickWrongTapsBothTurnWhiteAgain() throws Exception {
        MainCanvas.mTotalObjects = 4;
        Phone.display().setCurrent(new MainCanvas(MainMIDlet.mMainMidlet));
        MainCanvas game = Phone.begin(Phone.waitFor(MainCanvas.class));
        int target = Phone.target(game);
        // Two different wrong cells are tapped back to back; a second later all four must show id
        // 31.
        Phone.tapCell(game, (target + 1) % 4);
        Phone.tapCell(game, (target + 2) % 4);
        Thread.sleep(1000);
        for (int i = 0; i < 4; i++) {
            assertEquals(31, Phone.cell(game, i).id);
        }
    }

    @Test
    public void theHostCanPauseResumeAndDestroyTheMidlet() throws Exception {
        MainCanvas game = Phone.play();
        // Pause then start as the host would; the same game must stay current and keep playing.
        MIDletBridge.getMIDletAccess().pauseApp();
        MIDletBridge.getMIDletAccess().startApp();
        Thread.sleep(500);
        assertSame(game, Phone.display().getCurrent());
        assertSame(GameState.PLAYING, MainCanvas.mGameState);
        MIDletBridge.getMIDletAccess().destroyApp(true);
    }
}
