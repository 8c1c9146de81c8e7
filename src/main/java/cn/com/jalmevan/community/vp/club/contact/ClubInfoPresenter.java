/*
 * Loads a club's detail and sends a join request, passing each outcome to the view. Both calls
 * report success from onSuccess and failure from onEnd, after the base class has handled the end
 * of the request, passing the error code and message.
 */
package cn.com.jalmevan.community.vp.club.contact;

import cn.com.jalmevan.community.model.club.ClubDataSource;
import cn.com.jalmevan.community.model.club.ClubDetailBean;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;

public class ClubInfoPresenter implements IClubInfoContract.IPresenter {

    private final IClubInfoContract.IView view;

    public ClubInfoPresenter(IClubInfoContract.IView view) {
        this.view = view;
    }

    @Override
    public void getClubDetail(String clubId) {

        ClubDataSource.getClubDetail(clubId, new RequestListner<ClubDetailBean>(ClubDetailBean.class) {
            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                // Only unsuccessful ends reach the view, so a successful request produces one
                // callback, not two.
                if (!e.isSuccess()) {
                    view.onClubDetailFailure(e.getErrorCode(), e.getMessage());
                }
            }

            @Override
            public boolean onSuccess(ClubDetailBean o) throws Exception {
                view.onClubDetailSuccess(o);
                return super.onSuccess(o);
            }
        });
    }

    @Override
    public void getApplyJoinClub(String clubId) {
        // Success ignores the returned string and only tells the view that the join request went
        // through.
        ClubDataSource.getClubJoinUrl(clubId, new RequestListner<String>(String.class) {

            @Override
            public boolean onSuccess(String s) throws Exception {
                view.onApplyJoinClubSuccess();
                return super.onSuccess(s);
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                if(!e.isSuccess()){
                    view.onApplyJoinClubFailure(e.getErrorCode(),e.getMessage());

                }
            }
        });
    }
}
