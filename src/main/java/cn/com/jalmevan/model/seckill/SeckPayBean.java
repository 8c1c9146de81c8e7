package cn.com.jalmevan.model.seckill;

import cn.com.jalmevan.model.PayWayBean;

import java.io.Serializable;

/**
 * A pay way of the flash-sale order form: the same as the shared PayWayBean.
 */
public class SeckPayBean extends PayWayBean implements Serializable {

    /**
     * Passes null and 0 for every parent argument, giving a no-argument constructor for
     * deserialization.
     */
    public SeckPayBean() {
        super(null, null, null, null, 0, null);
    }
}
