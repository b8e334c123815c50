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
        Phone.display().setCurrent(new LevelFailed(MainMIDlet.mMaintMidlet));
        Phone.waitFor(LevelFailed.class);
        MainMIDlet.mGameScore = 10;
        Phone.display().setCurrent(new LevelComplete(MainMIDlet.mMaintMidlet));
        Phone.waitFor(LevelComplete.class);
        Thread.sleep(300);
        assertEquals("40", FileHandler.ReadData("locals", "0"));
    }

    @Test
    public void newGameFromThePauseMenuDrawsFreshObjects() throws Exception {
        MainCanvas game = Phone.play();
        Phone.tapCell(game, Phone.target(game));
        Phone.tap(200, Phone.gameButtonY + 10);
        Phone.tap(130, Phone.pauseButtonY + 20);
        assertSame(GameState.GAMEINITIAL, MainCanvas.mGameState);
        for (int i = 0; i < MainCanvas.mTotalObjects; i++) {
            assertTrue(game.mObjectID[i] >= 1 && game.mObjectID[i] <= 30);
            assertEquals(game.mObjectID[i], Phone.cell(game, i).id);
        }
    }

    @Test
    public void theHostCanPauseAndDestroyTheMidlet() throws Exception {
        MIDletBridge.getMIDletAccess().pauseApp();
        MIDletBridge.getMIDletAccess().destroyApp(true);
    }
}
