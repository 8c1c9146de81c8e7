package cn.com.jalmevan.ayc.model.tutor;

/**
 * <p>
 * 导师点评
 * </p>
 *
 */

public class StudentRateMentorData {

}
