// Stand-in for the utility library's rectangle, written from its callers.
package com.selbelor.utilities.rectangle;

/**
 * The box from (left, top) up to, not including, (right, bottom).
 */
public class Rectangle {

    private int mLeft, mTop, mRight, mBottom;

    /**
     * Every caller passes false as the last argument; this stand-in has no use for it.
     */
    public Rectangle(int aLeft, int aTop, int aRight, int aBottom, boolean aFlag) {
        mLeft = aLeft;
        mTop = aTop;
        mRight = aRight;
        mBottom = aBottom;
    }

    public boolean contains(int x, int y) {
        return x >= mLeft && x < mRight && y >= mTop && y < mBottom;
    }
}
