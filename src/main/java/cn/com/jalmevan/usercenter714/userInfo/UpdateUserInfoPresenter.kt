/*
 * Backs the user-profile edit screen by loading the profile into the view, and later sending
 * edited fields and tags back to the server. onLoadUserFullInfo fills userBean, the view fields
 * and the avatar list, and caches the profile through UserInfoSettingUtils. onClickSave reads the
 * view, sends the profile update, and calls saveUserTag right away without waiting for the profile
 * response. Each successful request reports through view.saveResult with its own flag pair,
 * (true,false) for the profile and (false,true) for tags. getUserTag must have filled
 * view.tagTrance before saving, or the tag save is skipped.
 */
package cn.com.jalmevan.usercenter714.userInfo

import android.app.Activity
import android.text.TextUtils
import cn.com.jalmevan.env.Constant
import cn.com.jalmevan.model.user.UserBean
import cn.com.jalmevan.net.NetInterfaceFactory
import cn.com.jalmevan.net.ResultMessage
import cn.com.jalmevan.net.request.RequestListner
import cn.com.jalmevan.usercenter.model.UserCenterDs
import cn.com.jalmevan.usercenter714.userInfo.mode.IAvatarInfoBean
import cn.com.jalmevan.usercenter714.userInfo.mode.TagTranceBean
import cn.com.jalmevan.usercenter714.userInfo.mode.TagWithClassifyBean
import cn.com.jalmevan.usercenter714.userInfo.mode.UserCenterRequestUtils
import cn.com.jalmevan.utils.NoNullUtils
import cn.com.jalmevan.utils.NumberUtils
import cn.com.jalmevan.utils.UserInfoSettingUtils
import cn.com.jalmevan.widget.toast.AlyToast
import java.text.ParseException
import java.text.SimpleDateFormat

class UpdateUserInfoPresenter constructor(private val activity: Activity, val view: IUpdateUserInfoContract.IView?) : IUpdateUserInfoContract.IPresenter {

    /**
     * Latest loaded profile. onClickSave takes name and dormitory from it because the view does
     * not edit them, and a successful save writes the edited values back into it.
     */
    var userBean: UserBean? = null

    override fun onLoadUserFullInfo() {

        UserCenterDs.onLoadUserFullInfo(Constant.userId, Constant.loginToken, object : RequestListner<UserBean>(UserBean::class.java) {
            override fun onEnd(e: ResultMessage) {
                super.onEnd(e)
                // A failed load replaces the form with the no-network view; success is handled in
                // onSuccess.
                if (!e.isSuccess) {
                    view!!.showNoNetView()
                }
            }

            // Runs only when the view is present; a null response leaves userBean unchanged and
            // skips the field copy.
            override fun onSuccess(t: UserBean?): Boolean {
                view?.let {
                    t?.let {
                        userBean = it
                        view.nickName = userBean?.nickname
                        // Dates from the server arrive as "yyyy-MM-dd" and are shown reformatted;
                        // see getBirthdayOrOther.
                        view.birthday = getBirthdayOrOther(userBean?.birthday)
                        view.gender = userBean?.gender
                        view.setHomeTown(userBean?.province, userBean?.city)
                        view.livingArea = userBean?.currentLiving
                        view.singleStatus = userBean?.singleStatus
                        view.enounce = userBean?.enounce
                        view.college = userBean?.college
                        view.profession = userBean?.profession
                        view.admissionTime = getBirthdayOrOther(userBean?.admissionTime)

                        setAvatarList()
                        UserInfoSettingUtils.onGetFullUserInfo(userBean)
                    }
                    // The cached bean is read even when t is null, so the school fields can still
                    // be shown from earlier cached data.
                    var userBean3 = UserInfoSettingUtils.getUserBean3()
                    userBean3?.let {
                        view?.schoolName = it.entityName
                        view?.schoolId = it.entityId
                        // The original bound school ID is kept apart from schoolId, which the user
                        // may change before saving.
                        view.setOldSchoolId(it.entityId)  //记录原始的自己绑定的学校ID
                        view?.setSchoolAuthStatus(it.reviewStatus)
                    }
                }
                return super.onSuccess(userBean)
            }
        })
    }

    /**
     * Requires userBean to be set. The current avatar goes first, followed by the other entries
     * with duplicates of it removed. For example, avatar "a" with avatarList ["b","a","c"] gives
     * ["a","b","c"]. A null avatar gives only the other entries.
     */
    private fun setAvatarList() {
        val list = mutableListOf<IAvatarInfoBean>()
        if (userBean!!.avatarList != null && userBean!!.avatarList.isNotEmpty()) {
            userBean!!.avatarList?.forEach {
                if (userBean!!.avatar != it) {
                    // Entries are built with 0 as the first argument in both places.
                    list.add(IAvatarInfoBean(0, it))
                }
            }
        }
        if (userBean!!.avatar != null) {
            val avatar = userBean!!.avatar
            list.add(0, IAvatarInfoBean(0, avatar))
        }
        view!!.avatarList = list

    }

    //    获取需要的生日 或者 其他  一般用在时间上面？
    //例如“2018-06-10”格式，转成“2017年11月29日”格式
    private fun getBirthdayOrOther(birthday: String?): String? {

        // Empty or null input returns null without parsing. For example, "2018-06-10" becomes
        // "2018年06月10日", and text that cannot be parsed also returns null after the stack trace is
        // printed.
        if (!TextUtils.isEmpty(birthday)) {
            val formatter = SimpleDateFormat("yyyy-MM-dd")
            val oldFormatter = SimpleDateFormat("yyyy年MM月dd日")
            try {
                val date = formatter.parse(birthday)
                return oldFormatter.format(date)
            } catch (e: ParseException) {
                e.printStackTrace()
            }

        }
        return null
    }


    //保存按钮点击掉用
    override fun onClickSave() {
        // Does nothing when no view is attached.
        view?.let {
            val nickName = it.nickName

            val birthday = it.birthday
            val gender = it.gender
            // The server is sent birthday2Service and admissionTime2Service, not the display
            // strings; birthday is read but not sent.
            val birthday2Service = it.birthday2Service
            val provinceName = it.province
            val cityName = it.city
            val currentLiving = it.livingArea
            val enounce = it.enounce
            val singleStatus = it.singleStatus
            val schoolId = it.schoolId
            val schoolName = it.schoolName
            val avatarUrl = it.avatarUrl
            val college = it.college
            val profession = it.profession
            val admissionTime = it.admissionTime2Service
            val avatarList = mutableListOf<String>()
            // A save needs at least one avatar in the list and a selected avatarUrl; otherwise the
            // else branch only toasts and sends nothing.
            if (it.avatarList != null && it.avatarList!!.isNotEmpty() && !TextUtils.isEmpty(it.avatarUrl)) {
                for (i in it.avatarList!!.indices) {
                    // Every avatar entry must have a non-null avatar here, or !! throws.
                    avatarList.add(it.avatarList!![i].avatar!!)
                }
                // Checked before the wait dialog opens, so returning here leaves no dialog to
                // dismiss.
                if (NoNullUtils.isEmpty(nickName)) {
                    AlyToast.showWarningToast("花名不能为空~")
                    return
                }
                // Read before the request and changed only in onSuccess, so the cached bean stays
                // as it was if the update fails.
                val userBean3 = UserInfoSettingUtils.getUserBean3()
                it.showWaitDialog("正在保存...")
                // userBean must already be loaded by onLoadUserFullInfo, because its name and
                // dormitory are read with !!.
                UserCenterDs.onUpdateUserProfile(nickName, userBean!!.name, gender, birthday2Service, provinceName, Constant.SELF_BG_URL, cityName, avatarUrl,
                        userBean!!.dormitory,
                        singleStatus,
                        enounce,
                        currentLiving,
                        avatarList,
                        schoolId,
                        college,
                        profession,
                        admissionTime,
                        object :RequestListner<String>(view.requestTag,String::class.java) {
                            override fun onSuccess(s: String): Boolean {
                                // Copies the sent values back into the local profile so it matches
                                // the server without a reload.
                                userBean?.let { bean ->
                                    bean.nickname = nickName
                                    bean.gender = gender
                                    bean.birthday = birthday2Service
                                    bean.province = provinceName
                                    bean.city = cityName
                                    bean.singleStatus = singleStatus
                                    bean.avatar = avatarUrl
                                    bean.enounce = enounce
                                    bean.currentLiving = currentLiving
                                    bean.avatarList = avatarList
                                    bean.college = college
                                    bean.profession = profession
                                    bean.admissionTime = admissionTime


                                    if (userBean3 != null) {
                                        // Maps the displayed gender to the cached numeric code:
                                        // "男" becomes 1, "女" becomes 0, and anything else gives
                                        // null. Because null fails the isInt check, the old gender
                                        // is kept.
                                        val genderValue = if ("男" == gender)
                                            "1"
                                        else if ("女" == gender)
                                            "0"
                                        else null
                                        if (NumberUtils.isInt(genderValue))
                                            userBean3.gender = Integer.valueOf(genderValue)
                                        userBean3.name = nickName
                                        userBean3.avatar = avatarUrl
                                        //如果选择的学校不为空（绑定的时候学校选择为空），在显示
                                        if (!NoNullUtils.isEmpty(schoolId)) {
                                            userBean3.entityName = schoolName
                                            userBean3.entityId = schoolId
                                        }
                                    }
                                    // Stores the updated profile and cached bean so other screens
                                    // reading UserInfoSettingUtils see the new values.
                                    UserInfoSettingUtils.setUserBean(userBean, 5)
                                    UserInfoSettingUtils.setUserBean3(userBean3)
                                }
                                view.saveResult(true,false)
                                return super.onSuccess(s)
                            }

                            override fun onEnd(e: ResultMessage?) {
                                super.onEnd(e)
                                // Only failures close the dialog here; on success the view decides
                                // what to do after saveResult.
                                if(e != null && !e.isSuccess){
                                    view.dismissWaitDialog()
                                    view.showWarningToast(e.message)
                                }
                            }
                        })

                //                保存标签
                saveUserTag()
            } else
                view.toast("没有设置任何头像~")
        }
    }


    /**
     * Saves the user's own tags followed by interest tags as one list. It sends only when both
     * lists are present; otherwise it just closes the wait dialog.
     */
    private fun saveUserTag() {
        val list = mutableListOf<TagWithClassifyBean>()
        // Comes from getUserTag; a null value takes the else branch.
        val t = view!!.tagTrance
        if (t?.myList != null && t.interestList != null) {
            t.myList?.let {
                list.addAll(it)
            }
            t.interestList?.let {
                list.addAll(it)
            }
            NetInterfaceFactory.getNetInterface().doRequest(UserCenterRequestUtils.getUserTagSave(list),
                    object : RequestListner<String>(view!!.requestTag,String::class.java) {
                        override fun onStart() {
                            super.onStart()
                        }

                        override fun onEnd(e: ResultMessage) {
                            super.onEnd(e)
                            // A failed tag save closes the dialog and shows the server message,
                            // independent of the profile request.
                            if (!e.isSuccess) {
                                view!!.dismissWaitDialog()
                                view!!.toast(e.message)
                            }
                        }

                        override fun onSuccess(t: String?): Boolean {
                            // The second flag marks this as the tag result, separate from the
                            // profile result.
                            view!!.saveResult(false,true)
                            return super.onSuccess(t)
                        }
                    }
            )
        } else
            view.dismissWaitDialog()
    }

    /**
     * Fetches the tag lists that saveUserTag later reads from view.tagTrance.
     */
    override fun getUserTag() {
        NetInterfaceFactory.getNetInterface().doRequest(UserCenterRequestUtils.getUserTagList(),
                object : RequestListner<TagTranceBean>(view!!.requestTag,TagTranceBean::class.java) {
                    override fun onStart() {
                        super.onStart()
                    }

                    override fun onEnd(e: ResultMessage) {
                        super.onEnd(e)
                        // Failure shows the server message as a toast.
                        if (!e.isSuccess) {
                            view!!.toast(e.message)
                        } else
                            view!!.tagTrance = null
                    }

                    override fun onSuccess(t: TagTranceBean?): Boolean {
                        // Stores the response on the view, where saveUserTag reads it later.
                        view!!.tagTrance = t
                        return super.onSuccess(t)
                    }
                }
        )
    }

}
