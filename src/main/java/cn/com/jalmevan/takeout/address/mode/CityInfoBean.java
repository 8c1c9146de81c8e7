package cn.com.jalmevan.takeout.address.mode;

import java.io.Serializable;

/**
 * Bean of the server's JSON, with the members that its callers use.
 */
public class CityInfoBean implements Serializable {
}
