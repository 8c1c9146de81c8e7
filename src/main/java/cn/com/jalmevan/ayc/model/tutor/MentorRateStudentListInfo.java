package cn.com.jalmevan.ayc.model.tutor;

import cn.com.jalmevan.model.BaseListJavaBean;

/**
 * <p>
 * 学生评论list
 * </p>
 *
 */

public class MentorRateStudentListInfo extends BaseListJavaBean<MentorRateStudentInfo> {

}
