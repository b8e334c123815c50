/*
 * Plays rounds at height 320 through Phone. Finding each object completes the level, spending
 * every move fails it, and Back pauses the round, after which the pause buttons resume, restart or
 * leave for the main menu.
 */
package com.selbelor.memorychallenge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Command;

import org.junit.Before;
import org.junit.Test;

public class PlayTest {

    @Before
    public void start() throws Exception {
        Phone.start("320");
    }

    @Test
    public void findingEveryObjectCompletesTheLevel() throws Exception {
        MainCanvas game = Phone.play();
        assertSame(GameState.PLAYING, MainCanvas.mGameState);
        // When play begins every cell shows the white face, id 31.
        for (int i = 0; i < MainCanvas.mTotalObjects; i++) {
            assertEquals(31, Phone.cell(game, i).id);
        }
        int target = Phone.target(game);
        int targetId = game.mObjectID[target];
        int other = 1 - target;
        // A wrong tap reveals that cell's object and costs one of the 10 moves.
        Phone.tapCell(game, other);
        assertEquals(9, MainCanvas.mTotalMove);
        assertEquals(game.mObjectID[other], Phone.cell(game, other).id);
        // The left game button turns help on and costs another move.
        Phone.tap(50, Phone.gameButtonY + 10);
        assertEquals(8, MainCanvas.mTotalMove);
        assertTrue((Boolean) Phone.field(game, "isHelpShow"));
        Phone.tapCell(game, target);
        // Each found object adds 5 points; the second find brings the score to 10 and completes
        // the level.
        assertEquals(5, MainMIDlet.mGameScore);
        assertEquals(targetId, Phone.cell(game, target).id);
        Phone.tapCell(game, other);
        assertEquals(10, MainMIDlet.mGameScore);
        Phone.waitFor(LevelComplete.class);
    }

    @Test
    public void runningOutOfMovesFailsTheLevel() throws Exception {
        MainCanvas game = Phone.play();
        // Ten help taps spend all 10 moves, which alone ends the round in failure.
        for (int i = 0; i < 10; i++) {
            Phone.tap(50, Phone.gameButtonY + 10);
        }
        assertEquals(0, MainCanvas.mTotalMove);
        Phone.waitFor(LevelFailed.class);
    }

    @Test
    public void backPausesTheRound() throws Exception {
        MainCanvas game = Phone.play();
        Phone.command(Command.BACK);
        waitForState(GameState.PAUSED);
        // Left pause button resumes, right game button pauses again, middle pause button restarts
        // with moves back at 10, and later the right pause button leaves for the menu.
        Phone.tap(60, Phone.pauseButtonY + 20);
        assertSame(GameState.PLAYING, MainCanvas.mGameState);
        Phone.tap(200, Phone.gameButtonY + 10);
        assertSame(GameState.PAUSED, MainCanvas.mGameState);
        Phone.tap(130, Phone.pauseButtonY + 20);
        assertSame(GameState.GAMEINITIAL, MainCanvas.mGameState);
        assertEquals(10, MainCanvas.mTotalMove);
        Phone.tap(120, 160);
        Phone.command(Command.BACK);
        waitForState(GameState.PAUSED);
        Phone.tap(200, Phone.pauseButtonY + 20);
        Phone.waitFor(MainMenu.class);
    }

    /**
     * Polls up to 100 times at 50 ms, about 5 s, for the static game state.
     */
    private static void waitForState(GameState aState) throws InterruptedException {
        for (int i = 0; i < 100 && MainCanvas.mGameState != aState; i++) {
            Thread.sleep(50);
        }
        assertSame(aState, MainCanvas.mGameState);
    }
}
