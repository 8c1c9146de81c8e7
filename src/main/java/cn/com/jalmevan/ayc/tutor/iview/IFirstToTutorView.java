/*
 * View callbacks that route the user after the mentor-info check.
 */
package cn.com.jalmevan.ayc.tutor.iview;

import cn.com.jalmevan.alybuy.breakfast.viewinterface.ICommonView;

public interface IFirstToTutorView extends ICommonView {

    void jumpFirstToTutor();

    void jumpToTalent();

}
