/*
 * Holds two TakeoutTagBean lists, ball and list, side by side; the getters return them as stored,
 * so either is null until set.
 */
package cn.com.jalmevan.takeout.main.bean;

import java.util.List;

public class TakeoutHomeBallAndTagData {

    private List<TakeoutTagBean> ball;
    private List<TakeoutTagBean> list;

    public List<TakeoutTagBean> getBall() {
        return ball;
    }

    public void setBall(List<TakeoutTagBean> ball) {
        this.ball = ball;
    }

    public List<TakeoutTagBean> getList() {
        return list;
    }

    public void setList(List<TakeoutTagBean> list) {
        this.list = list;
    }
}
