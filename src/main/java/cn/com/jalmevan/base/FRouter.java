package cn.com.jalmevan.base;

/**
 * The app's page router by path; the routing itself is the mall's router
 * (cn.zalbetix.base.common.activity.FRouter), which this name hands on to.
 */
public class FRouter {

    /**
     * Nothing is held here; every call returns the mall router's own instance.
     */
    public static cn.zalbetix.base.common.activity.FRouter getInstance() {
        return cn.zalbetix.base.common.activity.FRouter.getInstance();
    }
}
