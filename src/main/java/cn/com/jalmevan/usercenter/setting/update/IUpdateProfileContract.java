/*
 * Pairs a profile editing view with a presenter. The view exposes a getter and setter for each
 * profile field (name, gender, birthday, school, hometown, dormitory, nickname) plus dialog, wait,
 * toast and back hooks. The presenter's only method, onClickSave, is its save entry point.
 */
package cn.com.jalmevan.usercenter.setting.update;

public interface IUpdateProfileContract {

    interface IView {

        String getName();

        void setName(String name);

        String getGender();

        void setGender(String gender);

        String getBirthday2Service();

        void setBirthday(String birthday);

        String getBirthday();

        String getSchoolName();

        void setSchoolName(String schoolName);

        String getProvince();

        String getCity();

        void setHomeTown(String province, String city);

        void setSchoolId(String schoolId);

        String getDormitory();

        void setDormitory(String dormitory);

        String getNickName();

        void setNickName(String nickName);

        void setSelection(String selection);

        void showGenderDialog();

        void showDateDialog();

        void showHomeTownDialog();

        void showWaitDialog(String message);

        void dismissWaitDialog();

        void showToast(String message);

        void showWarningToast(String message);

        void onbackPress();

        String getRequestTag();
    }

    interface IPresenter {
        void onClickSave();
    }

}
