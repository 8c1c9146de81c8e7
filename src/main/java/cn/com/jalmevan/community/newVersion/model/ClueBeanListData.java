/*
 * Binds the BasePhpListData base type to ClueBean as its element type.
 */
package cn.com.jalmevan.community.newVersion.model;

import cn.com.jalmevan.model.BasePhpListData;

public class ClueBeanListData extends BasePhpListData<ClueBean> {
}
