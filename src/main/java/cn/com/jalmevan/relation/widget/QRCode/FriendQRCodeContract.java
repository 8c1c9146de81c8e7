/*
 * Pairs a view that renders an OrgQRCode and inherits IBaseView's status hooks with a presenter
 * that fetches one by org id.
 */
package cn.com.jalmevan.relation.widget.QRCode;

import cn.com.jalmevan.mvp.IBaseView;
import cn.com.jalmevan.relation.model.org.OrgQRCode;

public interface FriendQRCodeContract {
    interface IView extends IBaseView {
        void showQRCodeInfo(OrgQRCode orgQRCode);
    }

    interface IPresenter {
        void getQRCodeInfo(String orgId);
    }
}
