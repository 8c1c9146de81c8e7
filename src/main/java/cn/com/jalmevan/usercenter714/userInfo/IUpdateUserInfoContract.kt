package cn.com.jalmevan.usercenter714.userInfo

import cn.com.jalmevan.mvp.IBaseView
import cn.com.jalmevan.usercenter714.userInfo.mode.IAvatarInfoBean
import cn.com.jalmevan.usercenter714.userInfo.mode.TagTranceBean

interface IUpdateUserInfoContract {

    /**
     * Each field has a getter the presenter reads on save and a setter it fills after loading.
     */
    interface IView : IBaseView {
        fun showWarningToast(s: String?)
        fun getSchoolName(): String?
        fun getGender(): String?
        fun setGender(gender: String)
        fun getNickName(): String?
        fun setNickName(nickname: String?)
        fun getAvatarUrl(): String?
        fun setAvatarUrl(avatar: String?)
        fun setHomeTown(province: String, city: String)
        fun getProvince(): String?
        fun getCity(): String?
        fun setAvatarList(avatarList: MutableList<IAvatarInfoBean>)
        fun getAvatarList(): MutableList<IAvatarInfoBean>?
        fun getSchoolId(): String?
        fun setSchoolId(entityId: String?)
        fun onbackPress()
        fun showToast(s: String?)
        fun getBirthday(): String?
        fun getBirthday2Service(): String?
        fun setBirthday(birthday: String?)
        fun getProfession(): String?
        fun setProfession(profession: String)
        fun getCollege(): String?
        fun getAdmissionTime(): String?
        fun getAdmissionTime2Service(): String?
        fun setAdmissionTime(admissionTime: String?)
        fun setCollege(college: String?)
        fun setEnounce(enounce: String?)
        fun setOldSchoolId(entityId: String?)
        fun setSchoolName(schoolName: String?)
        fun setSelection(s: String)
        fun getEnounce(): String?
        fun getLivingArea(): String?
        fun setLivingArea(area: String)
        fun getSingleStatus(): String?
        fun setSingleStatus(singleStatus: String?)
        fun getTagTrance(): TagTranceBean
        fun setTagTrance(bean: TagTranceBean?)
        /**
         * Base info and tags are saved separately, so each flag reports its own outcome and one
         * may succeed while the other fails.
         */
        fun saveResult(saveBaseInfo: Boolean, saveTags: Boolean)
        fun setSchoolAuthStatus(reviewStatus: Int?)
    }

    interface IPresenter {
        fun onClickSave()
        /**
         * Loads the full profile and fills the view through the setters above.
         */
        fun onLoadUserFullInfo()
        fun getUserTag()
    }
}
