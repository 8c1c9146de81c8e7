/*
 * Contract for a scanned invite key: the presenter loads class info for the key and joins with it,
 * and the view shows that info or opens an organization.
 */
package cn.com.jalmevan.relation.scan;

import cn.com.jalmevan.mvp.IBaseView;
import cn.com.jalmevan.relation.IFBaseView;
import cn.com.jalmevan.relation.model.org.ClassInfoBean;

public interface FriendScanResultContract {

    interface IPresenter {
        void getClassInfo(String key);

        void join(String key);
    }

    interface IView extends IBaseView, IFBaseView {
        void showClassInfo(ClassInfoBean classInfoBean);

        void JumpToOrg(String orgId);
    }

}
