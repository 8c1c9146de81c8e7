package cn.com.jalmevan.model.home;

import java.io.Serializable;

public class StarProgressLogData implements Serializable {
    private String progressLogResultVOList;

    public String getProgressLogResultVOList() {
        return progressLogResultVOList;
    }

    public void setProgressLogResultVOList(String progressLogResultVOList) {
        this.progressLogResultVOList = progressLogResultVOList;
    }
}
