package cn.com.jalmevan.im.imgift.model;

import java.io.Serializable;

/**
 * Bean of the server's JSON, with the members that its callers use.
 */
public class PreOrderBean implements Serializable {

    public static class UserGiftListEntity implements Serializable {
    }
}
