package cn.com.jalmevan.dao;

import java.util.List;

/**
 * One group of cart goods (a category, shop or delivery date): its goods, name, key, whether all
 * are checked, the time of its first goods and its subtotal.
 */
public class ShopCatergroyBean<T> {
    /**
     * The list is kept as given, not copied, so the caller's later changes show here.
     */
    private List<T> list;
    private String categoryName;
    private boolean isChecked;
    private String categoryId;
    private long time;
    private String price;

    /**
     * Leaves price null for groups that carry no subtotal.
     */
    public ShopCatergroyBean(List<T> list, String categoryName, boolean isChecked, String categoryId, long time) {
        this(list, categoryName, isChecked, categoryId, time, null);
    }

    public ShopCatergroyBean(List<T> list, String categoryName, boolean isChecked, String categoryId, long time, String price) {
        this.list = list;
        this.categoryName = categoryName;
        this.isChecked = isChecked;
        this.categoryId = categoryId;
        this.time = time;
        this.price = price;
    }

    public List<T> getList() {
        return list;
    }

    /**
     * Returns the same list object as getList.
     */
    public List<T> getGoods() {
        return list;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public String getCategoryId() {
        return categoryId;
    }

    /** The key the group was made by, e.g. the delivery date of a breakfast cart. */
    public String getTag() {
        return categoryId;
    }

    public long getTime() {
        return time;
    }

    public String getPrice() {
        return price;
    }

    @Override
    public String toString() {
        // A null list counts as 0 goods, so printing a group never throws on it.
        return "ShopCatergroyBean{" + categoryName + ", " + categoryId + ", " + (list == null ? 0 : list.size()) + " goods}";
    }
}
