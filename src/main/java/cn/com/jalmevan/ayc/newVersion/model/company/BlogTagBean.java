/*
 * Holds a blog id, a job id and a tag as wrapper types, so unset values stay null rather than 0;
 * the fields are package-private, so same-package code can also set them directly.
 */
package cn.com.jalmevan.ayc.newVersion.model.company;

public class BlogTagBean{

    Long blog_id;
    String job_id;
    Integer tag;

    public String getJob_id() {
        return job_id;
    }

    public void setJob_id(String job_id) {
        this.job_id = job_id;
    }

    public Long getBlog_id() {
        return blog_id;
    }

    public void setBlog_id(Long blog_id) {
        this.blog_id = blog_id;
    }

    public Integer getTag() {
        return tag;
    }

    public void setTag(Integer tag) {
        this.tag = tag;
    }
}
