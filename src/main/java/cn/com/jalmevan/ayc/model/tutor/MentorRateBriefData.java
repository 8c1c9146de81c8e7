package cn.com.jalmevan.ayc.model.tutor;

import cn.com.jalmevan.model.BaseJavaListData;

/**
 * <p>
 * 导师评论信息列表
 * </p>
 *
 */

public class MentorRateBriefData extends BaseJavaListData<MentorRateBriefListInfo, MentorRateBriefInfo> {

}
