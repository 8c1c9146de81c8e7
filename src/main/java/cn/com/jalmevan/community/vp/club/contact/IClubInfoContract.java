/*
 * Defines the club info screen's two requests, detail and join, with a success and a failure
 * callback for each; failures carry an error code and message.
 */
package cn.com.jalmevan.community.vp.club.contact;

import cn.com.jalmevan.community.model.club.ClubDetailBean;
import cn.com.jalmevan.mvp.IBaseView;

public interface IClubInfoContract  {
    interface IPresenter{
        void getClubDetail(String clubId);
        void getApplyJoinClub(String clubId);
    }
    interface IView extends IBaseView{
        void onClubDetailSuccess(ClubDetailBean clubDetail);
        void onClubDetailFailure(int errorCode,String message);
        void onApplyJoinClubSuccess();
        void onApplyJoinClubFailure(int errorCode,String message);
    }
}
