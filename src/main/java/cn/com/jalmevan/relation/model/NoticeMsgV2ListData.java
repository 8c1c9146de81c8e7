package cn.com.jalmevan.relation.model;

import cn.com.jalmevan.model.BaseJavaListData;
import cn.com.jalmevan.model.BaseListJavaBean;

/**
 * 通知消息
 */

public class NoticeMsgV2ListData extends BaseJavaListData<BaseListJavaBean<NoticeMsgV2Bean>,NoticeMsgV2Bean>
{
}
