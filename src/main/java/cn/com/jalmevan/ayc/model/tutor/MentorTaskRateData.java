package cn.com.jalmevan.ayc.model.tutor;

import cn.com.jalmevan.model.BaseJavaListData;

/**
 * <p>
 * 导师评论任务列表
 * </p>
 *
 */

public class MentorTaskRateData extends BaseJavaListData<MentorTaskRateListInfo, MentorTaskRateInfo> {

}
