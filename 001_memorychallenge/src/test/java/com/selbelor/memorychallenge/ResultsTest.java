/*
 * Shows the level-complete and level-failed screens directly with a chosen score, move count and
 * two objects, taps their buttons along the row at Phone.resultButtonY + 15, and checks which
 * screen follows and what level state each button sets.
 */
package com.selbelor.memorychallenge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import javax.microedition.lcdui.Canvas;

import org.junit.Before;
import org.junit.Test;

public class ResultsTest {

    private MainMIDlet midlet;

    @Before
    public void start() throws Exception {
        Phone.start("320");
        midlet = MainMIDlet.mMainMidlet;
    }

    /**
     * Sets the static state the screen reads before showing it, then waits until it is current.
     */
    private <T extends Canvas> T show(T aScreen, int aScore, int aMoves) throws Exception {
        MainMIDlet.mGameScore = aScore;
        MainCanvas.mTotalMove = aMoves;
        MainCanvas.mTotalObjects = 2;
        Phone.display().setCurrent(aScreen);
        return (T) Phone.waitFor(aScreen.getClass());
    }

    @Test
    public void levelCompleteKeepsTheScoreAndOffersNextPlayAgainBackAndSubmit() throws Exception {
        LevelComplete complete = show(new LevelComplete(midlet), 10, 7);
        assertEquals(10, Phone.field(complete, "localScore"));
        Thread.sleep(500);
        assertNull(SubmitScore.mScore);
        int y = Phone.resultButtonY + 15;
        // Next keeps score 10 and 7 moves and raises the objects from 2 to 4.
        Phone.tap(105, y);
        Phone.waitFor(MainCanvas.class);
        assertEquals(4, MainCanvas.mTotalObjects);
        assertEquals(10, MainMIDlet.mGameScore);
        assertEquals(7, MainCanvas.mTotalMove);

        show(new LevelComplete(midlet), 10, 7);
        // Play again resets the score to 0 and moves to 10, keeping 2 objects.
        Phone.tap(158, y);
        Phone.waitFor(MainCanvas.class);
        assertEquals(2, MainCanvas.mTotalObjects);
        assertEquals(0, MainMIDlet.mGameScore);
        assertEquals(10, MainCanvas.mTotalMove);

        show(new LevelComplete(midlet), 0, 7);
        // The x 50 button opens the submit form in SubmitTest; with score 0 the screen stays on
        // LevelComplete.
        Phone.tap(50, y);
        Phone.waitFor(LevelComplete.class);
        Phone.tap(212, y);
        Phone.waitFor(MainMenu.class);
    }

    @Test
    public void levelFailedKeepsTheScoreAndOffersPlayAgainAndBack() throws Exception {
        LevelFailed failed = show(new LevelFailed(midlet), 20, 0);
        assertEquals(20, Phone.field(failed, "localScore"));
        int y = Phone.resultButtonY + 15;
        // Play again on the failed screen starts a round at score 0 with 2 objects.
        Phone.tap(68, y);
        Phone.waitFor(MainCanvas.class);
        assertEquals(2, MainCanvas.mTotalObjects);
        assertEquals(0, MainMIDlet.mGameScore);

        show(new LevelFailed(midlet), 5, 0);
        Phone.tap(206, y);
        Phone.waitFor(MainMenu.class);
    }
}
