/*
 * Loops in the background, calling its callback with its number and then sleeping the set
 * interval, until StopThread clears the volatile flag; a stop during the sleep ends the loop with
 * no further call.
 */
package com.selbelor.memorychallenge;

public class MMITThread extends Thread
{
	IMmitThreadInterface mCallback;
	volatile boolean mThreadLoop;
	int mSleeptime;
	int mThreadNumber;
	
	public MMITThread(IMmitThreadInterface aNotifier,int aNumber) 
	{
		mCallback = aNotifier;
		mThreadLoop = true;
		mThreadNumber = aNumber;
	}

	public void StartThread(int aSleepTime)
	{
		mSleeptime=aSleepTime;
		// start() works only once per object, so a stopped thread needs a new MMITThread.
		start();
	}
	
	public void SetSleepTime(int aSleepTime)
	{
		mSleeptime = aSleepTime;
	}

	public void StopThread()
	{
		mThreadLoop = false;
	}
	
	public void run()
	{
		int counter = 0;
		while (mThreadLoop) 
		{
			if (mCallback != null)
			{
				mCallback.MMITThreadNotificationCallback(mThreadNumber);
			}
			try
			{
				Thread.sleep(mSleeptime);
			} catch (InterruptedException ex)
			{
				ex.printStackTrace();
			}
		}
	}
}
