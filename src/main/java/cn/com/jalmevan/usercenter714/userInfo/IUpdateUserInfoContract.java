/*
 * Contract for the profile-editing screen. The view exposes most profile fields through getter and
 * setter pairs. The presenter's calls cover loading the full info, loading the tags and saving.
 */
package cn.com.jalmevan.usercenter714.userInfo;

import cn.com.jalmevan.mvp.IBaseView;
import cn.com.jalmevan.usercenter714.userInfo.mode.IAvatarInfoBean;
import cn.com.jalmevan.usercenter714.userInfo.mode.TagTranceBean;

import java.util.List;

public interface IUpdateUserInfoContract {

    interface IView extends IBaseView {
        void showWarningToast(String s);

        String getSchoolName();

        String getGender();

        void setGender(String gender);

        String getNickName();

        void setNickName(String nickname);

        String getAvatarUrl();

        void setAvatarUrl(String avatar);

        void setHomeTown(String province, String city);

        String getProvince();

        String getCity();

        void setAvatarList(List<IAvatarInfoBean> avatarList);

        List<IAvatarInfoBean> getAvatarList();

        String getSchoolId();

        void setSchoolId(String entityId);

        void onbackPress();

        void showToast(String s);

        String getBirthday();

        String getBirthday2Service();

        void setBirthday(String birthday);

        String getProfession();

        void setProfession(String profession);

        String getCollege();

        String getAdmissionTime();

        String getAdmissionTime2Service();

        void setAdmissionTime(String admissionTime);

        void setCollege(String college);

        void setEnounce(String enounce);

        void setOldSchoolId(String entityId);

        void setSchoolName(String schoolName);

        void setSelection(String s);

        String getEnounce();

        String getLivingArea();

        void setLivingArea(String area);

        String getSingleStatus();

        void setSingleStatus(String singleStatus);

        TagTranceBean getTagTrance();

        void setTagTrance(TagTranceBean bean);

        /**
         * Takes two flags, so the result for the base info and the result for the tags are
         * reported separately.
         */
        void saveResult(boolean saveBaseInfo, boolean saveTags);

        /**
         * An Integer, so it can be null as well as any status number.
         */
        void setSchoolAuthStatus(Integer reviewStatus);
    }

    /**
     * The presenter's three entry points: saving, loading the full info and loading the tags.
     */
    interface IPresenter {
        void onClickSave();

        void onLoadUserFullInfo();

        void getUserTag();
    }
}
