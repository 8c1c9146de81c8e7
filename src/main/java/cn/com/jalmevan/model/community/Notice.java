/*
 * Serializable but empty: it declares no fields, so instances carry no data.
 */
package cn.com.jalmevan.model.community;

import java.io.Serializable;

public class Notice implements Serializable {

}
