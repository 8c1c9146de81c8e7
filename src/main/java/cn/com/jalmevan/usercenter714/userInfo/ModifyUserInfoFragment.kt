/*
 * Shows and edits the current user's profile: nickname, gender, birthday, school with its
 * verification badge, signature, college, major, admission date and avatars. initSuccessView binds
 * the widgets, builds an UpdateUserInfoPresenter and calls onReloadData, which asks the presenter
 * for the tags and the full profile; the presenter fills the screen through the setters here and
 * reads values back through the getters. Dates arrive from DateDialog callbacks, gender from
 * GenderDialog, school from a picker activity answered in onActivityResult, and avatars from
 * PhotoSelectHelper, whose pick is uploaded and then placed according to avatarPosition.
 * saveResult closes the screen with RESULT_OK once base info is reported saved, and the back
 * button asks for confirmation unless the bundle requested direct exit.
 */
package cn.com.jalmevan.usercenter714.userInfo

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.InputFilter
import android.text.Spanned
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cn.com.jalmevan.R
import cn.com.jalmevan.base.BaseLodingFragment
import cn.com.jalmevan.base.IPhotoSelelctView
import cn.com.jalmevan.base.PhotoSelectHelper
import cn.com.jalmevan.community.newVersion.widget.InputLengthFilter
import cn.com.jalmevan.relation.model.guide.GuideBean
import cn.com.jalmevan.usercenter.setting.update.AvatarOperationDialog
import cn.com.jalmevan.usercenter.setting.update.DateDialog
import cn.com.jalmevan.usercenter.setting.update.GenderDialog
import cn.com.jalmevan.usercenter.setting.update.hometown.HomeTownMidListener
import cn.com.jalmevan.usercenter.setting.update.hometown.HomeTownRetrurnListener
import cn.com.jalmevan.usercenter714.userInfo.mode.IAvatarInfoBean
import cn.com.jalmevan.usercenter714.userInfo.mode.TagTranceBean
import cn.com.jalmevan.usercenter714.userInfo.mode.TagWithClassifyBean
import cn.com.jalmevan.usercenter714.userInfo.widget.AvatarModifyLayoutNew
import cn.com.jalmevan.usercenter714.userInfo.widget.InterceptScrollView
import cn.com.jalmevan.utils.JumpUtils
import cn.com.jalmevan.utils.NoNullUtils
import cn.com.jalmevan.utils.UserInfoSettingUtils
import cn.com.jalmevan.widget.dialog.CstDialog
import cn.com.jalmevan.widget.dialog.CstWaitDialog
import cn.com.jalmevan.widget.emoji.EmojiconEditText
import cn.com.jalmevan.widget.toast.AlyToast

/**
 * 昵称、性别、生日、学校、签名、头像
 */
class ModifyUserInfoFragment : BaseLodingFragment(), IUpdateUserInfoContract.IView, HomeTownRetrurnListener,
    IPhotoSelelctView {

    /**
     * Assigned near the end of initSuccessView, just before onReloadData first uses it; the save
     * button and reloads depend on that order.
     */
    private lateinit var presenter: IUpdateUserInfoContract.IPresenter
    /**
     * Position 0 of this layout is the main avatar (setMainAvatar / getMainAvatar); other
     * positions belong to the extra avatar list.
     */
    private lateinit var avatarModifyL: AvatarModifyLayoutNew<IAvatarInfoBean>
    private lateinit var nameL: LinearLayout
    private lateinit var genderL: LinearLayout
    private lateinit var birthdayL: LinearLayout
    private lateinit var schoolL: LinearLayout
    private lateinit var signatureL: LinearLayout

    private lateinit var nameEt: EditText
    private lateinit var genderTV: TextView
    private lateinit var birthdayTV: TextView
    private lateinit var schoolTV: TextView
    private lateinit var schoolAuthStatusTV: TextView
    private lateinit var signatureEt: EmojiconEditText


    private lateinit var collegeL: LinearLayout
    private lateinit var collegeEt: EditText
    private lateinit var professionL: LinearLayout
    private lateinit var professionEt: EditText
    private lateinit var admissionTimeL: LinearLayout
    private lateinit var admissionTimeTV: TextView

    /**
     * 选择日期控件
     */
    private var dateDialog: DateDialog? = null
    /**
     * Second date picker, titled in onCreate; its callback writes into admissionTimeTV through
     * setAdmissionTime.
     */
    private var admissionTimeDialog: DateDialog? = null
    private var genderDialog: GenderDialog? = null
    private var photoSelectHelper: PhotoSelectHelper? = null
    private var avatarOperationDialog: AvatarOperationDialog? = null
    /**
     * Grid position of the last tapped avatar, recorded by showAvatarOperationDialog;
     * onUploadComplete reads it: 0 replaces the main avatar, any other value appends a new list
     * entry.
     */
    private var avatarPosition: Int = 0
    /**
     * Set by the presenter, by the 4021 result or by the school picker result; setSchoolAuthStatus
     * hides the badge while it is empty.
     */
    private var schoolId: String? = null
    private var schoolName: String? = null
    private var province: String? = null
    private var city: String? = null

    private val MAX_WORD = 16
    private var waitDialog: CstWaitDialog? = null
    /**
     * Latched by saveResult across separate callbacks; only saveBaseInfo being true ends the
     * screen.
     */
    private var saveBaseInfo: Boolean = false
    private var saveTags: Boolean = false

    /**
     * Only checked for emptiness, to tell the school picker whether a school was already set.
     */
    private var oldSchoolId: String? = null

    /**
     * These tag, single-status, living-area and hometown members are part of the view contract; on
     * this screen the setters drop their argument and the getters return null.
     */
    override fun setSelection(content: String?) {

    }

    override fun getSingleStatus(): String? {
        return null
    }

    override fun getTagTrance(): TagTranceBean? {
        return null
    }

    override fun getTempList(): List<String?>? {
        return null
    }

    override fun setTagTrance(tagTrance: TagTranceBean?) {

    }

    override fun setSingleStatus(status: String?) {

    }

    override fun setLivingArea(livingArea: String?) {

    }

    override fun setHomeTown(province: String?, city: String?) {

    }

    override fun getLivingArea(): String? {
        return null
    }

    private var whereArea: Int = 0 //0 表示 家乡，1 表示 居住
    /**
     * Read from the fragment bundle key "key-boolean" in onCreate; when true, back closes the
     * screen without the confirmation dialog.
     */
    private var isDirectBack: Boolean = false
    /**
     * Created on the first back press and reused afterwards.
     */
    private var mBackDialog: CstDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a bundle isDirectBack stays false, so back always asks for confirmation.
        if (bundle != null) {
            isDirectBack = bundle.getBoolean("key-boolean", false)
        }
        // Used only to preselect the gender in GenderDialog; a null user gives a null initial
        // gender.
        val userBean = UserInfoSettingUtils.getUserBean()
        /**
         * 日期控件
         */
        dateDialog = DateDialog(getActivity()) { date -> setBirthday(date) }
        admissionTimeDialog = DateDialog(getActivity()) { date -> setAdmissionTime(date) }
        admissionTimeDialog!!.setTitle("入学时间")


        // Registers this fragment to receive hometown picker results, which arrive in onReturn.
        HomeTownMidListener.setHomeTownRetrurnListener(this)
        /**
         * 性别弹框
         */
        genderDialog = GenderDialog(getActivity(), userBean?.getGender()) { gender -> setGender(gender) }

        // Select reopens the picker with avatarPosition already set by showAvatarOperationDialog,
        // so the upload appends rather than replacing the tapped photo; delete removes the entry
        // at that index from the current list and pushes the list back to the layout.
        avatarOperationDialog = AvatarOperationDialog(getActivity(), object : AvatarOperationDialog.OnAvatarOperationListener{
            override fun selectAvatar(position: Int) {
                photoSelectHelper!!.selectPhoto()
            }

            override fun deleteAvatar(position: Int) {
                val avatarList = getAvatarList()
                if(avatarList != null){
                    avatarList.removeAt(position)
                }
                setAvatarList(avatarList)
            }

        })
        // One photo per pick; onResultPhoto uploads only the first path anyway.
        photoSelectHelper = PhotoSelectHelper(mActivity, this, false)
        photoSelectHelper!!.setMax(1)
        waitDialog = CstWaitDialog(mActivity)
        getCstWaitDialog().setCancelable(true)
    }

    override fun initToolBar() {
        super.initToolBar()
        removeTopbanner()
    }

    override fun getSuccessLayoutId(): Int {
        return R.layout.usercenter_fragment_modify_user_info
    }

    override fun initSuccessView(savedInstanceState: Bundle?) {
        avatarModifyL = findViewById(R.id.avatarModifyL)
        // Focusing the avatar layout and clearing nameEt below keeps the name field from starting
        // focused.
        avatarModifyL.requestFocus()
        avatarModifyL.setRootView(findViewById<GridLayout>(R.id.rootL))


        //阻止GridView 滑动
        val scrollView = findViewById<InterceptScrollView>(R.id.scrollView)
        scrollView.setAvatarModifyLayout(avatarModifyL)

        nameL = findViewById(R.id.nameL)
        genderL = findViewById(R.id.genderL)
        birthdayL = findViewById(R.id.birthdayL)
        schoolL = findViewById(R.id.schoolL)
        signatureL = findViewById(R.id.signatureL)
        nameEt = findViewById(R.id.nameEt)
        nameEt.clearFocus()
        // setFilters replaces the field's filter array, so any filters set in the layout are
        // dropped for the name field.
        setEditTextInhibitInputSpeChat(nameEt)
        genderTV = findViewById(R.id.genderTV)
        birthdayTV = findViewById(R.id.birthdayTV)
        schoolTV = findViewById(R.id.schoolTV)
        schoolAuthStatusTV = findViewById(R.id.schoolAuthStatusTV)
        signatureEt = findViewById(R.id.signatureEt)
        // Same replacement rule: the signature keeps only the 60-length InputLengthFilter.
        signatureEt.setFilters(arrayOf<InputFilter>(InputLengthFilter(60)))
        collegeL = findViewById(R.id.collegeL)
        collegeEt = findViewById(R.id.collegeET)
        professionL = findViewById(R.id.majorL)
        professionEt = findViewById(R.id.majorET)
        admissionTimeL = findViewById(R.id.enrollmentL)
        admissionTimeTV = findViewById(R.id.enrollmentTV)

        // Focuses the field, puts the cursor at the end and toggles the keyboard; since
        // toggleSoftInput toggles, a tap while the keyboard is open hides it.
        nameL.setOnClickListener {
            nameEt.requestFocus()
            //设置光标位置
            nameEt.setSelection(nameEt.text.length)
            //弹出键盘
            val inputMethodManager = mActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS)
        }

        signatureL.setOnClickListener {
            signatureEt.requestFocus()
            //设置光标位置
            val txt = signatureEt.text
            signatureEt.setSelection(txt!!.length)
            //弹出键盘
            val inputMethodManager = mActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS)
        }

        //设置性别
        genderL.setOnClickListener { showGenderDialog() }
        //出生年月
        birthdayL.setOnClickListener { showDateDialog() }

        //学校
        schoolL.setOnClickListener {
            JumpUtils.toFriendGuideSelectSchoolActivity(getActivity(), !NoNullUtils.isEmpty(oldSchoolId))
        }

        //更换头像
        avatarModifyL.setOnItemClickListener { _, position, isPhoto ->
            showAvatarOperationDialog(position, isPhoto)
        }

        //入学时间
        admissionTimeL.setOnClickListener { showEnrollmentDateDialog() }

        // Same focus, cursor and keyboard steps as the name row, but bound on the EditText itself
        // rather than a row.
        collegeEt.setOnClickListener {
            collegeEt.requestFocus()
            //设置光标位置
            collegeEt.setSelection(collegeEt.text.length)
            //弹出键盘
            val inputMethodManager = mActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS)
        }

        // Same steps for the major field.
        professionEt.setOnClickListener {
            professionEt.requestFocus()
            //设置光标位置
            professionEt.setSelection(professionEt.text.length)
            //弹出键盘
            val inputMethodManager = mActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS)
        }

        findViewById<ImageView>(R.id.back).setOnClickListener { onBack() }

        findViewById<TextView>(R.id.save).setOnClickListener { presenter.onClickSave() }

        findViewById<TextView>(R.id.centerTv).text = "修改个人资料"

        // Created only after every view is bound, because onReloadData makes the presenter write
        // into these views.
        presenter = UpdateUserInfoPresenter(mActivity, this)
        onReloadData()
    }

    /**
     * 禁止输入特殊字符
     */
    private fun setEditTextInhibitInputSpeChat(editText: EditText) {
        // If the inserted text contains any listed character, the whole insertion is rejected by
        // returning ""; otherwise null keeps it as typed. Example: pasting "ab!c" inserts nothing,
        // "abc" is kept; deletions have an empty source, never match and go through. The Regex is
        // built on every call.
        val filter = object : InputFilter {
            override fun filter(
                source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int
            ): CharSequence? {
                val speChat = "[`~!@#\$%^&*()+=|{}':;,\\[\\].<>/?！￥…（）—【】‘；：”“’。，、？]"
                return if (source != null && Regex(speChat).containsMatchIn(source)) "" else null
            }
        }
        editText.setFilters(arrayOf<InputFilter>(filter))
    }

    /**
     * An empty list or a blank first path is ignored; the wait dialog is shown only if not already
     * visible, so repeated results do not stack it, and it stays up until onUploadComplete.
     */
    override fun onResultPhoto(list: MutableList<String>?) {
        if (list != null && !list.isEmpty() && !TextUtils.isEmpty(list[0])) {
            if (!waitDialog!!.isShowing()) {
                waitDialog!!.show("图片上传中...", true, null)
            }
            photoSelectHelper!!.upload(list[0])
        }
    }

    /**
     * The wait dialog is cancelled before either branch. For positions other than 0 the new entry
     * takes the current list size as its index, e.g. a list of 3 gets a new entry with 3; a null
     * list stays null and is passed to setAvatarList as is. A null or empty result only toasts a
     * failure.
     */
    override fun onUploadComplete(urls: MutableList<String>?) {
        waitDialog?.cancel()
        if (urls != null && !urls.isEmpty()) {
            if (avatarPosition == 0) {
                setAvatarUrl(urls[0])
            } else {
                val avatarList = getAvatarList()
                if (avatarList != null) {
                    avatarList.add(IAvatarInfoBean(avatarList.size, urls[0]))
                }
                setAvatarList(avatarList)
            }
        } else {
            toast("图片上传失败~")
        }
    }

    /**
     * Forwarded so the photo helper can pick up results delivered through a new intent.
     */
    override fun onNewIntent(intent: Bundle) {
        super.onNewIntent(intent)
        if (photoSelectHelper != null) {
            photoSelectHelper!!.onNewIntent(intent)
        }
    }


    /**
     * Direct mode finishes at once; otherwise the confirm dialog's sure button finishes without
     * saving and cancel only dismisses it.
     */
    private fun onBack() {

        if (isDirectBack) {
            finishAll()
        } else {
            if (mBackDialog == null) {
                mBackDialog = CstDialog(getActivity())
                mBackDialog?.setCancel("取消")
                mBackDialog?.setTitleImitateIos("确认放弃修改", "")
                mBackDialog?.setSure("确定")
                mBackDialog?.setCanceledOnTouchOutside(false)
                mBackDialog?.setCstDialogOnClickListener(object : CstDialog.CstDialogOnClickListener {
                    override fun onClickCancel() {
                        if (mBackDialog!!.isShowing()) {
                            mBackDialog!!.dismiss()
                        }
                    }

                    override fun onClickSure() {
                        finishAll()
                    }

                })
            }
            mBackDialog?.show()
        }

    }

    /**
     * (true,false) latches saveBaseInfo, (false,true) latches saveTags, and (true,true) or
     * (false,false) change neither flag. Example: a tags-only call latches saveTags and keeps the
     * screen open; a later base-only call latches saveBaseInfo, toasts, dismisses the wait dialog
     * and finishes with RESULT_OK.
     */
    override fun saveResult(saveBaseInfo: Boolean, saveTags: Boolean) {
        if (saveBaseInfo && !saveTags) {
            this.saveBaseInfo = true
        } else if (!saveBaseInfo && saveTags) {
            this.saveTags = true
        }

        if (this.saveBaseInfo) {
            showToast("资料更新成功~")
            dismissWaitDialog()
            finishAllWithResult(Activity.RESULT_OK)
        }
    }

    /******************* Helper *********************/

    /**
     * 显示出生年月日
     */
    private fun showDateDialog() {
        NoNullUtils.showDialog(dateDialog)
    }

    private fun showEnrollmentDateDialog() {
        NoNullUtils.showDialog(admissionTimeDialog)
    }

    /**
     * 显示性别
     */
    private fun showGenderDialog() {
        NoNullUtils.showDialog(genderDialog)
    }

    /**
     * Position 0 always goes straight to the picker; other positions open the select/delete dialog
     * for an existing photo and the picker for an empty slot. With no dialog instance an
     * existing-photo tap does nothing.
     */
    private fun showAvatarOperationDialog(position: Int, isPhoto: Boolean) {
        avatarPosition = position
        if(position == 0){
            photoSelectHelper!!.selectPhoto()
        }else{
            if(isPhoto){
                if(avatarOperationDialog != null){
                    avatarOperationDialog!!.setShowVisibility(position, isPhoto)
                    NoNullUtils.showDialog(avatarOperationDialog)
                }
            }else{
                photoSelectHelper!!.selectPhoto()
            }
        }
    }


    /******************* IView *********************/

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the success layout is shown whatever state the load is in.
        showSuccessView()
    }


    /**
     * Tags are requested before the full profile; both results come back through this view's
     * setters.
     */
    override fun onReloadData() {
        presenter.getUserTag()

        presenter.onLoadUserFullInfo()
    }

    /**
     * For whereArea 1 the living area is set only when both parts are non-empty, joined with one
     * space, e.g. "A" and "B" give "A B".
     */
    override fun onReturn(province: String?, city: String?) {
        if (whereArea == 0) {
            this.setHomeTown(province, city)
        } else if (whereArea == 1) {
            if (!TextUtils.isEmpty(province) && !TextUtils.isEmpty(city)) {
                this.setLivingArea(province + " " + city)
            }
        }
    }

    override fun setGender(s: String?) {
        this.genderTV.text = s
    }

    override fun setBirthday(s: String?) {
        this.birthdayTV.text = s
    }

    override fun getGender(): String {
        return NoNullUtils.getText(genderTV)
    }

    override fun getBirthday(): String {
        return NoNullUtils.getText(birthdayTV)
    }

    /**
     * Turns the displayed Chinese date into dash form, e.g. "1998年5月20日" becomes "1998-5-20"; an
     * empty field gives null rather than "".
     */
    override fun getBirthday2Service(): String? {
        val birthday = getBirthday()
        if (!TextUtils.isEmpty(birthday)) {
            return birthday.replace("年", "-").replace("月", "-").replace("日", "")
        }
        return null
    }

    override fun showToast(msg: String?) {
        if (!TextUtils.isEmpty(msg)) {
            AlyToast.show(msg)
        }
    }

    override fun showWarningToast(msg: String?) {
        if (!TextUtils.isEmpty(msg)) {
            AlyToast.showWarningToast(msg)
        }
    }

    /**
     * Marks the result OK before triggering the activity's back handling; does nothing once
     * detached.
     */
    override fun onbackPress() {
        if (getActivity() != null) {
            getActivity()!!.setResult(Activity.RESULT_OK)
            getActivity()!!.onBackPressed()
        }
    }

    override fun getProvince(): String? {
        return province
    }

    override fun getCity(): String? {
        return city
    }

    override fun getNickName(): String {
        return NoNullUtils.getText(nameEt)
    }

    override fun setSchoolName(schoolName: String?) {
        this.schoolName = schoolName
        NoNullUtils.setText(schoolTV, schoolName)
    }

    override fun getSchoolId(): String? {
        return schoolId
    }

    override fun setSchoolId(schoolId: String?) {
        this.schoolId = schoolId
    }

    override fun setOldSchoolId(oldSchoolId: String?) {
        this.oldSchoolId = oldSchoolId
    }

    /**
     * Reads the schoolId field, not a parameter, so setSchoolId must run first for the badge
     * visibility to be correct. Statuses 1 and 2 get a transparent background; 0, 3, null and any
     * other value show "去认证" with the outlined shape.
     */
    override fun setSchoolAuthStatus(reviewStatus: Int?) {
        //未填写学校控制隐藏认证
        val empty = NoNullUtils.isEmpty(schoolId)
        if (empty) {
            schoolAuthStatusTV.visibility = View.GONE
        } else {
            schoolAuthStatusTV.visibility = View.VISIBLE
            /**
             * 0未提交
             * 1已通过
             * 2已提交
             * 3未通过
             */
            when (reviewStatus) {
                0 -> {
                    schoolAuthStatusTV.text = "去认证"
                    schoolAuthStatusTV.setBackgroundResource(R.drawable.shape_rect_eb5d9d_hollow_round_100)
                }
                1 -> {
                    schoolAuthStatusTV.text = "已认证"
                    schoolAuthStatusTV.setBackgroundColor(Color.TRANSPARENT)
                }
                2 -> {
                    schoolAuthStatusTV.text = "认证中"
                    schoolAuthStatusTV.setBackgroundColor(Color.TRANSPARENT)
                }
                3 -> {
                    schoolAuthStatusTV.text = "去认证"
                    schoolAuthStatusTV.setBackgroundResource(R.drawable.shape_rect_eb5d9d_hollow_round_100)
                }
                else -> {
                    schoolAuthStatusTV.text = "去认证"
                    schoolAuthStatusTV.setBackgroundResource(R.drawable.shape_rect_eb5d9d_hollow_round_100)
                }
            }

            // Only statuses 0 and 3 open the verification page; null or unknown statuses show the
            // prompt but the tap does nothing. schoolId and schoolName are read at tap time, while
            // reviewStatus is fixed when this is set.
            schoolAuthStatusTV.setOnClickListener {
                if (reviewStatus == 0 || reviewStatus == 3) {
                    JumpUtils.toSchoolStudentAuthApplyFragment(
                        context as (Activity?), schoolId, schoolName
                    )
                }
            }
        }

    }

    /**
     * Reads the TextView, so it returns "" rather than null when no school is shown, unlike the
     * schoolName field.
     */
    override fun getSchoolName(): String {
        return NoNullUtils.getText(schoolTV)
    }

    override fun setNickName(nickname: String?) {
        this.nameEt.setText(nickname)
    }

    override fun getEnounce(): String {
        return NoNullUtils.getText(signatureEt)
    }

    override fun setEnounce(enounce: String?) {
        NoNullUtils.setText(signatureEt, enounce)
    }

    override fun setAvatarList(avatarList: MutableList<IAvatarInfoBean>?) {
        avatarModifyL.setImages(avatarList)
    }

    override fun getAvatarList(): MutableList<IAvatarInfoBean>? {
        return avatarModifyL.getAvatarList()
    }

    override fun setAvatarUrl(avatarUrl: String?) {
        avatarModifyL.setMainAvatar(avatarUrl)
    }

    /**
     * Null when the layout has no main avatar, otherwise that avatar's url.
     */
    override fun getAvatarUrl(): String? {
        if(avatarModifyL.getMainAvatar() == null){
            return null
        }
        return avatarModifyL.getMainAvatar()!!.avatar
    }

    override fun getCollege(): String {
        return NoNullUtils.getText(collegeEt)
    }

    override fun setCollege(college: String?) {
        NoNullUtils.setText(collegeEt, college)
    }

    override fun getProfession(): String {
        return NoNullUtils.getText(professionEt)
    }

    override fun setProfession(profession: String?) {
        NoNullUtils.setText(professionEt, profession)
    }

    override fun getAdmissionTime(): String {
        return NoNullUtils.getText(admissionTimeTV)
    }

    /**
     * Same conversion as getBirthday2Service, applied to the admission time.
     */
    override fun getAdmissionTime2Service(): String? {
        val admissionTime = getAdmissionTime()
        if (!TextUtils.isEmpty(admissionTime)) {
            return admissionTime.replace("年", "-").replace("月", "-").replace("日", "")
        }
        return null
    }

    override fun setAdmissionTime(admissionTime: String?) {
        NoNullUtils.setText(admissionTimeTV, admissionTime)
    }

    /**
     * Every result is forwarded to photoSelectHelper. Request 4021 reloads the school from the
     * stored user bean whatever the result code, while the school picker result needs RESULT_OK
     * and sets name and id from the GuideBean's label and value.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 3011 && data != null) {
            val bean = data.getParcelableExtra<TagWithClassifyBean>("key-bean")
        }
        photoSelectHelper!!.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 4021) {
            val userBean = UserInfoSettingUtils.getUserBean3()
            setSchoolName(userBean.entityName)
            setSchoolId(userBean.entityId)
        }
        if (resultCode == Activity.RESULT_OK && requestCode == JumpUtils.REQUEST_CODE_FRIEND_GET_GUIDE_SCHOOL_LIST) {
            mData = data!!.getParcelableExtra("key-other")
            if (mData != null) {
                setSchoolName(mData?.label)
                setSchoolId(mData?.value)
                // Hidden until setSchoolAuthStatus runs again, since the new school has no known
                // verification status.
                schoolAuthStatusTV.visibility = View.GONE
            }
        }
    }


    /**
     * Last GuideBean returned by the school picker; null until a pick succeeds.
     */
    private var mData : GuideBean? = null
}
