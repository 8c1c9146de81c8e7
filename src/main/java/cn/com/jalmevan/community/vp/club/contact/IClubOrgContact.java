/*
 * Defines the club organisation screen's three list requests, each keyed by club id, with a
 * success and failure callback pair for each list.
 */
package cn.com.jalmevan.community.vp.club.contact;

import cn.com.jalmevan.mvp.IBaseView;
import cn.com.jalmevan.relation.model.OptionsBean;
import cn.com.jalmevan.relation.model.org.OrgListBean;
import cn.com.jalmevan.relation.model.org.user.FUserBean;

import java.util.List;

public interface IClubOrgContact {

    public interface IPresenter{
        void getClubManagerList(String clubId);
        void getClubDepartmentList(String clubId);
        void getClubMoreOption(String clubId);
    }

    public interface IView extends IBaseView{
        /**
         * Each success takes the whole list at once; each failure carries the server error code
         * and message instead of a list.
         */
        void onManagerListSuccess(List<FUserBean> fUserBeen);
        void onManagerListFailure(int errorCode,String message);

        void onDepatmentListSuccess(List<OrgListBean> orgList);
        void onDepatmentListFailure(int errorCode,String message);

        void onOptionListSuccess(List<OptionsBean> optionsBeanList);
        void onOptionListFailure(int errorCode,String message);
    }
}
