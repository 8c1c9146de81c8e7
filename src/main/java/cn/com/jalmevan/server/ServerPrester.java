/*
 * Loads the data for a service page and pushes each piece to an IServerContact.IView. refresh
 * throttles calls, then requestAuth fetches and stores auth data for a logged-in user before
 * realRefresh runs; a logged-out user goes straight to realRefresh. realRefresh shows the user and
 * starts separate requests for grab count, order counts, coupons, points, VIP info and online
 * icons, whose results reach the view in whatever order they finish. The icon response starts a
 * chain of three steps: its bottom list goes to the wallet-visibility request, then to the
 * school-manager request, and finally to showBuyHomeBean. Most branches read the static
 * Constant.isLogin at the moment they run, so a login change between calls changes which requests
 * are made.
 */
package cn.com.jalmevan.server;

import cn.com.jalmevan.R;
import cn.com.jalmevan.banner.BannerType;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.model.banner.BannerBean;
import cn.com.jalmevan.model.banner.BannerBeanList;
import cn.com.jalmevan.model.home.HomeNavigationNewBean;
import cn.com.jalmevan.model.home.HomeNavigationOnlineData;
import cn.com.jalmevan.model.home.SchoolManagerBean;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.BaseTagRequestLisenter;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.point.model.AccumulatePointExperienceBean;
import cn.com.jalmevan.point.model.AccumulatePointScoreBean;
import cn.com.jalmevan.point.model.VipInfoBean;
import cn.com.jalmevan.point.utils.PointRequestParamUtils;
import cn.com.jalmevan.server.bean.HideSettingBean;
import cn.com.jalmevan.server.bean.MyCouponNumBean;
import cn.com.jalmevan.usercenter.model.AuthUtils;
import cn.com.jalmevan.usercenter.model.UserCenterDs;
import cn.com.jalmevan.usercenter.model.auth.AuthData;
import cn.com.jalmevan.usercenter.ordercenter.OrderCenterBean;
import cn.com.jalmevan.usercenter.ordercenter.OrderNumBean;
import cn.com.jalmevan.utils.AppSettingUtils;
import cn.com.jalmevan.utils.ReqParamUtils;
import cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.utils.UserInfoSettingUtils;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ServerPrester implements IServerContact.IPrester {
    private static final int MAX_COUNT_REQUEST = 2;
    private final IServerContact.IView view;
    /**
     * Epoch milliseconds of the last refresh that passed the throttle; starting at 0 lets the
     * first call through.
     */
    private long lastRequestTime = 0;
    //当前请求的次数
    private int cuurentRequest = 0;
    /**
     * Cached grab count, written by requestToGrabNum and read by requestNav; it is set to 0 when
     * the user is logged out, lacks the LunchMan role, or the request fails.
     */
    private int grabNum = 0;

    public ServerPrester(IServerContact.IView view) {
        this.view = view;
    }

    /**
     * Accepts a call only if more than 500 ms passed since the last accepted one. For example,
     * accepted at 10000, a call at 10400 gives 400 and only calls view.overRequest; a call at
     * 10501 gives 501, passes and moves the mark to 10501. The test is strict, so a call exactly
     * 500 ms later is still refused.
     */
    @Override
    public void refresh() {
        long time = System.currentTimeMillis();
        if (time - lastRequestTime > 500) {
            lastRequestTime = time;
            requestAuth();
        } else {
            view.overRequest();
        }
    }

    /**
     * Runs only after the auth step has ended, so the role checks in requestToGrabNum and
     * showBuyHomeBean see any auth data stored by the auth success callback. The six requests are
     * started back to back without waiting on each other.
     */
    private void realRefresh() {
        cuurentRequest = 0;

        if (Constant.isLogin) {
            view.showUser(UserInfoSettingUtils.getUserBean3());
        } else {
            view.showUser(null);
        }
        requestToGrabNum();
        requestOrderNum();
        requestCouponNum();
        requestUserAccumulatePoint();
        requestUserVipInfo();
        requestIconOnline();
    }

    /**
     * Only hands the cached grabNum to the view; it is called once the count is settled, from the
     * server reply, a failure, or the logged-out branch.
     */
    private void requestNav() {
        view.showGrabNum(grabNum);
    }

    /**
     * Builds the bottom tool list in a fixed order: an optional wallet entry with business type
     * 8008, then an optional income entry with 8003, then the server's bottomList. For example, a
     * logged-in Cloud user with the wallet flag on and a bottomList of 3 gets 5 entries.
     */
    private void showBuyHomeBean(List<HomeNavigationNewBean> bottomList, boolean isDispalyPFWallet, List<SchoolManagerBean> schoolList) {
        List<HomeNavigationNewBean> list = new ArrayList<>();

        // The wallet entry needs the server flag, a login, and that the user is not in the
        // IsLunchManSaas role.
        if (isDispalyPFWallet && Constant.isLogin && !AuthUtils.isIsLunchManSaas()) {
            HomeNavigationNewBean bean = new HomeNavigationNewBean();
            bean.setBusinessType("8008");
            bean.setTitle("我的钱包");
            bean.setLocalIcon(R.drawable.icon_life_tool_qb);
            list.add(bean);
        }

        // Any one of these six roles is enough for the income entry, including IsLunchManSaas,
        // which the wallet check above excludes.
        if (Constant.isLogin && (AuthUtils.isCloud() || AuthUtils.isEarhtGod() ||
                AuthUtils.isBreakfest() || AuthUtils.isBfMangager() ||
                AuthUtils.isLunchMan() || AuthUtils.isIsLunchManSaas())) {
            HomeNavigationNewBean bean = new HomeNavigationNewBean();
            bean.setBusinessType("8003");
            bean.setTitle("送单收益");
            bean.setLocalIcon(R.drawable.icon_life_tool_syqb);
            list.add(bean);
        }

        // A null bottomList leaves only the local entries; the list goes to the view even when it
        // ends up empty.
        if (bottomList != null) {
            list.addAll(bottomList);
        }
        view.showBuyHomeList(list);
    }


    /**
     * For a logged-in user realRefresh is called from onEnd rather than onSuccess, so the page
     * still refreshes when the auth request fails; AuthUtils then keeps the auth data it held
     * before.
     */
    private void requestAuth() {
        if (Constant.isLogin) {
            UserCenterDs.onLoadUserAuth(Constant.userId, null, new RequestListner<AuthData>(view.getRequestTag(), AuthData.class) {
                @Override
                public boolean onSuccess(final AuthData authData) throws Exception {
                    // Stored before super.onSuccess and before onEnd, so realRefresh already sees
                    // the new roles.
                    AuthUtils.setAuthData(authData);
                    return super.onSuccess(authData);
                }


                @Override
                public void onEnd(ResultMessage resultMessage) {
                    realRefresh();
                    super.onEnd(resultMessage);
                }

            });
        } else {
            realRefresh();
        }
    }

    /**
     * Sums per-status counts over all order groups in the reply. Each group's statusMap values
     * under keys 100, 200, 300, 400, -100, 3000 and 3100 go to separate running totals; a missing
     * key or a null map adds nothing.
     */
    private void requestOrderNum() {
        if (Constant.isLogin) {
            NetInterfaceFactory.getNetInterface().doRequest(RequestParemUtils.getOrderCenter(),
                    new BaseTagRequestLisenter<OrderCenterBean>(view, OrderCenterBean.class) {
                        @Override
                        public boolean onSuccess(List<OrderCenterBean> orderCenterBeen) throws Exception {
                            int unPayCount = 0;
                            int unTakeCount = 0;
                            int takedCount = 0;
                            int canRefund = 0;
                            HashMap<Integer, Integer> statusMap;
                            int distributioning = 0;
                            int buyNotreachCount = 0;
                            int sendnotreachCount = 0;
                            for (OrderCenterBean centerBean : orderCenterBeen) {
                                statusMap = centerBean.getStatusMap();
                                if (statusMap != null) {
                                    // Each get is checked for null because adding a null Integer
                                    // would throw while unboxing.
                                    if (statusMap.get(100) != null) {
                                        unPayCount += statusMap.get(100);
                                    }
                                    if (statusMap.get(200) != null) {
                                        unTakeCount += statusMap.get(200);
                                    }
                                    if (statusMap.get(300) != null) {
                                        takedCount += statusMap.get(300);
                                    }
                                    if (statusMap.get(400) != null) {
                                        canRefund += statusMap.get(400);
                                    }
                                    if (statusMap.get(-100) != null) {
                                        distributioning += statusMap.get(-100);
                                    }
                                    if (statusMap.get(3000) != null) {
                                        buyNotreachCount += statusMap.get(3000);
                                    }
                                    if (statusMap.get(3100) != null) {
                                        sendnotreachCount += statusMap.get(3100);
                                    }
                                }
                                // A new OrderNumBean is sent after every group with the totals so
                                // far, so the last call carries the full sums. For example, groups
                                // {100:2} and {100:1, 200:4} give calls with unPayCount 2 then 3
                                // and unTakeCount 0 then 4. The fifth and sixth arguments are
                                // always 0, and an empty list sends nothing to the view.
                                OrderNumBean orderNumBean = new OrderNumBean(unPayCount, unTakeCount, takedCount, canRefund, 0, 0, distributioning, buyNotreachCount, sendnotreachCount);
                                view.showOrderNum(orderNumBean);
                            }
                            return super.onSuccess(orderCenterBeen);
                        }

                        @Override
                        public void onEnd(ResultMessage resultMessage) {
                            super.onEnd(resultMessage);
                        }
                    });
        } else {
            // Logged-out users get null so the view can clear its counts.
            view.showOrderNum(null);
        }
    }

    /**
     * Sends the server's description text, not a number, to showCouponNum; logged-out users get
     * null instead.
     */
    private void requestCouponNum() {
        if (Constant.isLogin) {
            NetInterfaceFactory.getNetInterface().doRequest(RequestParemUtils.getMyCouponNum(),
                    new BaseTagRequestLisenter<MyCouponNumBean>(view, MyCouponNumBean.class) {
                        @Override
                        public boolean onSuccess(MyCouponNumBean s) throws Exception {
                            view.showCouponNum(s.getDescription());
                            return super.onSuccess(s);
                        }
                    });
        } else {
            view.showCouponNum(null);
        }
    }

    /**
     * Turns the wallet setting into a boolean for requestSchoolManger, passing bottomList along
     * unchanged. A spdbShow of 1 gives true and any other value gives false.
     */
    private void requestDisplayPFWallet(final List<HomeNavigationNewBean> bottomList) {
        NetInterfaceFactory.getNetInterface().doRequest(RequestParemUtils.getDisplayPFWallet(),
                new BaseTagRequestLisenter<HideSettingBean>(view, HideSettingBean.class) {
                    @Override
                    public boolean onSuccess(HideSettingBean s) throws Exception {
                        if (s.getSpdbShow() == 1) {
                            requestSchoolManger(bottomList, true);
                        } else {
                            requestSchoolManger(bottomList, false);
                        }
                        return super.onSuccess(s);
                    }

                    @Override
                    public boolean onSuccess(List<HideSettingBean> hideSettingBeans) throws Exception {
                        requestSchoolManger(bottomList, false);
                        return super.onSuccess(hideSettingBeans);
                    }

                    @Override
                    public void onEnd(ResultMessage resultMessage) {
                        super.onEnd(resultMessage);
                        // A failed request also continues with false, so the bottom list is still
                        // shown without the wallet entry.
                        if (!resultMessage.isSuccess()) {
                            requestSchoolManger(bottomList, false);
                        }
                    }
                });
    }

    /**
     * Last step of the chain; the request is built with a null argument. showBuyHomeBean is called
     * with the school list on success, or with null when the request fails.
     */
    private void requestSchoolManger(final List<HomeNavigationNewBean> bottomList, final boolean isDispalyPFWallet) {
        NetInterfaceFactory.getNetInterface().doRequest(RequestParemUtils.getTakeoutSchoolManager(null),
                new BaseTagRequestLisenter<SchoolManagerBean>(view, SchoolManagerBean.class) {
                    @Override
                    public boolean onSuccess(List<SchoolManagerBean> schoolManagerBeans) throws Exception {
                        showBuyHomeBean(bottomList, isDispalyPFWallet, schoolManagerBeans);
                        return super.onSuccess(schoolManagerBeans);
                    }

                    @Override
                    public void onEnd(ResultMessage resultMessage) {
                        super.onEnd(resultMessage);
                        if (!resultMessage.isSuccess()) {
                            showBuyHomeBean(bottomList, isDispalyPFWallet, null);
                        }
                    }
                });
    }

    /**
     * Runs whether or not the user is logged in. One reply feeds three parts of the page: the top
     * list goes to showNavNewList, the bottom list starts the wallet and school chain, and the
     * common tools list goes to showNormalToolsOnlineList. On failure only the top navigation is
     * cleared; the other two parts keep what they last showed.
     */
    private void requestIconOnline() {

        NetInterfaceFactory.getNetInterface().doRequest(RequestParemUtils.getServerIconOnline(),
                new BaseTagRequestLisenter<HomeNavigationOnlineData>(view, HomeNavigationOnlineData.class) {
                    @Override
                    public boolean onSuccess(HomeNavigationOnlineData s) throws Exception {
                        view.showNavNewList(s.getTopList());
                        requestDisplayPFWallet(s.getBottomList());
                        view.showNormalToolsOnlineList(s.getCommonToolsList());
                        return super.onSuccess(s);
                    }

                    @Override
                    public void onEnd(ResultMessage resultMessage) {
                        super.onEnd(resultMessage);
                        if (!resultMessage.isSuccess()) {
                            view.showNavNewList(null);
                        }
                    }
                });
    }

    /**
     * Logged-in users get the point score from the server, and logged-out users get null.
     */
    private void requestUserAccumulatePoint() {
        if (Constant.isLogin) {
            NetInterfaceFactory.getNetInterface().doRequest(PointRequestParamUtils.getAccumulatePointScore(),
                    new BaseTagRequestLisenter<AccumulatePointScoreBean>(view, AccumulatePointScoreBean.class) {
                        @Override
                        public boolean onSuccess(AccumulatePointScoreBean s) throws Exception {
                            view.showUserPoint(s);
                            return super.onSuccess(s);
                        }
                    });
        } else {
            view.showUserPoint(null);
        }
    }

    /**
     * Shows the VIP info, and if its upToast is above 0 also asks the view for the upgrade hint;
     * logged-out users get null.
     */
    private void requestUserVipInfo() {
        if (Constant.isLogin) {
            NetInterfaceFactory.getNetInterface().doRequest(PointRequestParamUtils.getUserNewVipInfo(),
                    new BaseTagRequestLisenter<VipInfoBean>(view, VipInfoBean.class) {
                        @Override
                        public boolean onSuccess(VipInfoBean vipInfoBean) throws Exception {
                            view.showVipInfo(vipInfoBean);
                            if (vipInfoBean != null && vipInfoBean.getUpToast() > 0) {
                                //显示vip升级提示
                                view.showUserVipUpdateHint(vipInfoBean);
                            }
                            return super.onSuccess(vipInfoBean);
                        }
                    });
        } else {
            view.showVipInfo(null);
        }
    }

    /**
     * 首次显示等级详情
     */
    public void requestUserLevelDetail() {
        // Runs only for a logged-in user whose level-tips flag in AppSettingUtils is still unset.
        // The callback checks the flag again and sets it before showing the dialog, so a second
        // reply arriving later does not show the dialog again.
        if (Constant.isLogin && !AppSettingUtils.getHasShowLevelTips()) {
            NetInterfaceFactory.getNetInterface().doRequest(PointRequestParamUtils.getJalmevanLevel(),
                    new BaseTagRequestLisenter<AccumulatePointExperienceBean>(view, AccumulatePointExperienceBean.class) {
                        @Override
                        public boolean onSuccess(AccumulatePointExperienceBean s) throws Exception {
                            if (!AppSettingUtils.getHasShowLevelTips()) {
                                AppSettingUtils.setHasShowLevelTips(true);
                                view.displayLevelDialog(s);
                            }
                            return super.onSuccess(s);
                        }
                    });
        } else if (!Constant.isLogin) {
            view.showUserPoint(null);
        }
    }

    /**
     * Makes no network request; for a logged-in user it only passes null to showUserPointResult,
     * and for a logged-out user it does nothing.
     */
    public void requestUserSign() {
        if (Constant.isLogin) {
            view.showUserPointResult(null);
        }
    }

    /**
     * Sends the given level to the server only when logged in. Success needs no further work,
     * while a failure shows the server's message as a warning toast.
     */
    public void requestNotifyVipLevelHasRead(int level) {
        if (Constant.isLogin) {
            NetInterfaceFactory.getNetInterface().doRequest(PointRequestParamUtils.getUserVipToast(level),
                    new BaseTagRequestLisenter<String>(view, String.class) {
                        @Override
                        public boolean onSuccess(String s) throws Exception {
                            return super.onSuccess(s);
                        }

                        @Override
                        public void onEnd(ResultMessage resultMessage) {
                            super.onEnd(resultMessage);
                            if (!resultMessage.isSuccess()) {
                                AlyToast.showWarningToast(resultMessage.getMessage());
                            }
                        }
                    });
        }
    }


    /**
     * Only a logged-in user in the LunchMan role queries the count. Both branches settle grabNum
     * first, then call requestNav and view.overRequest.
     */
    private void requestToGrabNum() {
        if (Constant.isLogin && AuthUtils.isLunchMan()) {
            RequestParem parem = ReqParamUtils.gettoGrabNum();
            NetInterfaceFactory.getNetInterface().doRequest(parem, new BaseTagRequestLisenter<String>(view, String.class) {
                        @Override
                        public boolean onSuccess(String s) throws Exception {
                            // A body such as "12" sets grabNum to 12, and onSuccess returns true
                            // directly without calling super.onSuccess.
                            grabNum = Integer.parseInt(s);
                            return true;
                        }

                        @Override
                        public void onEnd(ResultMessage resultMessage) {
                            super.onEnd(resultMessage);
                            // On failure the count drops to 0 instead of keeping the previous
                            // value.
                            if (!resultMessage.isSuccess()) {
                                grabNum = 0;
                            }
                            requestNav();
                            view.overRequest();
                        }
                    }
            );
        } else {
            grabNum = 0;
            view.overRequest();
            requestNav();
        }
    }

    private void requestFloatAd() {
        // Only the first banner is shown, and an empty
        // list or a failure clears the float ad.
        RequestParem parem = RequestParemUtils.getBanner(BannerType.BANNER_TYPE_SERVER_FLOAT);
        // Asks only for banners of the server float type.
        NetInterfaceFactory.getNetInterface().doRequest(parem, new BaseTagRequestLisenter<BannerBeanList>(view, BannerBeanList.class) {
            @Override
            public boolean onSuccess(BannerBeanList bannerBeanList) throws Exception {
                List<BannerBean> bannerBeans = bannerBeanList.getList();
                if (bannerBeans != null && bannerBeans.size() > 0) {
                    view.showFloatAd(bannerBeans.get(0));
                } else {
                    view.showFloatAd(null);
                }
                return true;
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                if (!resultMessage.isSuccess()) {
                    view.showFloatAd(null);
                }
            }
        });
    }

}
