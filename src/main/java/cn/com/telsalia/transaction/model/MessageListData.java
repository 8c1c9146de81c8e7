package cn.com.telsalia.transaction.model;

import cn.com.telsalia.retrofit.wrapper.BaseListBean;

// 消息列表数据
public class MessageListData extends BaseListBean<MessageBean> {
}
