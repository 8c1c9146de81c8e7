/*
 * Top level of a two-level cart grouping: each outer bean holds inner category beans, which in
 * turn hold cart entities. Its checked flag and price are stored values set by callers, not
 * derived from the inner list, so callers must keep them in step.
 */
package cn.com.jalmevan.newdb.ele;

import java.util.List;

public class ShopcartOuterCategoryBean {


    private List<ShopcartInnerCategoryBean> list;
    private boolean isChecked;
    private double price;
    private String categoryName;

    public List<ShopcartInnerCategoryBean> getList() {
        return list;
    }

    public ShopcartOuterCategoryBean setList(List<ShopcartInnerCategoryBean> list) {
        this.list = list;
        return this;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public ShopcartOuterCategoryBean setChecked(boolean checked) {
        isChecked = checked;
        return this;
    }

    public double getPrice() {
        return price;
    }

    public ShopcartOuterCategoryBean setPrice(double price) {
        this.price = price;
        return this;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public ShopcartOuterCategoryBean setCategoryName(String categoryName) {
        this.categoryName = categoryName;
        return this;
    }
}
