package cn.com.jalmevan.ayc.data;

import cn.com.jalmevan.ayc.model.user.MentorRateInfo;
import cn.com.jalmevan.model.BaseJavaListData;
import cn.com.jalmevan.model.BaseListJavaBean;

/**
 * Typed list holder for paged MentorRateInfo results.
 */
public class AycReceiveCommentData extends BaseJavaListData<BaseListJavaBean<MentorRateInfo>, MentorRateInfo> {
}
