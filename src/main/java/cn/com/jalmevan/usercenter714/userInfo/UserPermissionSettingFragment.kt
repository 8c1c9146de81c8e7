/*
 * Shows three permission checkboxes and a remark-name row for one user, who is passed in the
 * fragment arguments under "key-bean". onCreate reads that user and copies its id into blockBean.
 * onViewCreated wires the listeners, fills in the remark name and loads the current flags through
 * getUserPermission. Both the load and each checkbox request end in changeStatus. It is the only
 * place that writes the three flags and re-enables a checkbox, so blockBean holds the value last
 * confirmed by the server, or the value restored after a failed request.
 */
package cn.com.jalmevan.usercenter714.userInfo

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView

import cn.com.jalmevan.R
import cn.com.jalmevan.base.BaseFragment
import cn.com.jalmevan.db.modle.RemarkManager
import cn.com.jalmevan.net.NetInterfaceFactory
import cn.com.jalmevan.net.RequestParem
import cn.com.jalmevan.net.ResultMessage
import cn.com.jalmevan.net.request.RequestListner
import cn.com.jalmevan.usercenter.model.user.UserBean3
import cn.com.jalmevan.usercenter714.userInfo.mode.BlockBean
import cn.com.jalmevan.usercenter714.userInfo.mode.UserCenterRequestUtils
import cn.com.jalmevan.utils.JumpUtils

class UserPermissionSettingFragment : BaseFragment() {
    /**
     * The click handlers read these flags to choose the value to send: a flag of 0 sends 1, and
     * any other value sends 0.
     */
    private var blockBean = BlockBean(0, 0, 0, 0)
    private var user: UserBean3? = null
    private var userId: Long = 0

    // The views of uc_fragment_user_permission_setting, under their ids
    private val watchMeCB: CheckBox get() = findViewById(R.id.watchMeCB)
    private val watchUserCB: CheckBox get() = findViewById(R.id.watchUserCB)
    private val addBlockCB: CheckBox get() = findViewById(R.id.addBlockCB)
    private val modifyUserNameLL: LinearLayout get() = findViewById(R.id.modifyUserNameLL)
    private val remakeNameTV: TextView get() = findViewById(R.id.remakeNameTV)

    override fun getLayoutId(): Int {
        return R.layout.uc_fragment_user_permission_setting
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (bundle != null) {
            user = bundle.getParcelable("key-bean")
            userId = user?.userId!!.toLong()
            blockBean.userId = userId
        }
    }

    override fun initToolBar() {
        super.initToolBar()
        if (topBanner != null) {
            setLeft(R.drawable.common_app_icon_back) { finishAll() }
            setCenter("资料设置")
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each checkbox stays disabled until the request for it has finished
        watchMeCB.setOnClickListener {
            // Option code 1 is hideMe, 2 is hideHer and 3 is block, the same mapping changeStatus
            // uses. With hideMe at 0, a click sends 1. The checkbox is then disabled, so a second
            // click cannot start another request while this one is pending.
            changePermission(if (blockBean.hideMe == 0) 1 else 0, 1)
            watchMeCB.isEnabled = false
        }
        watchUserCB.setOnClickListener {
            changePermission(if (blockBean.hideHer == 0) 1 else 0, 2)
            watchUserCB.isEnabled = false
        }
        addBlockCB.setOnClickListener {
            changePermission(if (blockBean.block == 0) 1 else 0, 3)
            addBlockCB.isEnabled = false
        }

        modifyUserNameLL.setOnClickListener {
            JumpUtils.toRemarkFragment(mActivity, userId.toString(), user?.name, user?.realName)
        }

        // Asks RemarkManager for the name stored under this user id, passing the user's name along
        // with it.
        remakeNameTV.text = RemarkManager.getInstance().getNickName(userId.toString(), user?.name)
        getUserPermission()
    }

    /**
     * Stores the value in blockBean, checks the box only when the value is exactly 1, and
     * re-enables the box. An optionCode outside 1 to 3 changes nothing.
     */
    private fun changeStatus(optionType: Int, optionCode: Int) {
        when (optionCode) {
            1 -> {
                blockBean.hideMe = optionType
                watchMeCB.isChecked = optionType == 1
                watchMeCB.isEnabled = true
            }
            2 -> {
                blockBean.hideHer = optionType
                watchUserCB.isChecked = optionType == 1
                watchUserCB.isEnabled = true
            }
            3 -> {
                blockBean.block = optionType
                addBlockCB.isChecked = optionType == 1
                addBlockCB.isEnabled = true
            }
        }
    }

    private fun getUserPermission() {
        val userPermission = UserCenterRequestUtils.getUserPermission(userId)
        NetInterfaceFactory.getNetInterface().doRequest(userPermission, object: RequestListner<BlockBean>(BlockBean::class.java){
            override fun onSuccess(data: BlockBean?): Boolean {
                // A null body returns false without calling super and leaves every checkbox
                // unchanged.
                if (data == null) return false
                changeStatus(data.hideMe, 1)
                changeStatus(data.hideHer, 2)
                changeStatus(data.block, 3)
                return super.onSuccess(data)
            }

            override fun onEnd(result: ResultMessage) {
                super.onEnd(result)
               // Only failures produce a message here; on success the flags were already applied
               // in onSuccess.
               if(!result.isSuccess){
                   toast(result.message)
               }
            }

        })
    }

    private fun changePermission(optionType: Int, optionCode: Int) {
        val changeUserPermission = UserCenterRequestUtils.getChangeUserPermission(userId, optionType, optionCode)
        NetInterfaceFactory.getNetInterface().doRequest(changeUserPermission, object : RequestListner<String>(String::class.java) {
            override fun onEnd(result: ResultMessage) {
                super.onEnd(result)
                if(result.isSuccess){
                    changeStatus(optionType, optionCode)
                }else{
                    // Restore the previous state when the change failed
                    val switchType = if (optionType == 0) 1 else 0
                    changeStatus(switchType, optionCode)
                    toast(result.message)
                }
            }
        })
    }
}
