/*
 * Concrete list-data type for PictureWithDateInfoBean items; both detail fragments return it from
 * getDataClass.
 */
package cn.com.jalmevan.usercenter.album.model;

import cn.com.jalmevan.model.BaseJavaListData;
import cn.com.jalmevan.model.BaseListJavaBean;

public class AlbumPicturesListData extends BaseJavaListData<BaseListJavaBean<PictureWithDateInfoBean>, PictureWithDateInfoBean> {
}
