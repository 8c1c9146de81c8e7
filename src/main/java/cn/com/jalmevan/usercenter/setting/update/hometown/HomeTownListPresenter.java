/*
 * Loads the province list or the cities under a parent id for the hometown picker and hands the
 * result to the view. onLoadData waits 300 ms on the handler, shows the loading state, then asks
 * UserCenterDs for provinces when page is 0 or for the cities of parentId otherwise. Both requests
 * report to one shared listener tagged with TAG. changeParentId cancels requests under that tag
 * before starting a new load.
 */
package cn.com.jalmevan.usercenter.setting.update.hometown;

import android.os.Handler;

import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.usercenter.model.UserCenterDs;
import cn.com.jalmevan.usercenter.model.city.CityResultBean;

import java.util.List;

public class HomeTownListPresenter implements HomeTownListContract.IPresenter {


    /**
     * Serves both as the listener's request tag and as the key that changeParentId cancels by.
     */
    private final String TAG = "HomeTownListPresenter";


    private HomeTownListContract.IView<CityResultBean> view;
    private Handler handler;

    public HomeTownListPresenter(HomeTownListContract.IView<CityResultBean> view) {
        this.view = view;
        // A Handler built with no Looper binds to the current thread's looper, so the presenter
        // must be created on a thread that has one.
        handler = new Handler();

    }


    /**
     * Shared by the province and city loads; onEnd ends the loading state and passes true as the
     * second flag only when the request failed.
     */
    private RequestListner<CityResultBean> requestListner = new RequestListner<CityResultBean>(
            TAG, CityResultBean.class) {

        @Override
        public void onStart() {
            super.onStart();
        }

        @Override
        public void onEnd(ResultMessage e) {
            if (view != null) {
                if (!e.isSuccess()) {
                    view.showLoadView(false, true, false);
                } else {
                    view.showLoadView(false, false, false);
                }

            }
        }

        @Override
        public boolean onSuccess(List<CityResultBean> tmp) throws Exception {
            if (view != null) {
                view.setList(tmp);
            }

            return super.onSuccess(tmp);
        }
    };

    /**
     * 加载数据
     */
    @Override
    public void onLoadData(final int page, final String parentId) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (view != null)
                    view.showLoadView(true, false, false);
                // Page 0 is the province level, which needs no parent id; any other page loads the
                // children of parentId.
                if (page == 0) {
                    UserCenterDs.onLoadProvinceList(requestListner);

                } else {
                    UserCenterDs.onLoadCityList(parentId, requestListner);
                }
            }
        }, 300);
    }

    @Override
    public void changeParentId(int page, String id) {
        // Drops any request still running under TAG before the new load is queued.
        NetInterfaceFactory.getNetInterface().cancel(TAG);
        if (view != null) {
            view.showLoadView(true, false, false);
        }
        onLoadData(page, id);
    }
}
