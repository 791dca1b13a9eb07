/*
 * Loads five short sounds into a SoundPool and plays each one on request. The constructor builds
 * the pool and registers a listener; loadSounds starts the loads and stores the sample IDs they
 * return. Loading finishes later, and the listener sets the flag for the matching ID when the
 * status shows success. Each play method checks its flag first, so a sound asked for before it has
 * loaded, or whose load failed, is skipped without error.
 */
package com.garrilix.rpgpaigow;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;


public class SoundFX {
    
      SoundPool soundPool;
      int winFXId;
      int lostFXId;
      int pushFXId;
      int pickupTileId;
      int releaseTileId;
      boolean winFXLoaded;
      boolean lostFXLoaded;
      boolean pushFXLoaded;
      boolean pickupTileLoaded;
      boolean releaseTileLoaded;
      /**
       * Matches the finished sample against the stored IDs to set the right flag; an ID matching
       * none of them is ignored.
       */
      private class SoundFXOnLoadCompleteListener implements SoundPool.OnLoadCompleteListener {
  
        @Override
        public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
            // A nonzero status leaves the flag false, so that sound is never played.
            if (status == 0) {
                if (sampleId == winFXId) {
                    winFXLoaded = true;
                } else if (sampleId == lostFXId) {
                    lostFXLoaded = true;
                } else if (sampleId == pushFXId) {
                    pushFXLoaded = true;
                } else if (sampleId == pickupTileId) {
                    pickupTileLoaded = true;
                } else if (sampleId == releaseTileId) {
                    releaseTileLoaded = true;
                }
            }
        }
        
    }      
    
    public SoundFX() {
        winFXLoaded = false;
        lostFXLoaded = false;
        pushFXLoaded = false;
        pickupTileLoaded = false;
        releaseTileLoaded = false;
        // Up to three sounds can play at once, on the music stream.
        soundPool = new SoundPool(3, AudioManager.STREAM_MUSIC, 0);
        soundPool.setOnLoadCompleteListener(new SoundFXOnLoadCompleteListener());        
    }
    
    public void loadSounds(Context context) {
        // load returns an ID at once while the sound loads in the background, so the flags stay
        // false until the listener runs.
        winFXId = soundPool.load(context, R.raw.applause, 1);
        lostFXId = soundPool.load(context, R.raw.lost, 1);
        pushFXId = soundPool.load(context, R.raw.draw, 1);
        pickupTileId = soundPool.load(context, R.raw.pickup_tile, 1);
        releaseTileId = soundPool.load(context, R.raw.release_tile, 1);
    }
    
    public void playWinFX(float fxVolume) {
        if (winFXLoaded) {
            // The same volume goes to both channels, at priority 5, with no loop and normal rate.
            soundPool.play(winFXId, fxVolume, fxVolume, 5, 0, 1f);
        }
    }
    
    public void playLostFX(float fxVolume) {
        if (lostFXLoaded) {
            soundPool.play(lostFXId, fxVolume, fxVolume, 5, 0, 1f);
        }
    }
    
    public void playPushFX(float fxVolume) {
        if (pushFXLoaded) {
            soundPool.play(pushFXId, fxVolume, fxVolume, 5, 0, 1f);
        }
    }    

    public void playPickupTileFX(float fxVolume) {
        if (pickupTileLoaded) {
            soundPool.play(pickupTileId, fxVolume, fxVolume, 5, 0, 1f);
        }
    }    

    public void playReleaseTileFX(float fxVolume) {
        if (releaseTileLoaded) {
            soundPool.play(releaseTileId, fxVolume, fxVolume, 5, 0, 1f);
        }
    }    
    
}
