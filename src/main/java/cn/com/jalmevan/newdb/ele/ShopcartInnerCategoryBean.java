/*
 * Plain in-memory group of cart entities under one inner category name, with its own selection
 * flag and price; it is not a Realm class and computes nothing. Setters return this for chaining,
 * and setInnerList keeps the given list reference, so later changes to that list show through.
 */
package cn.com.jalmevan.newdb.ele;

import java.util.List;

public class ShopcartInnerCategoryBean {

    private String innerCategoryName;
    private List<GoodsBriefInfoBeanListEntity> innerList;
    private boolean isChecked;
    private double price;

    public double getPrice() {
        return price;
    }

    public ShopcartInnerCategoryBean setPrice(double price) {
        this.price = price;
        return this;
    }

    public String getInnerCategoryName() {
        return innerCategoryName;
    }

    public ShopcartInnerCategoryBean setInnerCategoryName(String innerCategoryName) {
        this.innerCategoryName = innerCategoryName;
        return this;
    }

    public List<GoodsBriefInfoBeanListEntity> getInnerList() {
        return innerList;
    }

    public ShopcartInnerCategoryBean setInnerList(List<GoodsBriefInfoBeanListEntity> innerList) {
        this.innerList = innerList;
        return this;
    }


    public boolean isChecked() {
        return isChecked;
    }

    public ShopcartInnerCategoryBean setChecked(boolean checked) {
        isChecked = checked;
        return this;
    }
}
