package cn.com.jalmevan.takeout.westman.model;

import java.io.Serializable;

/**
 * Bean of the server's JSON, with the members that its callers use.
 */
public class RewardDetailBean implements Serializable {
}
