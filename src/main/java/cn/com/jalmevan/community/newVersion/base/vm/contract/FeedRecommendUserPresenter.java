/*
 * Loads recommended users and hands them to the view wrapped in a FeedBean. When logged in, it
 * requests new classmates and needs a stored user with an entity id. When logged out, it requests
 * recommendations using the longitude and latitude held in CommunityRequestUtils. On either path
 * each UserBean3 becomes a FeedUserBean, and a failed request sends an empty FeedBean instead.
 */
package cn.com.jalmevan.community.newVersion.base.vm.contract;

import android.text.TextUtils;

import cn.com.jalmevan.community.newVersion.model.CommunityRequestUtils;
import cn.com.jalmevan.community.newVersion.model.FeedBean;
import cn.com.jalmevan.community.newVersion.model.FeedUserBean;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.BaseTagRequestLisenter;
import cn.com.jalmevan.relation.utils.FriendRQUtils;
import cn.com.jalmevan.usercenter.model.user.UserBean3;
import cn.com.jalmevan.utils.UserInfoSettingUtils;

import java.util.ArrayList;
import java.util.List;

public class FeedRecommendUserPresenter implements FeedRecommendUserContract.IPresenter {
    private FeedRecommendUserContract.IView iView;

    public FeedRecommendUserPresenter(FeedRecommendUserContract.IView iView) {
        this.iView = iView;
    }

    @Override
    public void getCommentUser() {
        if (Constant.isLogin) {
            UserBean3 userBean3 = UserInfoSettingUtils.getUserBean3();
            // When logged in but without a stored user or entity id, the method returns and the
            // view gets no callback at all.
            if (userBean3 == null || TextUtils.isEmpty(userBean3.getEntityId())) {
                return;
            }
            NetInterfaceFactory.getNetInterface().doRequest(FriendRQUtils.getNewClassmates(),
                    new BaseTagRequestLisenter<UserBean3>(iView, UserBean3.class) {
                        @Override
                        public boolean onSuccess(List<UserBean3> list) throws Exception {
                            List<FeedUserBean> userBeans = new ArrayList<>();
                            for (int i = 0; i < list.size(); i++) {
                                userBeans.add(new FeedUserBean(list.get(i)));
                            }
                            // An empty FeedUserBean is inserted at index 0 only on this path; for
                            // example, three classmates give a list of four with the blank entry
                            // first.
                            userBeans.add(0, new FeedUserBean());
                            FeedBean feedBean = new FeedBean(userBeans);
                            iView.showCommentUser(feedBean);
                            return super.onSuccess(list);
                        }

                        @Override
                        public void onEnd(ResultMessage msg) {
                            super.onEnd(msg);
                            if (!msg.isSuccess()) {
                                // On failure the view receives an empty FeedBean rather than no
                                // callback.
                                iView.showCommentUser(new FeedBean());
                            }
                        }
                    });
        } else {
            // The coordinates become strings by concatenation with an empty string, with longitude
            // passed first.
            NetInterfaceFactory.getNetInterface().doRequest(FriendRQUtils.getNoLoginFriendRecommended(CommunityRequestUtils.longitude + "",
                    CommunityRequestUtils.latitude + ""),
                    new BaseTagRequestLisenter<UserBean3>(iView, UserBean3.class) {
                        @Override
                        public boolean onSuccess(List<UserBean3> list) throws Exception {
                            List<FeedUserBean> userBeans = new ArrayList<>();
                            for (int i = 0; i < list.size(); i++) {
                                userBeans.add(new FeedUserBean(list.get(i)));
                            }
                            // No leading placeholder is added here, so the list matches the
                            // response entry for entry.
                            FeedBean feedBean = new FeedBean(userBeans);
                            iView.showCommentUser(feedBean);
                            return super.onSuccess(list);
                        }

                        @Override
                        public void onEnd(ResultMessage msg) {
                            super.onEnd(msg);
                            if (!msg.isSuccess()) {
                                iView.showCommentUser(new FeedBean());
                            }
                        }
                    });
        }

    }
}
