/*
 * Concrete list-data type pairing BaseListJavaBean with AlbumInfoBean items, adding no members.
 */
package cn.com.jalmevan.usercenter.album.model;

import cn.com.jalmevan.model.BaseJavaListData;
import cn.com.jalmevan.model.BaseListJavaBean;

public class AlbumListData extends BaseJavaListData<BaseListJavaBean<AlbumInfoBean>, AlbumInfoBean> {
}
