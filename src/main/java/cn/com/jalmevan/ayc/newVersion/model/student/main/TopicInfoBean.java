/*
 * Declares no fields or methods; instances carry no data, only their type.
 */
package cn.com.jalmevan.ayc.newVersion.model.student.main;

import java.io.Serializable;

public class TopicInfoBean implements Serializable {

}
