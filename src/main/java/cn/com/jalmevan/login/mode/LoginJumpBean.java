package cn.com.jalmevan.login.mode;

import java.io.Serializable;

/**
 * Bean of the server's JSON, with the members that its callers use.
 */
public class LoginJumpBean implements Serializable {

}
