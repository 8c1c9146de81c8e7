package cn.com.jalmevan.community.newVersion.model;

import java.io.Serializable;

/**
 * A request body of the community channels and creator applications; its fields come with the
 * community screens that fill it.
 */
public class ChannelAddBean implements Serializable {
}
