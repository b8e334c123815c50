// Stand-in for the utility library's image button, written from its callers.
package com.selbelor.utilities.buttonclass;

import com.selbelor.utilities.MMITMidlet.MMITMainMidlet;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * An image button: drawn with its normal image, or with its pressed image once after a press.
 */
public class ButtonClass {

    // Click sounds; this stand-in plays none.
    public static boolean mSoundOnStatus;
    private Image mImage;
    private Image mPressedImage;
    private int mX, mY, mWidth, mHeight;
    private int mId;
    private boolean mPressed;
    private IButtonInterface mListener;

    public ButtonClass(String aImage, String aPressedImage, int aX, int aY, int aId, IButtonInterface aListener) {
        mImage = MMITMainMidlet.loadImage(aImage);
        mPressedImage = MMITMainMidlet.loadImage(aPressedImage);
        mWidth = mImage.getWidth();
        mHeight = mImage.getHeight();
        mX = aX;
        mY = aY;
        mId = aId;
        mListener = aListener;
    }

    public void SetCordinates(int aX, int aY) {
        mX = aX;
        mY = aY;
    }

    public int GetWidthOfImage() {
        return mWidth;
    }

    public void DrawButtons(Graphics g) {
        g.drawImage(mPressed ? mPressedImage : mImage, mX, mY, 0);
        mPressed = false;
    }

    public void IsButtonPointerPressed(int x, int y) {
        if (x >= mX && x < mX + mWidth && y >= mY && y < mY + mHeight) {
            mPressed = true;
            mListener.ButtonClickNotification(mId);
        }
    }

    /**
     * Drops the images; the button still answers presses at its place.
     */
    public void ClearButton() {
        mImage = null;
        mPressedImage = null;
    }
}
