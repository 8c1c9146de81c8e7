package cn.com.jalmevan.relation.model.org.user;

import java.io.Serializable;
import java.util.List;

/**
 * The users of one page of the following list that the IM sync loads.
 */
public class TempUser implements Serializable {
    /**
     * Null when the answer has no list field, so check before looping.
     */
    private List<FUserBean> list;

    public List<FUserBean> getList() {
        return list;
    }
}
