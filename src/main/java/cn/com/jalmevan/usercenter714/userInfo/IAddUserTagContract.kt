package cn.com.jalmevan.usercenter714.userInfo

import cn.com.jalmevan.mvp.IBaseView
import cn.com.jalmevan.usercenter714.userInfo.mode.TagWithClassifyBean

interface IAddUserTagContract {

    /**
     * View side of the add-tag screen; a null list or tag name is passed through to the view as
     * is.
     */
    interface IView : IBaseView{
        fun showTagWithClassify(list: List<TagWithClassifyBean>?)

        fun showCustomTag(tagName: String?)
    }

    interface IPresenter{
        /**
         * The type filter is nullable.
         */
        fun getTagWithClassify(type: Int?)
        fun customTag(tagName: String)
    }
}
