package com.selbelor.memorychallenge;

import static org.junit.Assert.assertTrue;

import com.selbelor.scoreserver.ScoreServer;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.ui.Message;
import org.microemu.app.ui.MessageListener;
import org.microemu.device.ui.CommandUI;

/**
 * Starts the game in MicroEmulator without a window, beside a score server of its own, and works
 * its screens as a player does.
 */
public class Phone {

    /**
     * Each start gets a fresh server on port 0, i.e. a free port, and the jad's :8099 is rewritten
     * to that port.
     */
    public static HttpServer server;
    /** Where the edition being played draws its grid, game buttons and result buttons. */
    public static int gridTop, gameButtonY, pauseButtonY, resultButtonY;
    /** What the game handed to the platform, such as URLs. */
    public static List<String> messages = new Vector<String>();

    static {
        Message.addListener(new MessageListener() {
            public void showMessage(int aLevel, String aTitle, String aText, Throwable aError) {
                messages.add(aText);
            }
        });
    }

    public static void start(String aHeight) throws Exception {
        boolean tall = aHeight.equals("400");
        // Layout positions for the 400-pixel edition; every other height gets the 320 values.
        gridTop = tall ? 72 : 45;
        gameButtonY = tall ? 340 : 280;
        pauseButtonY = tall ? 350 : 272;
        resultButtonY = tall ? 350 : 285;
        server = ScoreServer.start(0);
        // The path is relative to a module folder, so both 001 and 002 read 001's jad.
        String jad = new String(Files.readAllBytes(Paths.get("../001_memorychallenge/MemoryChallenge.jad")), "UTF-8");
        File file = File.createTempFile("MemoryChallenge", ".jad");
        file.deleteOnExit();
        // Points the jad's score server address at this run's port.
        Files.write(file.toPath(), jad.replace(":8099", ":" + server.getAddress().getPort()).getBytes("UTF-8"));
        // --usesystemclassloader lets the test read the MIDlet's own static fields, such as
        // MainCanvas.mGameState.
        Headless.main(new String[] {"--usesystemclassloader", "--resizableDevice", "240", aHeight,
                "--propertiesjad", file.getPath(), MainMIDlet.class.getName()});
        waitFor(MainMenu.class);
    }

    public static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    public static <T> T waitFor(Class<T> aType) throws InterruptedException {
        // Polls up to 200 × 50 ms = 10 s, then fails naming the screen actually shown.
        for (int i = 0; i < 200 && !aType.isInstance(display().getCurrent()); i++) {
            Thread.sleep(50);
        }
        assertTrue("showing " + display().getCurrent(), aType.isInstance(display().getCurrent()));
        return aType.cast(display().getCurrent());
    }

    /**
     * Taps the screen through the emulator's event queue, and waits until the tap is handled, or
     * for 2 s where the tap ended the MIDlet.
     */
    public static void tap(int x, int y) throws InterruptedException {
        display().pointerPressed(x, y);
        final CountDownLatch handled = new CountDownLatch(1);
        display().getDisplay().callSerially(new Runnable() {
            public void run() {
                handled.countDown();
            }
        });
        // If the 2 s run out, await returns false instead of failing, so a tap that ends the
        // MIDlet does not block the test.
        handled.await(2, TimeUnit.SECONDS);
    }

    /** Chooses the current screen's command of the given type, as its soft key does. */
    public static void command(int aType) {
        Displayable current = display().getCurrent();
        Vector commands = display().getCurrentUI().getCommandsUI();
        for (int i = 0; i < commands.size(); i++) {
            Command c = ((CommandUI) commands.elementAt(i)).getCommand();
            if (c.getCommandType() == aType) {
                display().commandAction(c, current);
                return;
            }
        }
        // Fails when the current screen has no command of that type.
        throw new AssertionError("no such command on " + current);
    }

    public static void waitForMessage(String aText) throws InterruptedException {
        // Matches the text anywhere in any message, polling for up to 5 s.
        for (int i = 0; i < 100 && !messages.toString().contains(aText); i++) {
            Thread.sleep(50);
        }
        assertTrue(messages.toString(), messages.toString().contains(aText));
    }

    /** Plays as the menu's Play button does, taps to play and waits out the countdown. */
    public static MainCanvas play() throws Exception {
        waitFor(MainMenu.class);
        tap(120, 100);
        return begin(waitFor(MainCanvas.class));
    }

    /** Taps to play the shown game and waits out the countdown. */
    public static MainCanvas begin(MainCanvas game) throws Exception {
        tap(120, 160);
        // mMainObject stays null until the countdown ends, so this waits for it for up to 10 s.
        for (int i = 0; i < 200 && field(game, "mMainObject") == null; i++) {
            Thread.sleep(50);
        }
        return game;
    }

    public static Objects cell(MainCanvas aGame, int aIndex) throws Exception {
        return (Objects) ((Vector) field(aGame, "mVectorObject")).elementAt(aIndex);
    }

    /** Taps cell aIndex of the grid, once it shows white again. */
    public static void tapCell(MainCanvas aGame, int aIndex) throws Exception {
        // Waits up to 5 s for id 31, the white face, then taps anyway.
        for (int i = 0; i < 100 && cell(aGame, aIndex).id != 31; i++) {
            Thread.sleep(50);
        }
        // The grid has 4 columns of 44 px from x 39 and from y gridTop, and +20 aims near a cell's
        // middle. Cell 5 at 320 is tapped at (103, 109).
        tap(39 + aIndex % 4 * 44 + 20, gridTop + aIndex / 4 * 44 + 20);
    }

    /** The grid index of the object shown at the bottom. */
    public static int target(MainCanvas aGame) throws Exception {
        int id = ((Objects) field(aGame, "mMainObject")).id;
        for (int i = 0; i < MainCanvas.mTotalObjects; i++) {
            if (aGame.mObjectID[i] == id) {
                return i;
            }
        }
        throw new AssertionError("target " + id + " is not in the grid");
    }

    public static Object field(Object aObject, String aName) throws Exception {
        // getDeclaredField finds only fields declared on the exact runtime class.
        Field field = aObject.getClass().getDeclaredField(aName);
        field.setAccessible(true);
        return field.get(aObject);
    }
}
