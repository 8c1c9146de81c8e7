/*
 * Holds one left-hand category tab: its name, fixed at construction, and a selected flag that
 * setSelect can flip later as the choice moves.
 */
package cn.com.jalmevan.alybuy.breakfast.bean;

/**
 * 早餐首页左侧的一个分类标签：名称与是否选中。
 */
public class BfMainCategoryBean {
    private String name;
    private boolean select;

    public BfMainCategoryBean(String name, boolean select) {
        this.name = name;
        this.select = select;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
