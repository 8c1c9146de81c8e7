/*
 * Specializes BasePhpListData to PostComment elements and adds no members.
 */
package cn.com.jalmevan.model.community;

import cn.com.jalmevan.model.BasePhpListData;

public class PostCommentListData extends BasePhpListData<PostComment> {
}
