/*
 * Carries a new order for ComOrderDS.AddNewAycBlogOrder: a company id, a payment choice and the
 * blogs to include.
 */
package cn.com.jalmevan.ayc.newVersion.model.company.order;

import java.util.List;

public class OrderAddBean {
    private String company_id;
    /**
     * payway is a primitive int, so an unset value is 0 rather than null.
     */
    private int payway;
    private List<OrderAddBlogBean> blog_list;

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public int getPayway() {
        return payway;
    }

    public void setPayway(int payway) {
        this.payway = payway;
    }

    public List<OrderAddBlogBean> getBlog_list() {
        return blog_list;
    }

    public void setBlog_list(List<OrderAddBlogBean> blog_list) {
        this.blog_list = blog_list;
    }
}
