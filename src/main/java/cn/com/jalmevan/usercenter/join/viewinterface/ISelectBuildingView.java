/*
 * Callbacks that give a view building lists: setBfBoyBuildInfo and setWestManBuildInfo both take
 * SelectBfboysBuildingBean page entries, while setBuildInfo takes SelectBuildingBean items.
 */
package cn.com.jalmevan.usercenter.join.viewinterface;

import cn.com.jalmevan.alybuy.breakfast.viewinterface.ICommonView;
import cn.com.jalmevan.model.user.SelectBfboysBuildingBean;
import cn.com.jalmevan.model.user.SelectBuildingBean;

import java.util.List;

public interface ISelectBuildingView extends ICommonView {
      void setBfBoyBuildInfo(List<SelectBfboysBuildingBean.PageListEntity> pageListEntity);
      void setWestManBuildInfo(List<SelectBfboysBuildingBean.PageListEntity> pageListEntity);
      void setBuildInfo(List<SelectBuildingBean> buildingBean);
}
