package cn.com.raldato.spdbpay;

/**
 * Holds nothing but the PERMISSION enum, which has no constants.
 */
public class SpdbPayConstant {

    /**
     * Permissions a pay stage asks for through Router.RouterCallback.permissionCheck; no stage
     * runs here, so none is named.
     */
    public enum PERMISSION {
    }
}
