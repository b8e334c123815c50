/*
 * Five shared GameState instances, each wrapping a distinct number from 1 to 5 that State()
 * returns; the private constructor blocks any others.
 */
package com.selbelor.memorychallenge;

// Fixed set of game states, compared by reference.
public class GameState 
{
 final private int state;

 public static final GameState PAUSED = new GameState(1);
 public static final GameState PLAYING = new GameState(2);
 public static final GameState GAMEOVER = new GameState(3);
 public static final GameState GAMEINITIAL = new GameState(4);
 public static final GameState GAMECOMPLETED = new GameState(5);

 private GameState(int state_)
 {

	state = state_;

 }


 public int State()
 {
	return state;
 }
}
