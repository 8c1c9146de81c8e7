/*
 * Specializes BasePhpListData to Post elements and adds no members.
 */
package cn.com.jalmevan.model.community;

import cn.com.jalmevan.model.BasePhpListData;

public class PostListData extends BasePhpListData<Post> {
}
