/*
 * Declares one callback, LoadFlag, which receives a flag name string.
 */
package com.selbelor.memorychallenge;

public interface LoadingFlagCallBack {
	public void LoadFlag(String flagName);
}
