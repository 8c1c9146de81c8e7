/*
 * Declares an empty Serializable type with no fields or methods.
 */
package cn.com.jalmevan.model.user;

import java.io.Serializable;

public class FlowerNameBean implements Serializable {

}
