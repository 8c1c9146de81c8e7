/*
 * Groups the calendar view and presenter interfaces; the presenter declares no methods.
 */
package cn.com.jalmevan.usercenter.life.calendar;

import android.widget.TextView;

public class ICstCalendarContract {
    interface IView{
        void changePager();
        void initDay(TextView textView, String year, String month);
    }
    interface IPresenter{

    }
}
