/*
 * Ball section data: the ball list, a ball type, a maximum count and a per-page count, each mapped
 * from a snake_case key except list.
 */
package cn.com.jalmevan.index.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HomeBallData {
    private List<HomeBallBean> list;
    @SerializedName("ball_type")
    private int ballType;
    @SerializedName("max_num_limit")
    private int maxNumLimit;
    @SerializedName("page_num")
    private int pageNum;//1页个数

    public List<HomeBallBean> getList() {
        return list;
    }

    public void setList(List<HomeBallBean> list) {
        this.list = list;
    }

    public int getBallType() {
        return ballType;
    }

    public void setBallType(int ballType) {
        this.ballType = ballType;
    }

    public int getMaxNumLimit() {
        return maxNumLimit;
    }

    public void setMaxNumLimit(int maxNumLimit) {
        this.maxNumLimit = maxNumLimit;
    }

    /**
     * A zero or negative value, including a missing page_num that leaves 0, reads as 10; e.g. 8
     * stays 8.
     */
    public int getPageNum() {
        return pageNum<=0?10:pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }
}
