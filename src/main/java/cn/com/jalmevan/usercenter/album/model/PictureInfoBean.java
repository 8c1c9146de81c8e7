package cn.com.jalmevan.usercenter.album.model;

import java.io.Serializable;

/**
 * Bean of the server's JSON, with the members that its callers use.
 */
public class PictureInfoBean implements Serializable {

}
