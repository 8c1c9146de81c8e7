/*
 * Declares the contract between the category page and its presenter: the presenter fetches data
 * and the view shows the category list.
 */
package cn.com.jalmevan.alybuy.supermarket312;

import cn.com.jalmevan.model.suppermarket.CatergoryBean;
import cn.com.jalmevan.mvp.IBaseView;

import java.util.List;

public class SmGoodsListMainContract {

    interface IView extends IBaseView {
        void showCatList(List<CatergoryBean> catergoryBeanList);
    }

    interface IPresenter {
        void getData();
    }

}
