package cn.com.jalmevan.ayc.model.tutor;

import cn.com.jalmevan.model.BaseListJavaBean;

/**
 * <p>
 * 导师评论信息列表
 * </p>
 *
 */

public class MentorRateBriefListInfo extends BaseListJavaBean<MentorRateBriefInfo> {

}
