/*
 * Plain holder for one main tab's index, name, resource id and fragment name, the same four values
 * that the MainTab annotation declares.
 */
package cn.com.jalmevan.myshop.main.bean;

/**
 * @des main tab bean类
 */
public class MainTabBean {
    private int index;
    private String tabName;
    private int tabResId;
    private String fragmentName;

    /**
     * All four values are fixed at construction, and any of them can later be replaced through its
     * setter. The class performs no range checks or null checks on them.
     */
    public MainTabBean(int index, String tabName, int tabResId, String fragmentName) {
        this.index = index;
        this.tabName = tabName;
        this.tabResId = tabResId;
        this.fragmentName = fragmentName;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getTabName() {
        return tabName;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public int getTabResId() {
        return tabResId;
    }

    public void setTabResId(int tabResId) {
        this.tabResId = tabResId;
    }

    public String getFragmentName() {
        return fragmentName;
    }

    public void setFragmentName(String fragmentName) {
        this.fragmentName = fragmentName;
    }
}
