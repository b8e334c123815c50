/*
 * Plays MP3 resources through MMAPI, keeping each started Player in a table with the caller's
 * number and listening to it. At end of media the player is removed, closed and its number
 * reported to the notifier. stopAllPlayer closes every tracked player and empties the table, so a
 * later event for one of them finds no number and reports nothing.
 */
package com.selbelor.memorychallenge;

import java.util.Enumeration;
import java.util.Hashtable;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;

/**
 * Plays sound resources through MMAPI and tells its notifier, with the sound's number, when one
 * has played to its end.
 */
public class SoundPlayer implements PlayerListener {

    private IMmitSoundPlayerInterface mNotifier;
    // Each playing Player with its number.
    private Hashtable mPlayers = new Hashtable();

    public SoundPlayer(IMmitSoundPlayerInterface aNotifier) {
        mNotifier = aNotifier;
    }

    public void playSoundMP3(String aResource, int aNumber) {
        try {
            Player player = Manager.createPlayer(getClass().getResourceAsStream(aResource), "audio/mpeg");
            // Stored before start so an end-of-media event, which may arrive on another thread,
            // already finds the number.
            mPlayers.put(player, new Integer(aNumber));
            player.addPlayerListener(this);
            player.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stopAllPlayer() {
        for (Enumeration players = mPlayers.keys(); players.hasMoreElements();) {
            ((Player) players.nextElement()).close();
        }
        mPlayers.clear();
    }

    public void playerUpdate(Player aPlayer, String aEvent, Object aData) {
        if (PlayerListener.END_OF_MEDIA.equals(aEvent)) {
            Integer number = (Integer) mPlayers.remove(aPlayer);
            aPlayer.close();
            if (number != null) {
                mNotifier.MMITSoundPlayCompleted(number.intValue());
            }
        }
    }
}
