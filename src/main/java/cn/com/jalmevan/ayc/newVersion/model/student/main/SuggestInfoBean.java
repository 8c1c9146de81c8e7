/*
 * Holds a company, an image, a job and a nested list of further suggestions, each settable and
 * readable.
 */
package cn.com.jalmevan.ayc.newVersion.model.student.main;

import java.io.Serializable;

import cn.com.jalmevan.ayc.newVersion.model.student.jobList.JobInfoBean;
import java.util.List;

public class SuggestInfoBean implements Serializable {
    private CompanyInfoBean company;
    private String image;
    /**
     * The items are SuggestInfoBean, not JobInfoBean, so the list nests: each item can carry its
     * own jobList, and serializing walks every level.
     */
    private List<SuggestInfoBean> jobList;
    /**
     * A single job, separate from the nested items above.
     */
    private JobInfoBean job;

    public CompanyInfoBean getCompany() {
        return company;
    }

    public void setCompany(CompanyInfoBean company) {
        this.company = company;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public List<SuggestInfoBean> getJobList() {
        return jobList;
    }

    public void setJobList(List<SuggestInfoBean> jobList) {
        this.jobList = jobList;
    }

    public JobInfoBean getJob() {
        return job;
    }

    public void setJob(JobInfoBean job) {
        this.job = job;
    }
}
