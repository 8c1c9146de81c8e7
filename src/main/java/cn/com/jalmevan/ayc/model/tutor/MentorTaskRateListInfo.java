package cn.com.jalmevan.ayc.model.tutor;

import cn.com.jalmevan.model.BaseListJavaBean;

/**
 * <p>
 * 导师评论任务列表
 * </p>
 *
 */

public class MentorTaskRateListInfo extends BaseListJavaBean<MentorTaskRateInfo> {

}
