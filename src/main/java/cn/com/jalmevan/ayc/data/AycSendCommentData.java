package cn.com.jalmevan.ayc.data;

import cn.com.jalmevan.ayc.model.StudentSentRateInfo;
import cn.com.jalmevan.model.BaseJavaListData;
import cn.com.jalmevan.model.BaseListJavaBean;

/**
 * Typed list holder for paged StudentSentRateInfo results.
 */
public class AycSendCommentData extends BaseJavaListData<BaseListJavaBean<StudentSentRateInfo>, StudentSentRateInfo> {
}
