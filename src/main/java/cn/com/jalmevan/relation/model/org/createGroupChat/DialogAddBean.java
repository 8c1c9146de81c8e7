package cn.com.jalmevan.relation.model.org.createGroupChat;

import java.io.Serializable;

/**
 * Bean of the server's JSON, with the members that its callers use.
 */
public class DialogAddBean implements Serializable {

}
