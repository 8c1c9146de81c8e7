/*
 * Holds three int counters for the moon order tabs, waitPayNum, waitSendNum and sendingNum. Each
 * is 0 until set.
 */
package cn.com.jalmevan.model.user;

import java.io.Serializable;

public class MoonOrderNum implements Serializable {
    private int waitPayNum;
    private int waitSendNum;
    private int sendingNum;

    public int getWaitPayNum() {
        return waitPayNum;
    }

    public void setWaitPayNum(int waitPayNum) {
        this.waitPayNum = waitPayNum;
    }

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
