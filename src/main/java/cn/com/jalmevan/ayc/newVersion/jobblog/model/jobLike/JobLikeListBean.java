package cn.com.jalmevan.ayc.newVersion.jobblog.model.jobLike;

import java.io.Serializable;
import java.util.List;

public class JobLikeListBean implements Serializable {
    private List<JobLikeListBean.ListBean> list;

    public List<JobLikeListBean.ListBean> getList() {
        return list;
    }

    public void setList(List<JobLikeListBean.ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {
    }
}
