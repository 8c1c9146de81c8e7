/*
 * Callbacks that give a view a FlowerNameBean and tell it that the Earth or Cloud apply request
 * succeeded.
 */
package cn.com.jalmevan.usercenter.join.viewinterface;

import cn.com.jalmevan.alybuy.breakfast.viewinterface.ICommonView;
import cn.com.jalmevan.model.user.FlowerNameBean;

public interface IJoinTwoView extends ICommonView {
    void setFlowerName(FlowerNameBean flowerName);
    void applyEarthSuccess();
    void applyCloudSuccess();
}
