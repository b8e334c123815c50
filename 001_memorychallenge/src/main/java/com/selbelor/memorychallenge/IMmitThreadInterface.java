/*
 * Callback that MMITThread invokes on each tick, passing its number.
 */
package com.selbelor.memorychallenge;

public interface IMmitThreadInterface 
{
	public void MMITThreadNotificationCallback(int aNumber);
}
