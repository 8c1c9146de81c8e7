/*
 * Fetches the student home header and the navigation balls through StuMainDS and hands the results
 * to the view. Both requests carry the tag given at construction. On success the view's show
 * method runs before super.onSuccess; on failure onEnd shows a toast with the server message.
 */
package cn.com.jalmevan.ayc.newVersion.student.main;

import cn.com.jalmevan.ayc.newVersion.model.student.main.FirstPageBean;
import cn.com.jalmevan.ayc.newVersion.model.student.main.StuMainDS;
import cn.com.jalmevan.model.home.HomeNavigation;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.List;

public class AycStudentMainPresenter implements AycStudentMainContract.IPresenter {

    private AycStudentMainContract.IView mView;
    private String mTag;

    public AycStudentMainPresenter(AycStudentMainContract.IView view, String tag) {
        mView = view;
        mTag = tag;
    }

    @Override
    public void getMainHeader(String area) {
        // The area is the city name the fragment passes in, and the response is parsed as a
        // FirstPageBean.
        StuMainDS.getNewAycStudentMain(area, new RequestListner<FirstPageBean>(mTag, FirstPageBean.class) {

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                if (!e.isSuccess()) {
                    AlyToast.show("专题信息获取失败：" + e.getMessage());
                }
            }

            @Override
            public boolean onSuccess(FirstPageBean obj) throws Exception {
                mView.showMainHeader(obj);
                return super.onSuccess(obj);
            }
        });
    }

    @Override
    public void getMainBall() {
        // The listener is typed by item class, and the List overload of onSuccess receives the
        // parsed navigation items.
        StuMainDS.getNewAycMainBall(new RequestListner<HomeNavigation>(mTag, HomeNavigation.class) {

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                // onEnd runs after successful requests too, so the isSuccess check keeps the toast
                // to failures.
                if (!e.isSuccess()) {
                    AlyToast.show("首页导航信息获取失败：" + e.getMessage());
                }
            }

            @Override
            public boolean onSuccess(List<HomeNavigation> list) throws Exception {
                mView.showMainBall(list);
                return super.onSuccess(list);
            }
        });
    }

}
