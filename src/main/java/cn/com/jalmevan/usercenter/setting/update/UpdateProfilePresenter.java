/*
 * Its constructor copies the stored UserBean and UserBean3 into the profile view, and onClickSave
 * reads the view back, validates it and sends the update through UserCenterDs. On success the same
 * cached beans are changed in place and written back through UserInfoSettingUtils, after which the
 * view shows a toast and closes with RESULT_OK. The userBean field is read once in the constructor
 * and is the reference that both the no-change check and the success handler use.
 */
package cn.com.jalmevan.usercenter.setting.update;

import android.app.Activity;
import android.text.TextUtils;

import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.model.user.UserBean;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.usercenter.model.UserCenterDs;
import cn.com.jalmevan.usercenter.model.user.UserBean3;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.NumberUtils;
import cn.com.jalmevan.utils.UserInfoSettingUtils;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class UpdateProfilePresenter implements IUpdateProfileContract.IPresenter {

    private IUpdateProfileContract.IView view;
    private Activity activity;
    private UserBean userBean;

    public UpdateProfilePresenter(Activity activity, IUpdateProfileContract.IView iView) {
        this.view = iView;
        this.activity = activity;
        // With a null view nothing is read and userBean stays null; onClickSave then does nothing,
        // because it also checks view.
        if (iView != null) {
            this.userBean = UserInfoSettingUtils.getUserBean();
            if (userBean != null) {
                iView.setName(userBean.getName());
                iView.setNickName(userBean.getNickname());
                // The stored birthday is converted into the display form that the view's
                // getBirthday2Service later reverses.
                iView.setBirthday(getBirthday(userBean.getBirthday()));
                iView.setGender(userBean.getGender());
                iView.setHomeTown(userBean.getProvince(), userBean.getCity());
                iView.setDormitory(userBean.getDormitory());
            }
            UserBean3 userBean3 = UserInfoSettingUtils.getUserBean3();
            if (userBean3 != null) {
                iView.setSchoolName(userBean3.getEntityName());
                iView.setSchoolId(userBean3.getEntityId());
            }
        }
    }

    /**
     * Parses "yyyy-MM-dd" and reformats it as "yyyy年MM月dd日", e.g. "1999-03-07" gives
     * "1999年03月07日". Empty input or a parse failure returns null after printing the stack trace.
     */
    private String getBirthday(String birthdayStr) {
        if (!TextUtils.isEmpty(birthdayStr)) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy年MM月dd日");
            try {
                Date birthdayDate = sdf.parse(birthdayStr);
                return sdf2.format(birthdayDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public void onClickSave() {
        if (view != null) {
            final String nickName = view.getNickName();
            final String name = view.getName();
            String birthday = view.getBirthday();
            final String gender = view.getGender();
            final String birthday2Service = view.getBirthday2Service();
            final String province = view.getProvince();
            final String city = view.getCity();
            final String dormitory = view.getDormitory();
            final String schoolName = view.getSchoolName();

            // The nickname is the only required field; an empty one stops the save with a warning.
            if (NoNullUtils.isEmpty(nickName)) {
                AlyToast.showWarningToast("花名不能为空~");
                return;
            }

            final UserBean3 userBean3 = UserInfoSettingUtils.getUserBean3();
            // The no-change check runs only when both a UserBean3 and a UserBean are stored, and
            // it rejects the save only if every compared field equals its stored value.
            if(userBean3 != null) {
                if (userBean != null && NoNullUtils.isEqule(userBean.getNickname(), nickName) &&
                        NoNullUtils.isEqule(userBean.getName(), name) &&
                        NoNullUtils.isEqule(userBean.getGender(), gender) &&
                        NoNullUtils.isEqule(userBean.getBirthday(), birthday) &&
                        NoNullUtils.isEqule(userBean.getProvince(), province) &&
                        NoNullUtils.isEqule(userBean.getCity(), city) &&
                        NoNullUtils.isEqule(userBean.getDormitory(), dormitory) &&
                        NoNullUtils.isEqule(userBean3.getEntityName(), schoolName)) {
                    AlyToast.showWarningToast("未做任何更改~");
                    return;
                }
            }

            String accid = null;
            if (userBean != null) {
                accid = userBean.getAvatar();
            }

            // The wait dialog shown here is closed in onEnd.
            view.showWaitDialog("正在保存...");

            UserCenterDs.onUpdateUserProfile(nickName, name, gender, birthday2Service, province,
                    Constant.SELF_BG_URL, city, accid, dormitory, null, null, null,
                    new RequestListner<String>(view.getRequestTag(), String.class) {
                        @Override
                        public boolean onSuccess(String response) throws Exception {
                            // The cached beans are updated only when a UserBean was stored; the
                            // toast and the close below run either way.
                            if (userBean != null) {
                                userBean.setNickname(nickName);
                                userBean.setTname(name);
                                userBean.setGender(gender);
                                userBean.setBirthday(birthday2Service);
                                userBean.setProvince(province);
                                userBean.setCity(city);
                                userBean.setDormitory(dormitory);

                                if(userBean3 != null) {
                                    String gString = null;
                                    // Gender text maps to the stored int: "男" to 1 and "女" to 0.
                                    // Any other text leaves gString null, and the setter runs only
                                    // if NumberUtils.isInt accepts the string.
                                    if("男".equals(gender)) {
                                        gString = "1";
                                    }else if("女".equals(gender)) {
                                        gString = "0";
                                    }
                                    if(NumberUtils.isInt(gString)) {
                                        userBean3.setGender(Integer.valueOf(gString));
                                    }
                                    userBean3.setName(nickName);
                                    userBean3.setEntityName(schoolName);
                                }

                                // Both beans are written back after the in-place edits; userBean3
                                // is passed even when it is null.
                                UserInfoSettingUtils.setUserBean(userBean, 5);
                                UserInfoSettingUtils.setUserBean3(userBean3);
                            }

                            view.showToast("资料更新成功~");
                            view.onbackPress();

                            return super.onSuccess(response);
                        }

                        @Override
                        public void onEnd(ResultMessage resultMessage) {
                            super.onEnd(resultMessage);
                            view.dismissWaitDialog();
                            // A failed result shows the server's message; the fragment's
                            // showWarningToast ignores an empty one.
                            if (resultMessage != null && !resultMessage.isSuccess()) {
                                view.showWarningToast(resultMessage.getMessage());
                            }
                        }
                    });
        }
    }
}
