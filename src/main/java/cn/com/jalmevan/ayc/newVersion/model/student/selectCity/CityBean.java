/*
 * An empty Serializable type with no fields, so a serialized instance holds only its class.
 */
package cn.com.jalmevan.ayc.newVersion.model.student.selectCity;

import java.io.Serializable;

public class CityBean implements Serializable {

}
