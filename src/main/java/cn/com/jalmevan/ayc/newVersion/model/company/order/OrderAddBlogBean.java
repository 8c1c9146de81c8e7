/*
 * Wraps one blog id for the blog list of an OrderAddBean.
 */
package cn.com.jalmevan.ayc.newVersion.model.company.order;

public class OrderAddBlogBean {
    private Long blog_id;

    public Long getBlog_id() {
        return blog_id;
    }

    public void setBlog_id(Long blog_id) {
        this.blog_id = blog_id;
    }
}
