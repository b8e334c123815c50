// Stand-in for the utility library's back-command callback, written from its callers.
package com.selbelor.utilities.MMITMidlet;

/**
 * Called when the BACK command given by MMITMainMidlet.SetBackCommand is chosen.
 */
public interface IExitNotifierInterface {
    public void Exit();
}
