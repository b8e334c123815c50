/*
 * Submits a score through the level-complete screen and the submit form against the test score
 * server, then checks that it leads the Top Players list and later comes back as the fetched top
 * score. With the server stopped, the top score ends null and submitting shows an alert that
 * returns to the form.
 */
package com.selbelor.memorychallenge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.TextField;

import org.junit.Before;
import org.junit.Test;

public class SubmitTest {

    private MainMIDlet midlet;

    @Before
    public void start() throws Exception {
        Phone.start("320");
        midlet = MainMIDlet.mMainMidlet;
    }

    /**
     * Fills the name and country fields, items 1 and 2 after the score item, and chooses the OK
     * command, Submit.
     */
    private SubmitScore submit(int aScore) throws Exception {
        MainMIDlet.mGameScore = aScore;
        Phone.display().setCurrent(new LevelComplete(midlet));
        Phone.waitFor(LevelComplete.class);
        Phone.tap(50, Phone.resultButtonY + 15);
        SubmitScore form = Phone.waitFor(SubmitScore.class);
        ((TextField) form.get(1)).setString("Ann");
        ((TextField) form.get(2)).setString("Norway");
        Phone.command(Command.OK);
        return form;
    }

    @Test
    public void aSubmittedScoreLeadsTheTopPlayers() throws Exception {
        submit(15);
        Phone.waitFor(ScoreCanvas.class);
        Phone.tap(100, 100);
        FancyListView list = Phone.waitFor(FancyListView.class);
        Object[] row = (Object[]) list.getObjects().elementAt(0);
        assertEquals("Ann Norway 15", row[0] + " " + row[1] + " " + row[2]);
        assertEquals(1, list.getObjects().size());
        Phone.command(Command.BACK);
        Phone.waitFor(ScoreCanvas.class);
        Phone.command(Command.BACK);
        Phone.waitFor(MainMenu.class);
        Phone.tap(120, 150);
        Phone.waitFor(ScoreCanvas.class);

        // Waits up to 5 s for the fetched top score to read 15 after the failed screen is shown.
        Phone.display().setCurrent(new LevelFailed(midlet));
        for (int i = 0; i < 100 && !"15".equals(SubmitScore.mScore); i++) {
            Thread.sleep(50);
        }
        assertEquals("Ann Norway 15", midlet.mSubmitScore.mName + " " + midlet.mSubmitScore.mCountry + " " + SubmitScore.mScore);
    }

    @Test
    public void withoutTheServerTheTopScoreIsNotFoundAndSubmitSaysSo() throws Exception {
        Phone.server.stop(0);
        // Set first, so the null checked below can only come from a failed fetch.
        SubmitScore.mScore = "15";
        submit(15);
        for (int i = 0; i < 100 && SubmitScore.mScore != null; i++) {
            Thread.sleep(50);
        }
        assertNull(SubmitScore.mScore);
        Phone.waitFor(Alert.class);
        // Dismissing the alert must bring the form back.
        Phone.command(Command.OK);
        Phone.waitFor(SubmitScore.class);
    }
}
