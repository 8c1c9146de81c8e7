/*
 * Single callback that gives a view extending ICommonView a list of SelectFloorBean items.
 */
package cn.com.jalmevan.usercenter.join.viewinterface;

import cn.com.jalmevan.alybuy.breakfast.viewinterface.ICommonView;
import cn.com.jalmevan.model.user.SelectFloorBean;

import java.util.List;

public interface ISelectFloorView extends ICommonView {
    void setFloorInfo(List<SelectFloorBean> floorInfo);
}
