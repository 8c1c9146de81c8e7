/*
 * Loads three lists for a club's organisation screen (managers, departments and option entries),
 * each through its own request. Every request forwards the list from the list form of onSuccess to
 * the matching view callback and reports an unsuccessful end with its error code and message. The
 * requests share nothing but the view, so they can be issued in any order.
 */
package cn.com.jalmevan.community.vp.club.contact;

import cn.com.jalmevan.community.model.club.ClubDataSource;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.relation.model.OptionsBean;
import cn.com.jalmevan.relation.model.org.OrgListBean;
import cn.com.jalmevan.relation.model.org.user.FUserBean;

import java.util.List;

public class ClubOrgPresenter implements IClubOrgContact.IPresenter {


    private final IClubOrgContact.IView view;

    public ClubOrgPresenter(IClubOrgContact.IView view) {
        this.view = view;
    }

    @Override
    public void getClubManagerList(String clubId) {
        ClubDataSource.getClubManagerList(clubId, new RequestListner<FUserBean>(FUserBean.class) {
            @Override
            public void onEnd(ResultMessage e) {
                // The base end handling runs first and the failure callback second; a successful
                // end adds no callback.
                super.onEnd(e);
                if(!e.isSuccess()){
                    view.onManagerListFailure(e.getErrorCode(),e.getMessage());
                }
            }

            @Override
            public boolean onSuccess(List<FUserBean> fUserBeenList) throws Exception {
                // The list is forwarded unchecked, so an empty list still arrives as a success.
                view.onManagerListSuccess(fUserBeenList);
                return super.onSuccess(fUserBeenList);
            }
        });
    }

    @Override
    public void getClubDepartmentList(String clubId) {
        ClubDataSource.getClubDepartmentList(clubId, new RequestListner<OrgListBean>(OrgListBean.class) {
            @Override
            public boolean onSuccess(List<OrgListBean> orgListBeen) throws Exception {
                view.onDepatmentListSuccess(orgListBeen);
                return super.onSuccess(orgListBeen);
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                if(!e.isSuccess()){
                    view.onDepatmentListFailure(e.getErrorCode(),e.getMessage());
                }
            }
        });
    }

    @Override
    public void getClubMoreOption(String clubId) {
        ClubDataSource.getClubUserOptions(clubId, new RequestListner<OptionsBean>(OptionsBean.class) {
            @Override
            public void onEnd(ResultMessage e) {
                // Unlike the other two requests, here the view hears of a failure before the base
                // class handles the end.
                if(!e.isSuccess()){
                    view.onOptionListFailure(e.getErrorCode(),e.getMessage());
                }
                super.onEnd(e);
            }

            @Override
            public boolean onSuccess(List<OptionsBean> optionsBeanList) throws Exception {
                view.onOptionListSuccess(optionsBeanList);
                return super.onSuccess(optionsBeanList);
            }
        });

    }
}
