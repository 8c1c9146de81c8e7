/*
 * Holds a finished task's reward picture address and a flag telling whether the reward is a VIP
 * one.
 */
package cn.com.jalmevan.myshop.vip.bean;

import java.io.Serializable;

/**
 * The reward of a finished task.
 */
public class TaskRewardBean implements Serializable {

    private String pic;
    private boolean vipReward;

    public String getPic() {
        return pic;
    }

    public boolean isVipReward() {
        return vipReward;
    }
}
