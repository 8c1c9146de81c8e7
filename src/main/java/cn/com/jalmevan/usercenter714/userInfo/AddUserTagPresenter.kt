/*
 * Fetches tag classifications for a type through the shared network interface, labelled with the
 * view's requestTag. A failed result is shown to the view as a toast, and a non-empty result is
 * forwarded to showTagWithClassify. customTag makes no request and passes the name straight back
 * to the view.
 */
package cn.com.jalmevan.usercenter714.userInfo

import cn.com.jalmevan.net.NetInterfaceFactory
import cn.com.jalmevan.net.ResultMessage
import cn.com.jalmevan.net.request.RequestListner
import cn.com.jalmevan.usercenter714.userInfo.mode.TagWithClassifyBean
import cn.com.jalmevan.usercenter714.userInfo.mode.UserCenterRequestUtils

class AddUserTagPresenter(private val iView: IAddUserTagContract.IView, private val requestTag: String) :
    IAddUserTagContract.IPresenter {
    override fun getTagWithClassify(type: Int?) {
        NetInterfaceFactory.getNetInterface().doRequest(UserCenterRequestUtils.getTagWithClassify(type),
            object : RequestListner<TagWithClassifyBean>(
                requestTag, TagWithClassifyBean::class.java
            ) {
                override fun onStart() {
                    super.onStart()
                }

                override fun onEnd(e: ResultMessage) {
                    super.onEnd(e)
                    // The failure message is shown from onEnd, so it comes from the final result
                    // of the request.
                    if (!e.isSuccess) {
                        iView.toast(e.getMessage())
                    }
                }

                override fun onSuccess(tList: MutableList<TagWithClassifyBean>?): Boolean {
                    // A null or empty list is not forwarded, so the view keeps what it already
                    // shows.
                    if (tList != null && !tList.isEmpty()) {
                        iView.showTagWithClassify(tList)
                    }

                    // The return value is left to the base listener.
                    return super.onSuccess(tList)
                }
            })
    }

    override fun customTag(tagName: String) {
        iView.showCustomTag(tagName)
    }
}
