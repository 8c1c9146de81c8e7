/*
 * Holds one Serializable int flag, silence, which stays 0 until set.
 */
package cn.com.jalmevan.server.bean;

import java.io.Serializable;

public class GrayModeBean implements Serializable {

    /**
     * silence : 1
     */

    private int silence = 0;


    public int getSilence() {
        return silence;
    }

    public void setSilence(int silence) {
        this.silence = silence;
    }
}
