package cn.com.jalmevan.utils.zxt;

import java.io.Serializable;

/**
 * An option of a pick list that knows whether it is picked.
 */
public class BaseSelectBean implements Serializable {

    /**
     * Every option starts unpicked.
     */
    private boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
