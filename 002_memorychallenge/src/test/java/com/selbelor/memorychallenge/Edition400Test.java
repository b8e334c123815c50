/*
 * Plays one round at 240x400, where Phone uses the taller layout's grid and button positions, and
 * checks that help costs a move, each find scores 5 and two finds complete the level.
 */
package com.selbelor.memorychallenge;

import static org.junit.Assert.assertEquals;

import com.selbelor.utilities.MMITMidlet.MMITMainMidlet;

import org.junit.Test;

public class Edition400Test {

    @Test
    public void aRoundPlayedAt240x400CompletesTheLevel() throws Exception {
        Phone.start("400");
        assertEquals(400, MMITMainMidlet.GetScreenHeight());
        MainCanvas game = Phone.play();
        Phone.tap(50, Phone.gameButtonY + 10);
        assertEquals(9, MainCanvas.mTotalMove);
        Phone.tapCell(game, Phone.target(game));
        assertEquals(5, MainMIDlet.mGameScore);
        Phone.tapCell(game, Phone.target(game));
        Phone.waitFor(LevelComplete.class);
        assertEquals(10, MainMIDlet.mGameScore);
    }
}
