// Stand-in for the UI helper library's list theme, written from its callers.
package com.selbelor.nokia.uihelpers;

import javax.microedition.lcdui.Display;

/**
 * Builds a list theme from the colours that the device's Display reports.
 */
public class CustomList {

    public static class Theme {
        public int background;
        public int foreground;
        public int highlightedBackground;
        public int highlightedForeground;
    }

    public static Theme createTheme(Display aDisplay) {
        Theme theme = new Theme();
        theme.background = aDisplay.getColor(Display.COLOR_BACKGROUND);
        theme.foreground = aDisplay.getColor(Display.COLOR_FOREGROUND);
        theme.highlightedBackground = aDisplay.getColor(Display.COLOR_HIGHLIGHTED_BACKGROUND);
        theme.highlightedForeground = aDisplay.getColor(Display.COLOR_HIGHLIGHTED_FOREGROUND);
        return theme;
    }
}
