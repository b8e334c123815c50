package com.selbelor.memorychallenge;

/**
 * Callback for the end of sound playback. The number identifies the source.
 */
public interface IMmitSoundPlayerInterface 
{
	/*
	 * Called when sound playback has completed
	 */
	public void MMITSoundPlayCompleted(int aNumber);
	
}
