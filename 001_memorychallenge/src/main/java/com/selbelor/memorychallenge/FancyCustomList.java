/*
 * Draws a titled list on a Canvas: paint fills the screen with the theme background, draws a
 * one-row title bar in the highlighted colours, then draws element i on row i + 1. Each element is
 * an Object[]: the one-argument append stores a one-slot array drawn as plain text, and the
 * four-argument append stores name, country, score and image. setTheme must run before the first
 * paint, since paint reads every colour from mTheme.
 */
package com.selbelor.memorychallenge;

import com.selbelor.nokia.uihelpers.CustomList;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A list drawn on a Canvas: a title, then one row per element, in the theme's colours. An element
 * is an Object[] holding a text, or a name, country, score and image.
 */
public class FancyCustomList extends Canvas {

    /**
     * Height of the title bar and of every row; element i starts at y = (i + 1) * 26, so on a
     * 320-pixel canvas element 12 starts at 338, below the screen.
     */
    private static final int ROW_HEIGHT = 26;
    private String mTitle;
    private CustomList.Theme mTheme;
    protected Vector elements = new Vector();

    public FancyCustomList(String aTitle) {
        mTitle = aTitle;
    }

    public void setTheme(CustomList.Theme aTheme) {
        mTheme = aTheme;
    }

    public void append(String aText) {
        elements.addElement(new Object[] {aText});
    }

    public void append(String aName, String aCountry, String aScore, Image aImage) {
        elements.addElement(new Object[] {aName, aCountry, aScore, aImage});
    }

    /**
     * Rows are drawn on one line whatever the policy.
     */
    public void setFitPolicy(int aPolicy) {
    }

    protected void paint(Graphics g) {
        Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        g.setFont(font);
        g.setColor(mTheme.background);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setColor(mTheme.highlightedBackground);
        g.fillRect(0, 0, getWidth(), ROW_HEIGHT);
        g.setColor(mTheme.highlightedForeground);
        g.drawString(mTitle, 4, 4, 0);
        g.setColor(mTheme.foreground);
        for (int i = 0; i < elements.size(); i++) {
            Object[] row = (Object[]) elements.elementAt(i);
            int y = (i + 1) * ROW_HEIGHT;
            // The array length alone picks the layout: one slot is text, and any other length is
            // read as the four-slot row.
            if (row.length == 1) {
                g.drawString((String) row[0], 4, y + 4, 0);
            } else {
                // The image slot may be null; the name is drawn at x 28 either way, leaving the
                // left edge for the icon.
                if (row[3] != null) {
                    g.drawImage((Image) row[3], 2, y + 2, 0);
                }
                g.drawString((String) row[0], 28, y + 4, 0);
                g.drawString((String) row[1], getWidth() / 2, y + 4, 0);
                // Anchoring TOP | RIGHT at width - 4 right-aligns the score whatever its length.
                g.drawString((String) row[2], getWidth() - 4, y + 4, Graphics.TOP | Graphics.RIGHT);
            }
        }
    }
}
