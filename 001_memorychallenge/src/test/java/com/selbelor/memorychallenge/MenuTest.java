/*
 * Checks the main menu reached after the splash at height 320: its seven buttons, that About
 * returns on Back and Help through its own button, the URLs the menu and level-failed buttons hand
 * to the platform, and that both the Exit button and Back end the MIDlet. Taps use fixed
 * coordinates for the 240x320 layout.
 */
package com.selbelor.memorychallenge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.selbelor.utilities.canvas.AboutCanvas;
import com.selbelor.utilities.canvas.AboutProductCanvas;

import javax.microedition.lcdui.Command;

import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;

public class MenuTest {

    private MainMenu menu;

    @Before
    public void start() throws Exception {
        Phone.start("320");
        menu = Phone.waitFor(MainMenu.class);
    }

    @Test
    public void theMenuShowsSevenButtonsAfterTheSplash() throws Exception {
        // Read by reflection through Phone.field.
        Object[] buttons = (Object[]) Phone.field(menu, "mMenuButton");
        assertEquals(7, buttons.length);
        for (int i = 0; i < buttons.length; i++) {
            assertNotNull(buttons[i]);
        }
    }

    @Test
    public void aboutAndHelpReturnToTheMenu() throws Exception {
        Phone.tap(120, 220);
        Phone.waitFor(AboutCanvas.class);
        Phone.command(Command.BACK);
        Phone.waitFor(MainMenu.class);
        Phone.tap(80, 285);
        Phone.waitFor(AboutProductCanvas.class);
        Phone.tap(200, 285);
        Phone.waitFor(MainMenu.class);
    }

    @Test
    public void storeLikeAndRateUsHandTheirUrlToThePlatform() throws Exception {
        Phone.tap(120, 185);
        Phone.waitForMessage("moreapps.aspx?client=100");
        Phone.tap(130, 285);
        Phone.waitForMessage("facebook.com/pages/");
        // The rate button belongs to the level-failed screen, so that screen is shown directly.
        Phone.display().setCurrent(new LevelFailed(MainMIDlet.mMainMidlet));
        Phone.waitFor(LevelFailed.class);
        Phone.tap(120, 295);
        Phone.waitForMessage("rate_us.aspx?id=MemoryChallenge_J2me&clientid=100");
    }

    @Test
    public void theExitButtonEndsTheMidlet() throws Exception {
        Phone.tap(180, 285);
        waitForTheEnd();
    }

    @Test
    public void backInTheMenuEndsTheMidlet() throws Exception {
        Phone.command(Command.BACK);
        waitForTheEnd();
    }

    private static void waitForTheEnd() throws InterruptedException {
        // Polls up to 100 times at 50 ms, about 5 s, until the emulator's current MIDlet is no
        // longer this game.
        for (int i = 0; i < 100 && MIDletBridge.getCurrentMIDlet() instanceof MainMIDlet; i++) {
            Thread.sleep(50);
        }
        assertTrue(String.valueOf(MIDletBridge.getCurrentMIDlet()), !(MIDletBridge.getCurrentMIDlet() instanceof MainMIDlet));
    }
}
