/*
 * List payload type fixing BasePhpListData's element type to Notice; adds no members.
 */
package cn.com.jalmevan.model.community;

import cn.com.jalmevan.model.BasePhpListData;

public class NoticeListData extends BasePhpListData<Notice> {
}
