package cn.com.jalmevan.ayc.model.tutor;

import cn.com.jalmevan.model.BasePhpListData;

/**
 * <p>
 * 导师点评列表
 * </p>
 *
 */

public class StudentRateMentorListInfo extends BasePhpListData<StudentRateMentorInfo> {

}
