package cn.com.jalmevan.community.model.vote;

import java.io.Serializable;

/**
 * Bean of the server's JSON, with the members that its callers use.
 */
public class OptionInfoBean implements Serializable {
    public static final String CREATOR = "CREATOR";
}
