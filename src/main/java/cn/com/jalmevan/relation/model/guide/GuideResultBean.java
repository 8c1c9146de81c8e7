package cn.com.jalmevan.relation.model.guide;

import java.io.Serializable;

/**
 * Whether the user has joined a school organisation already.
 */
public class GuideResultBean implements Serializable {
    /**
     * False both when the user has not joined and when the field was never set.
     */
    private boolean exist;

    public boolean isExist() {
        return exist;
    }

    public void setExist(boolean exist) {
        this.exist = exist;
    }
}
