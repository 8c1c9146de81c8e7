package cn.com.jalmevan.server.bean;

import java.io.Serializable;

/**
 * Bean of the server's JSON, with the members that its callers use.
 */
public class TitleValueIntBean implements Serializable {

}
