/*
 * Serializable type with no fields or methods, so every instance carries no data.
 */
package cn.com.jalmevan.myshop.login.mode;

import java.io.Serializable;

public class VerificationCodeBean implements Serializable {
}
