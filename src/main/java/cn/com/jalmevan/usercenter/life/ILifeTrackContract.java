/*
 * Groups the two package-private interfaces of the life-track screen. LifeTrackFragment implements
 * IView, which receives counts, panel toggles and delete results. LifeTrackPresenter implements
 * IPresenter, which loads counts, compares calendar days and deletes an entry by id.
 */
package cn.com.jalmevan.usercenter.life;

import cn.com.jalmevan.mvp.IBaseDialogView;
import cn.com.jalmevan.usercenter.life.calendar.Data;

public class ILifeTrackContract {
    interface IView extends IBaseDialogView{
        void setZmNum(String num);

        void setCounpNum(String num);

        void setScoreNum(String num);

        void showCalendar();

        void showCategory();

        void showCalendarNext();

        void showCalendarLast();

        void delLifeLifeSucess();

        void delLifeTrackFailure(String err);

        void showDelDialog();
    }

    interface IPresenter{
        void loadCounpNum();
        void loadZmNum();
        void loadMyScoreNum();

        void onSelectDay();

        boolean isEqul(Data lastCDay, Data currentDay);

        void delLifeTrack(String delId);
    }
}
