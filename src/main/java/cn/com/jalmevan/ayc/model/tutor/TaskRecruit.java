package cn.com.jalmevan.ayc.model.tutor;

import java.io.Serializable;

/**
 * Bean of the server's JSON, with the members that its callers use.
 */
public class TaskRecruit implements Serializable {

}
