package cn.com.jalmevan.ayc.model.user;

import java.io.Serializable;

/**
 * Bean of the server's JSON, with the members that its callers use.
 */
public class UserBaseProfileAdd implements Serializable {

}
