// Stand-in for the utility library's MIDlet helper, written from its callers.
package com.selbelor.utilities.MMITMidlet;

import com.selbelor.utilities.advertisement_v3.BannerStarterImpl;

import java.io.IOException;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/**
 * Keeps the layout size, the MIDlet and its Display, and offers images, a BACK command and the
 * browser to the screens.
 */
public class MMITMainMidlet {

    public static MIDlet mMidlet;
    public static Display mDisplay;
    private static int mScreenWidth;
    private static int mScreenHeight;

    public static void InitializeMMITMidlet(int aWidth, int aHeight, MIDlet aMidlet, Display aDisplay, String aBlockFile) {
        mScreenWidth = aWidth;
        mScreenHeight = aHeight;
        mMidlet = aMidlet;
        mDisplay = aDisplay;
        BannerStarterImpl.mBlockFileName = aBlockFile;
    }

    public static int GetScreenWidth() {
        return mScreenWidth;
    }

    public static int GetScreenHeight() {
        return mScreenHeight;
    }

    /**
     * Loads "/res/" + aPath from the jar; null when it cannot be read.
     */
    public static Image loadImage(String aPath) {
        try {
            return Image.createImage("/res/" + aPath);
        } catch (IOException e) {
            System.out.println("image not found: /res/" + aPath);
            return null;
        }
    }

    /**
     * Gives the displayable a BACK command that calls aNotifier.Exit().
     */
    public static void SetBackCommand(Displayable aDisplayable, final IExitNotifierInterface aNotifier) {
        final Command back = new Command("Back", Command.BACK, 1);
        aDisplayable.addCommand(back);
        aDisplayable.setCommandListener(new CommandListener() {
            public void commandAction(Command c, Displayable d) {
                if (c == back) {
                    aNotifier.Exit();
                }
            }
        });
    }

    /**
     * Nokia phones that have a single hardware back key report it in this system property.
     */
    public static boolean IsHardwareBackKeySupported() {
        return "OnekeyBack".equals(System.getProperty("com.nokia.keyboard.type"));
    }

    public static void LaunchBrowser(String aUrl) {
        try {
            mMidlet.platformRequest(aUrl);
        } catch (ConnectionNotFoundException e) {
            e.printStackTrace();
        }
    }
}
