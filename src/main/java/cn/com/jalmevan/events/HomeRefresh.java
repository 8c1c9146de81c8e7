package cn.com.jalmevan.events;

/**
 * Asks the home screens to reload; index names the tab, type the kind of goods ("1" or other), where
 * it matters.
 */
public class HomeRefresh {
    private boolean refresh;
    private int index;
    /**
     * type starts as an empty string, not null, and there is no setter for it here.
     */
    private String type = "";

    public boolean isRefresh() {
        return refresh;
    }

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getType() {
        return type;
    }
}
