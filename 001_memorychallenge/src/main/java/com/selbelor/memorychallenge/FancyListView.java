/*
 * Builds a "Top Players" list screen on FancyCustomList, themed from the parent MIDlet's display
 * and filled from parallel arrays in one of two constructors. Both filling constructors add a back
 * command, and commandAction answers it by setting the main MIDlet's display to its score canvas.
 */
package com.selbelor.memorychallenge;

import com.selbelor.nokia.uihelpers.CustomList;
import com.selbelor.utilities.MMITMidlet.MMITMainMidlet;

import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class FancyListView extends FancyCustomList 
	implements CommandListener{

	
	private final int MAX_ITEMS = 10;
	private Command mBackCommand;
	/**
	 * Filled only by the four-array constructor, with one slot per appended row; the other slots
	 * stay null.
	 */
	public Image[] thumbnail = new Image[MAX_ITEMS];
	
	
	public FancyListView(String title) {
		super(title);
	}


	public FancyListView(MIDlet parent, String[] aName,
							String[] aCountry,String[] aScore) {
		super("Top Players");
		
		setTheme(CustomList.createTheme(Display.getDisplay(parent)));
		int itemIndex=0;
		
		
		// Since itemIndex advances only on a non-null name, the first null stops all further
		// appends: names {A, B, null, ...} give two rows. The arrays need ten slots unless a null
		// comes earlier.
		for (int i = 0; i < MAX_ITEMS; i++) {
			if (aName[itemIndex] != null) {
				thumbnail[itemIndex]=MMITMainMidlet.loadImage("gameImage/thumbnail.png");
				append(aName[itemIndex],aCountry[itemIndex],aScore[itemIndex],thumbnail[itemIndex]);
				itemIndex++;
			}
		}
		setFitPolicy(0);
		mBackCommand = new Command("back", Command.BACK, 1);
		addCommand(mBackCommand);
		setCommandListener(this);
	}

	public Vector getObjects()
	{
		// Returns the superclass's elements vector itself.
		return elements;
	}
	
	public FancyListView(MIDlet parent, String[] aName) {
		super("Top Players");
		
		setTheme(CustomList.createTheme(Display.getDisplay(parent)));
		System.out.println("here...............");
		int itemIndex = 0;

		for (int i = 0; i < MAX_ITEMS; i++) {
			if (aName[itemIndex] != null) {
				append(aName[itemIndex]);
				itemIndex++;
			}
		}
		
		setFitPolicy(0);
		mBackCommand = new Command("back", Command.BACK, 1);
		addCommand(mBackCommand);
		setCommandListener(this);
	}

	public void image()
	{
	}
	public void commandAction(Command c, Displayable d) {
		if (c == mBackCommand) {
			MainMIDlet.mMainMidlet.mDisplay.setCurrent(MainMIDlet.mMainMidlet.mScoreCanvas);
		}
	}

}
