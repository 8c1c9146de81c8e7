/*
 * Serializable class with no fields or methods, so it holds no data.
 */
package cn.com.jalmevan.model.home;

import java.io.Serializable;

public class BannerList implements Serializable {

}
