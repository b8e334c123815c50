// Stand-in for the utility library's help screen, written from its callers.
package com.selbelor.utilities.canvas;

import com.selbelor.utilities.MMITMidlet.MMITMainMidlet;
import com.selbelor.utilities.buttonclass.ButtonClass;
import com.selbelor.utilities.buttonclass.IButtonInterface;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

/**
 * An AboutCanvas with a button that also returns to the displayable handed in.
 */
public class AboutProductCanvas extends AboutCanvas implements IButtonInterface {

    private ButtonClass mButton;

    public AboutProductCanvas(String aImage, String aButtonImage, String aButtonPressedImage, Displayable aReturnTo) {
        super(aImage, aReturnTo);
        setFullScreenMode(true);
        mButton = new ButtonClass(aButtonImage, aButtonPressedImage, 0, 0, 1, this);
    }

    public void SetXYPositionOfButton(int x, int y) {
        mButton.SetCordinates(x, y);
    }

    protected void paint(Graphics g) {
        super.paint(g);
        mButton.DrawButtons(g);
    }

    protected void pointerPressed(int x, int y) {
        mButton.IsButtonPointerPressed(x, y);
    }

    public void ButtonClickNotification(int aButtonId) {
        MMITMainMidlet.mDisplay.setCurrent(mReturnTo);
    }
}
