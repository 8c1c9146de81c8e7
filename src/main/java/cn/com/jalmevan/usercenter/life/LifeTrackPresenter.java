/*
 * Presenter for one IView, holding it for the presenter's lifetime. isEqul compares two calendar
 * days field by field. delLifeTrack sends the id to UserCenterDs. Its callback shows a wait dialog
 * when the request starts, dismisses it when it ends, and then calls either the success or the
 * failure callback with the server message.
 */
package cn.com.jalmevan.usercenter.life;

import android.text.TextUtils;

import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.usercenter.life.calendar.Data;
import cn.com.jalmevan.usercenter.model.UserCenterDs;
import cn.com.jalmevan.utils.NoNullUtils;

public class LifeTrackPresenter implements ILifeTrackContract.IPresenter {
    private ILifeTrackContract.IView view;

    public LifeTrackPresenter(ILifeTrackContract.IView view){
        this.view = view;
    }

    @Override
    public void loadCounpNum() {
    }

    @Override
    public void loadZmNum() {
    }

    @Override
    public void loadMyScoreNum() {
    }

    @Override
    public void onSelectDay() {
    }

    /**
     * True only when both days are non-null and their year, month and day all match under
     * NoNullUtils.isEqule. Two nulls or one null give false, as does the same year and month with
     * a different day.
     */
    @Override
    public boolean isEqul(Data lastCDay, Data currentDay) {
        if(lastCDay == null&&currentDay == null){
            return false;
        }else if(lastCDay!=null&&currentDay!=null){
            return NoNullUtils.isEqule(lastCDay.getYear(),currentDay.getYear())&&NoNullUtils.isEqule(lastCDay.getMonth(),currentDay.getMonth())&& NoNullUtils.isEqule(lastCDay.getDay(),currentDay.getDay());
        }
        return false;
    }

    @Override
    public void delLifeTrack(String delId) {
        // A null or empty id, or a missing view, returns before any request is made, so no wait
        // dialog appears.
        if(TextUtils.isEmpty(delId)||view==null){
            return;
        }

        UserCenterDs.delLifeTrack(delId, new RequestListner<String>(String.class) {
            @Override
            public void onStart() {
                super.onStart();
                view.showWaitDialog("正在删除...");
            }

            @Override
            public void onEnd(ResultMessage result) {
                super.onEnd(result);
                view.dismissWaitDialog();

                // The wait dialog is already dismissed here. isSuccess then picks the success
                // callback or passes the result message to the failure callback.
                if(result.isSuccess()){
                    view.delLifeLifeSucess();
                }else{
                    view.delLifeTrackFailure(result.getMessage());
                }

            }
        });
    }
}
