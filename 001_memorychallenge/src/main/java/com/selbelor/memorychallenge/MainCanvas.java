/*
 * Runs one round of a memory game on a full-screen canvas. showNotify draws distinct ids from 1 to
 * 30, lays out one cell per id, loads the images and starts a tick thread. A tap on the opening
 * screen starts play. The tick thread then steps through five number images, blanks every cell and
 * names a target. After that, a tap on a blank cell either reveals the target for 5 points or
 * costs a move. The tick callback and the touch handler share the game state, counters and cell
 * vectors, and paint draws from them.
 */
package com.selbelor.memorychallenge;

import com.selbelor.utilities.MMITMidlet.IExitNotifierInterface;
import com.selbelor.utilities.MMITMidlet.MMITMainMidlet;
import com.selbelor.utilities.advertisement_v3.BannerStarterImpl;
import com.selbelor.utilities.buttonclass.ButtonClass;
import com.selbelor.utilities.buttonclass.IButtonInterface;
import com.selbelor.utilities.tools.FileHandler;
import com.nokia.mid.ui.DeviceControl;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MainCanvas extends Canvas implements IMmitThreadInterface,IButtonInterface,IMmitSoundPlayerInterface{

    private Image mImageBg;
    private Image mImageTap;
    private Image mImagePauseBg;
    private Image[] mImageCount=new Image[5];

    private ButtonClass mButtonHelp;
    private ButtonClass mButtonBack;
    private ButtonClass[] mButtonGame=new ButtonClass[3];

    private final int MMITTHREAD_OBJECT=1;

    private final int BUTTON_ID_HELP=1;
    private final int BUTTON_ID_BACK=2;
    private final int BUTTON_ID_RESUME=4;
    private final int BUTTON_ID_NEWGAME=5;
    private final int BUTTON_ID_BACKHOME=6;

    /**
     * Id of a blank cell; it lies outside the 1 to 30 range that getRandomNonrepeat draws from, so
     * it never equals a real cell id.
     */
    private final int WHITE_IMAGE=31;

    private final int BACKGROUND_SOUND=1;
    private final int GAMEOVER_SOUND=2;
    private final int WRONG_SOUND=3;
    private final int COMPLETE_SOUND=4;
    private final int POSITIVE_SOUND=5;

    /**
     * Index into mObjectID of the current target; a hit zeroes that slot to mark the id as found.
     */
    private int mIdIndex;
    private int mScreenWidth;
    private int mScreenHeight;
    private int mNumberIndex;
    private int mNumberCounter=0;
    private int mObjectCounter=0;
    private int mHelpCounter=0;
    private int mScreenCounter=0;
    private int mWrongObjectCounter=0;
    /**
     * Cell revealed by the latest wrong tap; it is blanked again after 5 ticks or on the next
     * wrong tap.
     */
    private int mWrongObjectIndex;

    /**
     * Real id of each cell, indexed like mVectorObject; showNotify and a new game replace it with
     * an array of exactly mTotalObjects entries.
     */
    public int[] mObjectID=new int[20];

    /**
     * Static, so the cell and move counts outlive this canvas; showNotify reloads mTotalMove from
     * storage but keeps mTotalObjects as it stands.
     */
    public static int mTotalObjects=2;
    public static int mTotalMove=10;

    private boolean isShowCount=true;
    private boolean isHelpShow=false;
    private boolean isWrongObjectShow=false;


    /**
     * mVectorObject holds the playable cells; mVectorTemp holds a same-sized copy, drawn on the
     * opening screen and while help is shown.
     */
    private Vector mVectorObject=new Vector(1,1);
    private Vector mVectorTemp=new Vector(1,1);

    private Objects mObject;
    private Objects mMainObject;
    private MMITThread mMITThreadObject;
    private MainMIDlet mMainMIDlet;
    private SoundPlayer mSoundPlayer;

    
    public static GameState mGameState=GameState.GAMEINITIAL;

    public MainCanvas(MainMIDlet aMIDlet)
    {
        mMainMIDlet=aMIDlet;
        setFullScreenMode(true);
        mScreenWidth=MMITMainMidlet.GetScreenWidth();
        mScreenHeight=MMITMainMidlet.GetScreenHeight();

        // The device back key pauses a running game; from any other state it leaves for the main
        // menu through the full-screen ad handler.
        MMITMainMidlet.SetBackCommand(this, new IExitNotifierInterface(){
           public void Exit()
           {
               
               if(mGameState==GameState.PLAYING)
               {
                    mGameState=GameState.PAUSED;
               }
               else{
                   
                   BannerStarterImpl.mAdsHandler.StartFullScreenAdsSkipIfFull(new MainMenu(mMainMIDlet));

               }
              
           }
        });

    }
    protected void showNotify()
    {
        super.showNotify();
                 
         // Score and move count come from storage on every show; hideNotify writes 0 and 10 to the
         // same keys.
         MainMIDlet.mGameScore=Integer.parseInt(FileHandler.ReadData("Scores", "0"));
         mTotalMove=Integer.parseInt(FileHandler.ReadData("Move", "10"));
         mGameState=GameState.GAMEINITIAL;
         mObjectID=new int[20];
         // Only the first mTotalObjects ids are drawn, all distinct and within 1 to 30.
         mObjectID=getRandomNonrepeat(1, 30);
         mImageBg=MMITMainMidlet.loadImage("gameImage/background.jpg");
         mImageTap=MMITMainMidlet.loadImage("gameImage/taptoplay.png");
         mImagePauseBg=MMITMainMidlet.loadImage("pause/pausedbg.jpg");

         

         for(int i=0;i<mImageCount.length;i++)
         {
             mImageCount[i]=MMITMainMidlet.loadImage("number/"+(i+1)+".png");
         }

         // The three pause buttons get ids 4, 5 and 6 (resume, new game, back home) and sit 70
         // pixels apart from x=40 at y=272; the last one uses the game back-button images.
         for(int i=0;i<mButtonGame.length;i++)
         {
             if(i==mButtonGame.length-1)
             {
                 mButtonGame[i]=new ButtonClass("gameButton/3.png","gameButton/3s.png",0,0,BUTTON_ID_RESUME+i,this);
             }
             else{
                mButtonGame[i]=new ButtonClass("pause/"+(i+1)+".png","pause/"+(i+1)+"s.png",0,0,BUTTON_ID_RESUME+i,this);
             }
            mButtonGame[i].SetCordinates(40+i*70,272);
         }

         // The countdown starts at the last number image, index 4, and steps down to 0.
         mNumberIndex=mImageCount.length-1;
         mObjectCounter=0;
         isShowCount=true;

         mButtonHelp=new ButtonClass("gameButton/help.png","gameButton/helps.png",33,278,BUTTON_ID_HELP,this);
         mButtonBack=new ButtonClass("gameButton/3.png","gameButton/3s.png",185,280,BUTTON_ID_BACK,this);

         loadObjects();

         
         mSoundPlayer=new SoundPlayer(this);

         // The thread reports to MMITThreadNotificationCallback with MMITTHREAD_OBJECT, and every
         // timer below counts its ticks; it starts last, so the images, cells and buttons exist
         // before the first tick.
         mMITThreadObject=new MMITThread(this,MMITTHREAD_OBJECT);
         mMITThreadObject.StartThread(100);
         
      }
     // Lays the objects out in a grid, four per row
     private void loadObjects()
     {
        // Cell i sits in column i mod 4 and row i/4, 44 pixels apart from (39,45); for example,
        // i=5 lands at (83,89). mObjectID must hold at least mTotalObjects entries.
        for(int i=0,j=0;i<mTotalObjects;i++,j++)
         {
             if(j==4)
             {
                 j=0;
             }
             
             mVectorObject.addElement(new Objects(39+j*44,45+i/4*44,mObjectID[i],this));
         }

         for(int i=0,j=0;i<mTotalObjects;i++,j++)
         {
             if(j==4)
             {
                 j=0;
             }
             // The copy starts blank, so the opening screen shows no ids.
             mVectorTemp.addElement(new Objects(39+j*44,45+i/4*44,WHITE_IMAGE));
         }
     }
     protected void paint(Graphics g)
     {
         if(mGameState!=GameState.PAUSED)
         {

             g.drawImage(mImageBg,0,0,0);
             // Moves left and score are drawn as text in the header.
             g.drawString(""+mTotalMove,195,7,0);
             g.drawString(""+MainMIDlet.mGameScore,65,7,0);


             if(mGameState!=GameState.GAMEINITIAL)
             {
                 for(int i=0;i<mVectorObject.size();i++)
                 {
                     // While help is shown, the mVectorTemp cells are painted instead; after the
                     // tap to start they hold the real ids, so the answer layout is briefly
                     // revealed.
                     if(!isHelpShow)
                     {
                        mObject=(Objects)mVectorObject.elementAt(i);
                     }
                     else{
                         mObject=(Objects)mVectorTemp.elementAt(i);
                     }
                     mObject.paint(g);
                 }
             }

              if(mGameState==GameState.GAMEINITIAL)
             {
                for(int i=0;i<mVectorObject.size();i++)
                 {
                     mObject=(Objects)mVectorTemp.elementAt(i);
                     mObject.paint(g);
                 }
                
                 // Centres the tap prompt over the blank grid.
                 g.drawImage(mImageTap,(mScreenWidth-mImageTap.getWidth())/2,(mScreenHeight-mImageTap.getHeight())/2,0);
            }
            else if(isShowCount)
            {

                 // During the countdown, the number image for mNumberIndex fills the place below
                 // the grid.
                 g.drawImage(mImageCount[mNumberIndex],109,280,0);
            }

             // Once the countdown is over, the target is drawn at (100,270), below the grid.
             if(!isShowCount&&mMainObject!=null)
             {
                mMainObject.paint(g);
             }

             mButtonHelp.DrawButtons(g);
             mButtonBack.DrawButtons(g);
        }
        else if(mGameState==GameState.PAUSED)
        {
            // The paused screen replaces the whole game view with the pause background and its
            // three buttons.
            g.drawImage(mImagePauseBg,0,0,0);

             for(int i=0;i<mButtonGame.length;i++)
             {
                
                mButtonGame[i].DrawButtons(g);

             }
        }
     }

    protected void pointerPressed(int x,int y)
    {
        super.pointerPressed(x,y);

        if(mGameState==GameState.GAMEINITIAL)
        {
              mGameState=GameState.PLAYING;
              // Leaving the initial state rebuilds mVectorTemp with the real ids, so that a help
              // request can later show them.
              mVectorTemp.removeAllElements();
              for(int i=0,j=0;i<mTotalObjects;i++,j++)
              {
                  if(j==4)
                  {
                      j=0;
                  }
                  mVectorTemp.addElement(new Objects(39+j*44,45+i/4*44,mObjectID[i]));
              }
        }
        else if(mGameState==GameState.PLAYING&&!isShowCount)
        {
             // Only a cell showing the blank image reacts, and the loop stops at the first such
             // cell hit.
             for(int i=0;i<mVectorObject.size();i++)
             {
                mObject=(Objects)mVectorObject.elementAt(i);

                if(mObject.mRectangleObject.contains(x, y)&&mObject.id==WHITE_IMAGE)
                {
                      // A hit compares the cell's real id with the target; the ids are distinct,
                      // so this matches only the cell at mIdIndex.
                      if(mObjectID[i]==mMainObject.id)
                      {
                         mObjectCounter++;
                         // Zeroing the target's slot removes it from the random pick below.
                         mObjectID[mIdIndex]=0;
                         MainMIDlet.mGameScore+=5;
                         playSound(POSITIVE_SOUND);

                         // The found cell keeps showing its id for the rest of the round.
                         mObject.load(mMainObject.id);
                         if(mObjectCounter<mTotalObjects)
                         {
                            
                             // Retries random slots until one with a nonzero id turns up. This
                             // ends because fewer than mTotalObjects targets are found, so a
                             // nonzero slot remains. For example, with 2 cells and slot 0 found,
                             // only num=2 is accepted.
                             int num=RandomNumberGenerator.GetRandomNumber(1, mTotalObjects);
                             while(true)
                             {
                                
                                 num=RandomNumberGenerator.GetRandomNumber(1, mTotalObjects);
                                 if(mObjectID[num-1]!=0)
                                 {
                                         break;
                                 }
                                 
                             }
                           mMainObject=new Objects(100,270,mObjectID[num-1]);
                           mIdIndex=num-1;

                         }
                         else
                         {
                             // With every cell found, the target is blanked and the state changes;
                             // the tick callback switches screens 10 ticks later.
                             mMainObject=new Objects(100,270,WHITE_IMAGE);
                             playSound(COMPLETE_SOUND);
                             mGameState=GameState.GAMECOMPLETED;
                        }
                      }
                      else if(mObject.id==WHITE_IMAGE)
                      {
                          // A miss costs a move; at 0 the round ends and the count is held at 0.
                          mTotalMove--;
                          if(mTotalMove<=0)
                          {
                               mGameState=GameState.GAMEOVER;
                               playSound(GAMEOVER_SOUND);
                               mTotalMove=0;
                          }
                          else
                          {
                             playSound(WRONG_SOUND);
                          }
                          
                          // A cell still shown from an earlier wrong tap turns white first, and
                          // the new one gets the full 5 ticks.
                          if(isWrongObjectShow)
                          {
                              ((Objects)mVectorObject.elementAt(mWrongObjectIndex)).load(WHITE_IMAGE);
                          }
                          mWrongObjectCounter=0;
                          mWrongObjectIndex=i;
                          isWrongObjectShow=true;
                          // The missed cell briefly shows its real id until the tick callback
                          // blanks it again.
                          mObject.load(mObjectID[i]);
                      }
                         break;
                    
                  
                }
                 
            }

              // Buttons are checked only in this branch, so help and back respond only after the
              // countdown and while playing.
              mButtonBack.IsButtonPointerPressed(x, y);
              mButtonHelp.IsButtonPointerPressed(x, y);
         
        }
         else if(mGameState==GameState.PAUSED)
        {
          for(int i=0;i<mButtonGame.length;i++)
          {

              // Each pause button reports a hit through ButtonClickNotification with its id.
              mButtonGame[i].IsButtonPointerPressed(x, y);


            
          }
        }
        repaint();
    }

    /**
     * Called by the tick thread; all play timers advance only in PLAYING, so pausing freezes the
     * countdown, the help view and the wrong-cell view.
     */
    public void MMITThreadNotificationCallback(int aNumber)
    {
        switch(aNumber)
        {
            case MMITTHREAD_OBJECT:
            {
                if(mGameState==GameState.PLAYING)
                {
                    
                     // Each number image stays for 10 ticks: index 4 drops to 0 by tick 40, and
                     // the count ends at tick 50.
                     if(isShowCount)
                     {
                        mNumberCounter++;
                     }
                    
                    // Outside the countdown mNumberCounter stays 0, so this branch does nothing.
                    if(mNumberCounter>=10)
                    {
                         mNumberCounter=0;
                         // When the countdown ends, a first target is picked from any cell and
                         // every cell is turned white; the index never drops below 0, which paint
                         // may still read.
                         if(mNumberIndex==0)
                         {
                             isShowCount=false;
                             // The first target can be any cell, numbered 1 to mTotalObjects,
                             // hence num-1.
                             int num=RandomNumberGenerator.GetRandomNumber(1, mTotalObjects);
                             mMainObject=new Objects(100,270,mObjectID[num-1]);
                             mIdIndex=num-1;
                             // The tick thread uses no shared mObject, which a tap or paint may
                             // be using at the same time.
                             for(int i=0;i<mVectorObject.size();i++)
                             {
                                 ((Objects)mVectorObject.elementAt(i)).load(WHITE_IMAGE);
                             }

                         }
                         else
                         {
                             mNumberIndex--;
                         }
                     }
                    // Help stays for 11 ticks, since the counter must pass 10.
                    if(isHelpShow)
                    {
                        mHelpCounter++;
                        if(mHelpCounter>10)
                        {
                            mHelpCounter=0;
                            isHelpShow=false;
                        }
                    }
                    // A wrongly tapped cell stays revealed for 5 ticks.
                    if(isWrongObjectShow)
                    {
                        mWrongObjectCounter++;
                        if(mWrongObjectCounter>4)
                        {
                            mWrongObjectCounter=0;
                            isWrongObjectShow=false;
                            ((Objects)mVectorObject.elementAt(mWrongObjectIndex)).load(WHITE_IMAGE);
                        }
                    }
                    
                     
                }
                
                else if(mGameState==GameState.GAMEOVER||mGameState==GameState.GAMECOMPLETED)
                {
                    mScreenCounter++;
                    
                    // Waits 10 ticks so the end state can be seen before switching screens, then
                    // counts again, so one screen is built, not one on every tick until the canvas
                    // is hidden.
                    if(mScreenCounter>=10)
                    {
                          mScreenCounter=0;
                          if(mGameState==GameState.GAMECOMPLETED)
                          {
                              BannerStarterImpl.mAdsHandler.StartFullScreenAdsSkipIfFull(new LevelComplete(mMainMIDlet));
                          }
                          else
                          {
                              BannerStarterImpl.mAdsHandler.StartFullScreenAdsSkipIfFull(new LevelFailed(mMainMIDlet));
                          }

                    }
                    
                }
            }
            break;
        }
    // Every tick repaints, whatever the state.
    repaint();

    // Sets the Nokia display light to level 100 on each tick, so the backlight stays lit while the
    // canvas runs.
    DeviceControl.setLights(0,100);
  }

    /**
     * Receives clicks from each ButtonClass built with this canvas as listener; buttonId is the id
     * given at construction.
     */
    public void ButtonClickNotification(int buttonId)
    {
        switch(buttonId)
        {
            case BUTTON_ID_HELP:
                 // Help costs a move and can end the round by itself; the tick callback clears
                 // isHelpShow after 11 ticks.
                 isHelpShow=true;
                 mTotalMove--;
                 if(mTotalMove<=0)
                 {
                     mGameState=GameState.GAMEOVER;
                     playSound(GAMEOVER_SOUND);
                     mTotalMove=0;
                 }
            break;
            case BUTTON_ID_BACK:
                if(mGameState==GameState.PLAYING)
                    {
                        mGameState=GameState.PAUSED;

                    }
                    else{
                        
                        BannerStarterImpl.mAdsHandler.StartFullScreenAdsSkipIfFull(new MainMenu(mMainMIDlet));

                    }
                         
            break;
            case BUTTON_ID_RESUME:
                mGameState=GameState.PLAYING;

            break;
            // Resets every round counter and flag, writes the default moves and score to storage,
            // draws new ids for 2 cells and returns to the tap screen; the tick thread keeps
            // running.
            case BUTTON_ID_NEWGAME:
                 MainMIDlet.mGameScore=0;
                 mTotalMove=10;
                 isShowCount=true;
                 mNumberCounter=0;
                 mWrongObjectCounter=0;
                 mWrongObjectIndex=0;
                 isWrongObjectShow=false;
                 mObjectCounter=0;
                 mTotalObjects=2;
                 mObjectID=getRandomNonrepeat(1, 30);
                 isHelpShow=false;
                 FileHandler.WriteData("Move", "10");
                 FileHandler.WriteData("Scores","0");
                 mNumberIndex=mImageCount.length-1;
                 mVectorObject.removeAllElements();
                 mVectorTemp.removeAllElements();
                 loadObjects();
                 mGameState=GameState.GAMEINITIAL;

            break;
            case BUTTON_ID_BACKHOME:
                 // Goes to the main menu directly, without the ad handler used by the back paths.
                 mMainMIDlet.StartNewCanvas(new MainMenu(mMainMIDlet));

            break;
        }
    }
    
    /**
     * Stops the tick thread and writes 0 and 10 as the stored score and moves, which the next
     * showNotify reads back unless they are written again in between. It clears and empties both
     * cell vectors so that loadObjects rebuilds them, and drops the images and the two game
     * buttons.
     */
    protected void hideNotify()
    {
        super.hideNotify();

         mMITThreadObject.StopThread();

         FileHandler.WriteData("Scores","0");
         FileHandler.WriteData("Move","10");

         for(int i=0;i<mVectorObject.size();i++)
         {
             mObject=(Objects)mVectorObject.elementAt(i);
             mObject.clear();
         }
         for(int i=0;i<mVectorTemp.size();i++)
         {
             mObject=(Objects)mVectorTemp.elementAt(i);
             mObject.clear();
         }
         mVectorObject.removeAllElements();
         mVectorTemp.removeAllElements();


         mImageBg=null;
         mImageTap=null;

         for(int i=0;i<mImageCount.length;i++)
         {
             
             mImageCount[i]=null;

         }
        mButtonBack=null;
        mButtonHelp=null;
    }
    private void playSound(final int id)
    {
         // Each sound plays on a new thread, so the tap or tick that asked for it returns at once;
         // nothing plays while MainMIDlet.isSoundPlay is false.
         Thread t=new Thread(new Runnable(){ 
                public void run(){
                    if(MainMIDlet.isSoundPlay)
                    {
                        if(id==BACKGROUND_SOUND)
                        {
                            mSoundPlayer.playSoundMP3("/res/sound/bg.mp3",20);
                        }
                        else if(id==GAMEOVER_SOUND)
                        {
                            mSoundPlayer.playSoundMP3("/res/sound/over.mp3",1);
                        }
                        else if(id==COMPLETE_SOUND)
                        {
                            mSoundPlayer.playSoundMP3("/res/sound/complete.mp3",2);
                        }
                        else if(id==WRONG_SOUND)
                        {
                            mSoundPlayer.playSoundMP3("/res/sound/wrong.mp3",3);
                        }
                        else if(id==POSITIVE_SOUND)
                        {
                            mSoundPlayer.playSoundMP3("/res/sound/positive.mp3",4);
                        }
                    }
                }
            });
            t.start();
      }

    public void MMITSoundPlayCompleted(int aNumber)
    {
        throw new UnsupportedOperationException("Not supported yet.");
    }
     // Picks mTotalObjects distinct random ids, retrying on a duplicate
     private int[] getRandomNonrepeat(int iMin, int iMax)
    {
        // Fills mTotalObjects slots with values from 1 to iSize. Each slot is checked against the
        // earlier slots, and on a duplicate i-- draws the same slot again. Example: with 2 slots,
        // drawing 7 then 7 makes slot 1 redraw. mTotalObjects must not exceed iSize, or the
        // retries never end.
        int iSize = iMax - iMin + 1; 
        int[] random =new int[mTotalObjects];
        int iLoopRepetition = 0;
        
        Random rand = new Random(); 
        for (int i = 0; i < mTotalObjects; i++)
        {   
            random[i] = rand.nextInt(iSize) + 1;  
            for (iLoopRepetition = 0; iLoopRepetition < i; iLoopRepetition++)
            {   
                 if (random[i] == random[iLoopRepetition])
                 {   
                    break; 
                 }  
                  
            }   
            if(iLoopRepetition == i|| iLoopRepetition == mTotalObjects - 1)
            {  
               continue;
            }
            else 
                i--; 
        }
       return random;
    }
}
