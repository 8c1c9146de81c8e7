package cn.com.jalmevan.usercenter714.userInfo

import androidx.fragment.app.Fragment

import cn.com.jalmevan.base.BaseActivity
import cn.com.jalmevan.base.BaseFragment

/**
 * Generic host activity; it shows whichever fragment class the launching intent names, so one
 * activity serves several user-info screens.
 */
class CommonUserInfoActivity :BaseActivity<BaseFragment>() {

    override fun getFragment(): Fragment? {
        // The fragment class to host is passed by name in the intent extras
        val fragmentClassName = intent.getStringExtra(FRAGMENT_NAME_KEY)
        // With no class name in the extras this returns null and no fragment is shown.
        return if(fragmentClassName != null){
            // All intent extras, including the name key, become the fragment's arguments.
            Fragment.instantiate(this,fragmentClassName,intent.extras)
        }else null
    }

    companion object{
        const val FRAGMENT_NAME_KEY = "key-fragment-name"
    }
}
