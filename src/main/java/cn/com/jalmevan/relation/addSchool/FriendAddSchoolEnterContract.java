/*
 * Pairs the add-school screen's view callbacks with the presenter operations that drive them. The
 * presenter reports location progress, failure, the located school list and whether the school may
 * be changed. The view starts location and forwards detach.
 */
package cn.com.jalmevan.relation.addSchool;

import cn.com.jalmevan.mvp.IBaseView;
import cn.com.jalmevan.relation.model.guide.GuideBean;

import java.util.List;

public interface FriendAddSchoolEnterContract {

    public interface IView extends IBaseView {
        public void onLocatinng();
        public void onLocationFail(String reason);
        public void onLocationReject();
        public void onLocationSuccess(List<GuideBean> schooolList);

        public void onChangeEnable(String schoolId, String schoolName, int status, String msg);
    }

    public interface IPresenter {
        public void onDetach();
        public void startLocation();
        public void getSchoolList(String longitude, String latitude);

        public void getFriendSchoolChangeEnable();
    }

}
