/*
 * Binds BasePhpListData to GiftReceiveSendDetailbean records and adds nothing else.
 */
package cn.com.jalmevan.im.imgift.model;

import cn.com.jalmevan.model.BasePhpListData;

public class GiftReceiveSendbeanData extends BasePhpListData<GiftReceiveSendDetailbean> {
}
