/*
 * A single game object drawn from the image at object/<id>.png at a fixed position. Its hit
 * rectangle is sized from that image when it is constructed. load changes the id and image but not
 * the position or rectangle, and clear drops the image.
 */
package com.selbelor.memorychallenge;

import com.selbelor.utilities.MMITMidlet.MMITMainMidlet;
import com.selbelor.utilities.rectangle.Rectangle;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Objects {

    private Image mImageObject;
    private int mObjectX, mObjectY;
    private int mObjectWidth, mObjectHeight;
    public Rectangle mRectangleObject;
    public int id;

    public Objects(int x, int y, int id) {
        this.mObjectX = x;
        this.mObjectY = y;
        this.id = id;
        mImageObject = MMITMainMidlet.loadImage("object/" + id + ".png");
        mObjectWidth = mImageObject.getWidth();
        mObjectHeight = mImageObject.getHeight();
        // The rectangle spans from the top-left to the bottom-right corner; a 40×30 image at 10,
        // 20 gives 10, 20, 50, 50.
        mRectangleObject = new Rectangle(mObjectX, mObjectY, mObjectX + mObjectWidth, mObjectY + mObjectHeight, false);
    }

    public Objects(int x, int y, int id, MainCanvas mCanvas) {
        this.mObjectX = x;
        this.mObjectY = y;
        this.id = id;
        mImageObject = MMITMainMidlet.loadImage("object/" + this.id + ".png");
        mObjectWidth = mImageObject.getWidth();
        mObjectHeight = mImageObject.getHeight();
        mRectangleObject = new Rectangle(mObjectX, mObjectY, mObjectX + mObjectWidth, mObjectY + mObjectHeight, false);
    }

    public void load(int id) {
        this.id = id;
        // The rectangle keeps the size of the first image, so replacement images of a different
        // size will not match its bounds.
        mImageObject = MMITMainMidlet.loadImage("object/" + id + ".png");
    }

    public void paint(Graphics g) {
        g.drawImage(mImageObject, mObjectX, mObjectY, 0);
    }

    public void clear() {
        // Calling paint after this passes a null image to drawImage until load is called again.
        mImageObject = null;
    }
}
