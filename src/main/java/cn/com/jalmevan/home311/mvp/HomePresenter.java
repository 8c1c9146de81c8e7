/*
 * Drives the home screen: each request method builds request parameters, sends them through the
 * shared network interface and passes the parsed results back to the view given at construction.
 * requestHeaderData starts the banner and quick-entry navigation requests every time, and the
 * ad-dialog request only on its first call for this instance. Recommended users come from either a
 * logged-in request or a location-based one, and following a user removes that user from the
 * view's list and may re-request it. Photo selection and its activity callbacks go to a
 * PhotoSelectHelper capped at 9 picks, and a user id chosen before login is kept in memory until
 * it is cleared.
 */
package cn.com.jalmevan.home311.mvp;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.com.jalmevan.R;
import cn.com.jalmevan.banner.BannerPresenter;
import cn.com.jalmevan.banner.BannerType;
import cn.com.jalmevan.base.PhotoSelectHelper;
import cn.com.jalmevan.community.model.merge.FeedBean;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.model.banner.BannerBean;
import cn.com.jalmevan.model.banner.BannerBeanList;
import cn.com.jalmevan.model.home.HomeNavigation;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.BaseDialogRequestLisenter;
import cn.com.jalmevan.net.request.BaseTagRequestLisenter;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.relation.model.contacts.ContactsDS;
import cn.com.jalmevan.relation.utils.FriendRQUtils;
import cn.com.jalmevan.usercenter.model.AddDelBean;
import cn.com.jalmevan.usercenter.model.UserCenterDs;
import cn.com.jalmevan.usercenter.model.follow.FollowResult;
import cn.com.jalmevan.usercenter.model.user.UserBean3;
import cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.utils.UserInfoSettingUtils;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页 presenter
 */
public class HomePresenter implements IHomeContact.IPresenter {
    /**
     * The single view that receives every result; it is also handed to each request listener, the
     * banner presenter and the photo helper, so all callbacks report back to it.
     */
    private final IHomeContact.IView view;
    private PhotoSelectHelper photoSelectHelper;

    //首页头部图片引导
    private BannerPresenter bannerPresenter;
    //只在第一次请求头部数据时请求广告
    private boolean first = true;

    /**
     * view.getBaseActivity() must already return an activity here, because the photo helper is
     * built from it during construction.
     */
    public HomePresenter(IHomeContact.IView view) {
        this.view = view;
        bannerPresenter = new BannerPresenter(view);
        photoSelectHelper = new PhotoSelectHelper(view.getBaseActivity(),
                view).setMax(9);
    }

    /**
     * The requests run independently and are not awaited in order. Because first is cleared before
     * getAppAd is called, later calls never ask for the ad again, even if this request fails.
     */
    @Override
    public void requestHeaderData() {
        //请求首页banner
        bannerPresenter.requestBanner(BannerType.BANNER_TYPE_HOME);
        //请求快捷入口
        requestAppHomeNavigation();
        if (first) {
            first = false;
            //请求广告
            getAppAd();
        }
    }

    /**
     * 获取广告
     */
    private void getAppAd() {
        // Uses the dialog ad placement, not the home banner type. Only the first returned banner
        // is shown, and a null or empty list shows nothing.
        RequestParem paem = RequestParemUtils.getBanner(BannerType.BANNER_TYPE_APP_HOME_DIALOG);
        NetInterfaceFactory.getNetInterface().doRequest(paem, new BaseTagRequestLisenter<BannerBeanList>
                (view, BannerBeanList.class) {
            @Override
            public boolean onSuccess(BannerBeanList bannerBeanList) throws Exception {
                List<BannerBean> list = bannerBeanList.getList();
                if (list != null && list.size() > 0) {
                    view.showAdDialog(list.get(0));
                }
                return true;
            }
        });


    }

    /**
     * 请求好友推荐列表
     */
    @Override
    public void requestRelation() {
        // Only a stored user with a non-empty entity id triggers the request; otherwise the view
        // is left unchanged.
        UserBean3 bean3 = UserInfoSettingUtils.getUserBean3();
        if (bean3 != null && !TextUtils.isEmpty(bean3.getEntityId())) {
            RequestParem paem = FriendRQUtils.getNewClassmates();
            NetInterfaceFactory.getNetInterface().doRequest(paem, new BaseTagRequestLisenter<UserBean3>(view, UserBean3.class) {
                @Override
                public boolean onSuccess(List<UserBean3> data) throws Exception {
                    // The whole list of recommended users is wrapped in one FeedBean before it
                    // reaches the view.
                    FeedBean feedBean = new FeedBean(data);
                    view.showRlation(feedBean);
                    return super.onSuccess(data);
                }
            });
        }
    }

    /**
     * 未登录请求关注信息
     *
     * @param longitude
     * @param latitude
     */
    @Override
    public void requestRelationNoLogin(String longitude, String latitude) {
        // The coordinates are passed to the request as given, with no login check.
        RequestParem paem = FriendRQUtils.getNoLoginFriendRecommended(longitude, latitude);
        NetInterfaceFactory.getNetInterface().doRequest(paem, new BaseTagRequestLisenter<UserBean3>
                (view, UserBean3.class) {
            @Override
            public boolean onSuccess(List<UserBean3> data) throws Exception {
                FeedBean feedBean = new FeedBean(data);
                view.showRlation(feedBean);
                return super.onSuccess(data);
            }
        });
    }

    /**
     * 删除某个关注列表的 选中的 用户，还得删除
     *
     * @param position     删除的 position
     * @param needRefresh false是直接删除不用重新刷新，否则刷新
     */
    @Override
    public void removeOneRlationUser(int position, boolean needRefresh) {
        // The row is removed from the view at once; a refresh goes through requestRelation, so it
        // still needs a logged-in user with an entity id.
        view.removeOneRlationUser(position);
        if (needRefresh) requestRelation();
    }


    /**
     * 用来获取登录后通讯录匹配结果的
     */
    public void getContactSyncOnLogin() {
        // Runs only when Constant.isLogin is set; the result is passed to the base listener and
        // not shown on the home view.
        if (Constant.isLogin) {
            ContactsDS.getContactSyncOnLogin(new RequestListner<String>(view.getRequestTag(), String.class) {
                @Override
                public void onEnd(ResultMessage resultMessage) {
                    boolean success = resultMessage.isSuccess();
                    super.onEnd(resultMessage);
                }
            });
        }
    }

    /**
     * Holds at most one pending id in memory; each set overwrites the previous one, and it is lost
     * with the presenter.
     */
    private String userId;

    /**
     * 未登录关注用户缓存起来
     *
     * @param userId
     */
    @Override
    public void setNoLoginAddUser(String userId) {
        this.userId = userId;
    }

    @Override
    public String getNoLoginAddUser() {
        return userId;
    }

    /**
     * 登录后清空或者未登录窗口关闭后，把变量清空
     */
    @Override
    public void clearNoLoginAddUser() {
        userId = null;
    }


    @Override
    public void followUser(final int position, String attUserId, final boolean needRefresh) {
        // The follow request carries a one-element add list and a null delete list.
        List<String> listAddAtt = new ArrayList<>();
        listAddAtt.add(attUserId);
        AddDelBean addDelBean = new AddDelBean(listAddAtt, null);
        UserCenterDs.onFollow(addDelBean, new BaseDialogRequestLisenter<FollowResult>(view, FollowResult.class) {
            @Override
            public void onEnd(ResultMessage resultMessage) {
                // The base handling runs before the toast. On success, position is removed from
                // the relation list, and a refresh follows only when needRefresh is true.
                super.onEnd(resultMessage);
                if (!resultMessage.isSuccess()) {
                    AlyToast.showWarningToast(resultMessage.getMessage());
                } else {
                    AlyToast.showWarningToast("关注成功");
                    removeOneRlationUser(position, needRefresh);
                }
            }
        });
    }

    @Override
    public void selectPhoto() {
        // Selected photos come back to the helper only through the activity's onActivityResult, so
        // that call must be forwarded here.
        photoSelectHelper.selectPhoto();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        photoSelectHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onNewIntent(Bundle savedInstanceState) {
        photoSelectHelper.onNewIntent(savedInstanceState);
    }

    @Override
    public void requestAppHomeNavigation() {
        // Requests the quick-entry items and reshapes them according to login state and the
        // school's isFreshPlanet flag.
        RequestParem requestParem = RequestParemUtils.getAppHomeNavigation();
        NetInterfaceFactory.getNetInterface().doRequest(requestParem, new BaseTagRequestLisenter<HomeNavigation>(view, HomeNavigation.class) {
            @Override
            public boolean onSuccess(List<HomeNavigation> data) throws Exception {
                List<HomeNavigation> list = new ArrayList<>();
                // Replacing null with an empty list keeps the addAll calls below from failing.
                if (data == null) data = new ArrayList<>();
                if (Constant.isLogin) {
                    HomeNavigation nav = new HomeNavigation();
                    // Example: 10 items give the first 7 plus a "更多" entry, so 8 in all; 5 items
                    // are shown unchanged with no extra entry.
                    if (UserInfoSettingUtils.getSchoolInfo().isFreshPlanet()) {
                        // With fewer than 7 items, or null data, no "更多" entry is added; null data
                        // is treated as an empty list.
                        if (data != null && data.size() >= 7) {
                            nav.setTitle("更多");
                            nav.setJumpType("1");
                            nav.setLocalIcon(R.drawable.home_icon_sort_more);
                            list.addAll(data.subList(0, 7));
                            list.add(nav);
                        } else {
                            list.addAll(data);
                        }
                    } else {
                        // Outside the isFreshPlanet case, every item is kept and a "调整顺序" entry is
                        // appended, so 5 items become 6.
                        nav.setTitle("调整顺序");
                        nav.setJumpType("1");
                        nav.setLocalIcon(R.drawable.home_icon_sort_setting);
                        list.addAll(data);
                        list.add(nav);
                    }

                } else {
                    // When logged out, isFreshPlanet caps the list at 8 with no extra entry, so 10
                    // items become 8; otherwise every item is kept.
                    if (UserInfoSettingUtils.getSchoolInfo().isFreshPlanet()) {
                        if (data != null && data.size() >= 8) {
                            list.addAll(data.subList(0, 8));
                        } else {
                            list.addAll(data);
                        }
                    } else {
                        list.addAll(data);
                    }
                }
                // The view always receives this newly built list, not the server's list.
                view.showBuyHomeBean(list);
                return true;
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                // On a failed request the view instead receives the five fixed entries built by
                // getTest.
                if (!resultMessage.isSuccess()) {
                    view.showBuyHomeBean(getTest());
                }
            }
        });
    }

    /**
     * Builds five entries in a fixed order, each with its own title, image and jump type.
     */
    private List<HomeNavigation> getTest() {
        List<HomeNavigation> list = new ArrayList<>();
        HomeNavigation homeNavigation1 = new HomeNavigation();
        homeNavigation1.setTitle("俺来买");
        homeNavigation1.setImage("http://pics.example/1472023498_532480_supermarket.png");
        homeNavigation1.setJumpType("1001");
        list.add(homeNavigation1);

        HomeNavigation homeNavigation2 = new HomeNavigation();
        homeNavigation2.setTitle("品牌馆");
        homeNavigation2.setImage("http://pics.example/1472023261_770866_brandmall.png");
        homeNavigation2.setJumpType("1005");
        list.add(homeNavigation2);

        HomeNavigation homeNavigation3 = new HomeNavigation();
        homeNavigation3.setTitle("俺有才");
        homeNavigation3.setImage("http://pics.example/1476525735_215191_talent.png");
        homeNavigation3.setJumpType("1004");
        list.add(homeNavigation3);

        HomeNavigation homeNavigation4 = new HomeNavigation();
        homeNavigation4.setTitle("蟠桃大厅");
        homeNavigation4.setImage("http://pics.example/1480562338_538425_old.png");
        homeNavigation4.setJumpType("1008");
        list.add(homeNavigation4);

        HomeNavigation homeNavigation5 = new HomeNavigation();
        homeNavigation5.setTitle("兴趣频道");
        homeNavigation5.setImage("http://pics.example/1473234772_593329_channel.png");
        homeNavigation5.setJumpType("500003");
        list.add(homeNavigation5);
        return list;
    }


}
