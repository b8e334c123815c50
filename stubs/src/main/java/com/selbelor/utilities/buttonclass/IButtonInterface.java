// Stand-in for the utility library's button callback, written from its callers.
package com.selbelor.utilities.buttonclass;

public interface IButtonInterface {
    /**
     * Called with the button's id when a press lands on it.
     */
    public void ButtonClickNotification(int aButtonId);
}
