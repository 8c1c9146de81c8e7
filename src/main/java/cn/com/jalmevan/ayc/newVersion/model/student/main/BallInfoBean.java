/*
 * Has no fields or methods; it only names a Serializable type.
 */
package cn.com.jalmevan.ayc.newVersion.model.student.main;

import java.io.Serializable;

public class BallInfoBean implements Serializable {

}
