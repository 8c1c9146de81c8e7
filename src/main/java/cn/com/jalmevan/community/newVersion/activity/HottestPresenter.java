/*
 * Loads one activity's data for the fragment's view: a paged player list from the network and
 * activity info parsed from a file. The parsed info bean is cached and shared by getActivityInfo
 * and getVideoList, so the file is read again only until a read succeeds. getPlayerList sends the
 * current page, shows page 1 as a new list and appends later pages, then moves to the next page.
 * An empty page makes it load the videos instead, and refresh has to run before a new first page
 * is requested.
 */
package cn.com.jalmevan.community.newVersion.activity;

import android.content.Context;
import android.text.TextUtils;

import cn.com.jalmevan.base.PullListIntercept;
import cn.com.jalmevan.community.newVersion.model.CommunityRequestUtils;
import cn.com.jalmevan.community.newVersion.model.HottestActivityInfoBean;
import cn.com.jalmevan.community.newVersion.model.HottestPlayerBean;
import cn.com.jalmevan.community.newVersion.model.HottestPlayerBeanDataList;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.env.UrlAddress;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.func.NetCallBack;
import cn.com.jalmevan.net.okhttp.OkHttpUtils;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.utils.LogUtils;
import cn.com.jalmevan.widget.toast.AlyToast;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public class HottestPresenter implements HottestContract.IPresenter {
    private HottestContract.IView iView;
    private static final int PAGE_SIZE = 20;
    /**
     * Counts all players received so far; refresh sets it back to 0.
     */
    private int currentSize = 0;
    /**
     * The page to request next: set to 1 by refresh and raised by one after each non-empty page.
     */
    private int currentPage = 1;
    public HottestPresenter(HottestContract.IView iView) {
        this.iView = iView;
    }

    @Override
    public void refresh(int activityId) {
        currentPage = 1;
        currentSize = 0;
        getPlayerList(activityId);
    }

    private HottestActivityInfoBean infoBean;

    @Override
    public void getVideoList() {
        // Reads the file only while no bean is cached; otherwise it answers at once from the
        // cache.
        if (infoBean == null) {
            String filePath = UrlAddress.getHottestData();
            // With no file path nothing is loaded and the view is never called back.
            if (TextUtils.isEmpty(filePath)) {
                return;
            }
            OkHttpUtils.getInstance().readFile(filePath, new NetCallBack() {
                @Override
                public void onSuccess(String response) {
                    LogUtils.d("hw-----, 保存成功＋");
                    // Parsing stores the bean in the shared cache, so a later getActivityInfo
                    // reuses it.
                    infoBean = Constant.gson.fromJson(response, new TypeToken<HottestActivityInfoBean>(){}.getType());
                    iView.showVideo(infoBean.getMatchVideo(), infoBean.getInterestVideo());
                }

                @Override
                public void onError(String error, Exception e) {
                    LogUtils.d("hw-----, 保存e＋" + e);
                }
            });
        } else {
            iView.showVideo(infoBean.getMatchVideo(), infoBean.getInterestVideo());
        }
    }

    @Override
    public void getActivityInfo(Context context) {
        // Uses the same file and cache as getVideoList, so whichever call succeeds first fills the
        // cache for both.
        if (infoBean == null) {
            String filePath = UrlAddress.getHottestData();
            if (TextUtils.isEmpty(filePath)) {
                return;
            }
            OkHttpUtils.getInstance().readFile(filePath, new NetCallBack() {
                @Override
                public void onSuccess(String response) {
                    LogUtils.d("hw-----, 保存成功＋");
                    infoBean = Constant.gson.fromJson(response, new TypeToken<HottestActivityInfoBean>(){}.getType());
                    iView.showActivityInfo(infoBean);
                }

                @Override
                public void onError(String error, Exception e) {
                    LogUtils.d("hw-----, 保存e＋" + e);
                }
            });
        } else {
            iView.showActivityInfo(infoBean);
        }
    }

    @Override
    public void getPlayerList(int activityId) {
        RequestParem requestParem = CommunityRequestUtils.getHottestCollegeStudent();
        // Page size, page number and activity id go into every request, and each page holds up to
        // 20 players.
        requestParem.put("pageSize",PAGE_SIZE);
        requestParem.put("page",currentPage);
        requestParem.put("activity_id", activityId);
        requestParem.setInterceptNet(new PullListIntercept());
        NetInterfaceFactory.getNetInterface().doRequest(requestParem, new RequestListner<HottestPlayerBeanDataList>(iView, HottestPlayerBeanDataList.class) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                // Any failed result is shown to the user as a toast carrying the server's message.
                if (!resultMessage.isSuccess()) {
                    AlyToast.show(resultMessage.getMessage());
                }
            }
            @Override
            public boolean onSuccess(HottestPlayerBeanDataList hottestPlayerBeanDataList) throws Exception {
                List<HottestPlayerBean> list = hottestPlayerBeanDataList.getList();
                // An empty or missing page marks the end of the players: the videos are loaded
                // instead, and the page counter and the view's list are left unchanged.
                if (list == null || list.size() == 0) {
                    getVideoList();
                    return true;
                }
                currentSize += list.size();
                // Page 1 replaces the view's list and later pages are appended; refresh resets the
                // page to 1, which is why it runs before a reload.
                if(currentPage == 1)
                {
                    iView.showPlayList(list);
                }else
                {
                    iView.addPlayList(list);
                }
                // Moves forward only after a non-empty page, so the next scroll-triggered request
                // asks for the page after this one.
                currentPage++;
                return super.onSuccess(hottestPlayerBeanDataList);
            }
        });
    }
}
