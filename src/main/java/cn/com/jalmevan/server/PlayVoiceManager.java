/*
 * An enum singleton that owns two SoundPools, each loaded once with its own sound when the
 * instance is first used, and plays one or the other on request.
 */
package cn.com.jalmevan.server;

import android.media.SoundPool;

import cn.com.jalmevan.JalmevanApp;
import cn.com.jalmevan.R;

public enum PlayVoiceManager {

    INSTANCE;

    private SoundPool mNewOrderSoundPool ;
    private SoundPool mTransOrderSoundPool;

    /**
     * This runs on first access to INSTANCE. init() is empty, so calling it only forces these
     * loads to start early. Each pool allows up to 10 streams at a time.
     */
    private PlayVoiceManager() {
        mNewOrderSoundPool = new SoundPool(10, 1, 5);
        mNewOrderSoundPool.load(JalmevanApp.getInstance(),R.raw.voice_new_order,1);
        mTransOrderSoundPool = new SoundPool(10, 1, 5);
        mTransOrderSoundPool.load(JalmevanApp.getInstance(),R.raw.rollout_2,1);
    }

    public void init(){

    }

    public void playNewOrderHintVoice(){
        // Plays sound ID 1 at full left and right volume, with priority 0, no loop and normal
        // rate. It relies on the single load into this pool having returned ID 1.
        mNewOrderSoundPool.play(1,1, 1, 0, 0, 1);
    }

    public void playTransOrderHintVoice(){
        mTransOrderSoundPool.play(1,1, 1, 0, 0, 1);
    }

}
