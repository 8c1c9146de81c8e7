/*
 * Specializes BasePhpListData to Topic elements and adds no members.
 */
package cn.com.jalmevan.model.community;

import cn.com.jalmevan.model.BasePhpListData;

public class TopicListData extends BasePhpListData<Topic> {
}
