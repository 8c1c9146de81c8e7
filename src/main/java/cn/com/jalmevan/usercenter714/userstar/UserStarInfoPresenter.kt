/*
 * Sends the two network requests behind the star screen and hands the results back to the view.
 * Both requests are tagged with the view's requestTag. When a request ends without success, the
 * server message is shown as a toast. getUserStarList parses the reply into a list and passes it
 * to showStar only when it is non-null. joinStar reports success through joinStarResult(true).
 */
package cn.com.jalmevan.usercenter714.userstar

import cn.com.jalmevan.base.PullListIntercept
import cn.com.jalmevan.net.NetInterfaceFactory
import cn.com.jalmevan.net.ResultMessage
import cn.com.jalmevan.net.request.RequestListner
import cn.com.jalmevan.usercenter714.userInfo.IUserStarInfoContract
import cn.com.jalmevan.usercenter714.userInfo.mode.UserCenterRequestUtils
import cn.com.jalmevan.usercenter714.userstar.mode.UserStarInfoBeanList

class UserStarInfoPresenter(var iView: IUserStarInfoContract.IView, var requestTag: String): IUserStarInfoContract.IPresenter {
    override fun joinStar(starId: String) {
        val param = UserCenterRequestUtils.getUserStarJoin(starId)
        NetInterfaceFactory.getNetInterface().doRequest(param, object: RequestListner<String>(requestTag,String::class.java){
            override fun onStart() {
                super.onStart()
            }

            override fun onEnd(e: ResultMessage) {
                super.onEnd(e)
                if (e.isSuccess){
                }else{
                    iView.toast(e.message)
                }
            }

            // The reply body is not inspected; reaching onSuccess is treated as having joined, and
            // the view closes right away.
            @Throws(Exception::class)
            override fun onSuccess(t: String?): Boolean {
                iView.joinStarResult(true)
                return super.onSuccess(t)
            }
        })
    }

    override fun getUserStarList() {
        val param = UserCenterRequestUtils.getUserStarList()
        // Unlike the join request, the list request is routed through a PullListIntercept attached
        // to its parameters.
        param.setInterceptNet(PullListIntercept())
        NetInterfaceFactory.getNetInterface().doRequest(param, object: RequestListner<UserStarInfoBeanList>(requestTag,UserStarInfoBeanList::class.java){
            override fun onStart() {
                super.onStart()
            }

            override fun onEnd(e: ResultMessage) {
                super.onEnd(e)
                if (e.isSuccess){
                }else{
                    iView.toast(e.message)
                }
            }

            @Throws(Exception::class)
            override fun onSuccess(t: UserStarInfoBeanList): Boolean {
                // A null list leaves the view's current list unchanged and shows no toast, so the
                // pager stays on whatever it last displayed.
                if (t.list!=null){
                    iView.showStar(t.list)
                }
                return super.onSuccess(t)
            }
        })
    }
}
