/*
 * Holds the app-ad contract: a presenter that fetches all data, and a view that shows banner, PF
 * or full-coupon dialogs.
 */
package cn.com.jalmevan.buytab;

import cn.com.jalmevan.index.model.CouponFullBean;
import cn.com.jalmevan.model.banner.BannerBean;

public class IAppAdContact {

    public interface IPresenter {

        void getAllData();

    }

    public interface IView {

        void showAdDialog(BannerBean bean);

        void showPFDialod(BannerBean bean);

        void showFullDialog(CouponFullBean bean);

    }
}
