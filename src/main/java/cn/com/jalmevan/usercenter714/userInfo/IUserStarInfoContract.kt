package cn.com.jalmevan.usercenter714.userInfo

import cn.com.jalmevan.mvp.IBaseView
import cn.com.jalmevan.usercenter714.userstar.mode.UserStarInfoBean

interface IUserStarInfoContract {

    /**
     * View side of the star list; the list may be null.
     */
    interface IView : IBaseView {

        fun showStar(list: List<UserStarInfoBean>?)
        /**
         * Reports only success or failure of joining, with no detail.
         */
        fun joinStarResult(result: Boolean)
    }

    interface IPresenter {
        fun getUserStarList()
        fun joinStar(starId: String?)
    }
}
