/*
 * Fixes the shared list-data base class to LifeTrack items wrapped in BaseListJavaBean.
 */
package cn.com.jalmevan.usercenter.model.life;

import cn.com.jalmevan.model.BaseJavaListData;
import cn.com.jalmevan.model.BaseListJavaBean;

public class LifeTrackData extends BaseJavaListData<BaseListJavaBean<LifeTrack>,LifeTrack> {
}
