package cn.com.jalmevan.ayc.model.tutor;

import cn.com.jalmevan.model.BaseJavaListData;

/**
 * <p>
 * 学生评论list
 * </p>
 *
 */

public class MentorRateStudentData extends BaseJavaListData<MentorRateStudentListInfo, MentorRateStudentInfo> {

}
