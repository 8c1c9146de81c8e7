/*
 * Declares the MVP pair for adding a delivery address: the presenter saves an address or fetches
 * building numbers, and the view receives the building list or a save confirmation.
 */
package cn.com.jalmevan.takeout.address.contract;

import cn.com.jalmevan.anlaiyewallet.model.AddressBuildBean;
import cn.com.jalmevan.mvp.IBaseView;
import cn.com.jalmevan.takeout.address.mode.BuildBean;

import java.util.ArrayList;

public class TakeoutAddressAddContract {

    public interface IPresenter {
        // 保存收获地址
        void saveAddress(String id, String mp, String addressee, String gender, String poiAddress, String detail, double lon, double lat, AddressBuildBean addressBuildBean, boolean isBuildMode);

        // 获取楼号信息
        void requestBuildInfo();
    }

    /**
     * responseBuildList can receive null, which the presenter sends when the building request
     * fails.
     */
    public interface IView extends IBaseView {
        // 显示楼号列表
        void responseBuildList(ArrayList<BuildBean> buildList);

        // 显示保存地址
        void showSaveAddress();
    }
}
