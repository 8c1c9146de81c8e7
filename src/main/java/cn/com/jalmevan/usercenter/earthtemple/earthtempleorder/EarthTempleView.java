/*
 * Declares two view callbacks: showing an EarthTempleDetailBean and starting a send with a
 * remaining count.
 */
package cn.com.jalmevan.usercenter.earthtemple.earthtempleorder;

import cn.com.jalmevan.model.user.EarthTempleDetailBean;

public interface EarthTempleView {

    void setDetail(EarthTempleDetailBean bean);

    void toSend(int remainTimes);
}
