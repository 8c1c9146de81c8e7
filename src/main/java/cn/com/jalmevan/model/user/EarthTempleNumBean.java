/*
 * Holds two counts, waitSendNum and sendingNum, as ints that read 0 until set. Nothing here adds
 * them together or checks that they are non-negative.
 */
package cn.com.jalmevan.model.user;

import java.io.Serializable;

public class EarthTempleNumBean implements Serializable {
    private int waitSendNum;
    private int sendingNum;

    public int getWaitSendNum() {
        return waitSendNum;
    }

    public void setWaitSendNum(int waitSendNum) {
        this.waitSendNum = waitSendNum;
    }

    public int getSendingNum() {
        return sendingNum;
    }

    public void setSendingNum(int sendingNum) {
        this.sendingNum = sendingNum;
    }
}
