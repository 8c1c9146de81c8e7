/*
 * Loads a user's profile and follow state for the main page and pushes the results to the view.
 * refreshData stores the user id and runs loadUserProfile, which zips a profile request and a user
 * request into one result. The relation code in that result goes to setUiByRelation, which picks
 * the follow button state. followChange reads the same relation field to choose between adding and
 * removing a follow, then updates it from the server reply. Likes are delegated to a
 * SupportPresenter built on the same view.
 */
package cn.com.jalmevan.usercenter714.uc325.main;

import cn.com.jalmevan.community.model.posts.RefUpBean;
import cn.com.jalmevan.community.vp.support.SupportPresenter;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.model.user.UserBean;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.retrofit.BaseDisposableSingleObserver;
import cn.com.jalmevan.retrofit.ResultException;
import cn.com.jalmevan.usercenter.model.AddDelBean;
import cn.com.jalmevan.usercenter.model.UserCenterDs;
import cn.com.jalmevan.usercenter.model.follow.FollowResult;
import cn.com.jalmevan.usercenter.model.profile.UserProfileBean;
import cn.com.jalmevan.usercenter.model.retrofit.AggrRetrofit;
import cn.com.jalmevan.usercenter.model.retrofit.PassportRetrofit;
import cn.com.jalmevan.usercenter.model.retrofit.UrsRetrofit;
import cn.com.jalmevan.usercenter.model.user.UserBean3;
import cn.com.jalmevan.usercenter714.userInfo.mode.TagTranceBean;
import cn.com.jalmevan.usercenter714.userInfo.mode.TagWithClassifyBean;
import cn.com.jalmevan.utils.AES256Cipher;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.NumberUtils;
import cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.utils.UserInfoSettingUtils;
import cn.com.jalmevan.widget.toast.AlyToast;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UcMainPresenter implements UcMainContract.IPresenter {
    /**
     * Set by refreshData and read by followChange and loadUserProfile, so refreshData must run
     * before either of them, or they work with a null id.
     */
    String mUserId;
    String mTag;
    UcMainContract.IView mView;

    SupportPresenter mSupportPresenter;

    public UcMainPresenter(UcMainContract.IView iView, String tag) {
        mSupportPresenter = new SupportPresenter(iView);
        mView = iView;
        mTag = tag;
    }

    @Override
    public void refreshData(String userId) {
        mUserId = userId;
        loadUserProfile();
    }

    @Override
    public void followChange() {
        List<String> list = new ArrayList<>();
        list.add(mUserId);
        AddDelBean addDelBean = new AddDelBean();
        // Codes 0 and 2 are both shown as not followed, so they send an add. Any other code,
        // including 1 and 3, sends a delete. For example, relation 3 (mutual follow) puts the user
        // id in the delete list.
        if (relation == 0 || relation == 2) {
            addDelBean.setAdd(list);
        } else {
            addDelBean.setDel(list);
        }

        UserCenterDs.onFollow(addDelBean, new RequestListner<FollowResult>(FollowResult.class) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showWaitDialog("关注中...");
            }

            @Override
            public void onEnd(ResultMessage message) {
                // The wait dialog is dismissed on every outcome, and a failure message is toasted
                // before the base listener finishes.
                mView.dismissWaitDialog();
                if (!message.isSuccess()) {
                    AlyToast.show(message.getMessage());
                }
                super.onEnd(message);
            }

            @Override
            public boolean onSuccess(FollowResult followResult) throws Exception {
                // Without a user id, a reply or a relation map, the current relation and button
                // state are kept unchanged.
                if (mUserId == null || followResult == null) {
                    return super.onSuccess(followResult);
                }
                Map<String, String> relationMap = followResult.getRelation();
                if (relationMap == null) {
                    return super.onSuccess(followResult);
                }

                // The reply maps user ids to relation codes stored as strings. Only a value that
                // parses as an int replaces relation and refreshes the button; anything else
                // leaves the state as it was.
                String relationStr = relationMap.get(mUserId);
                if (NumberUtils.isInt(relationStr)) {
                    relation = Integer.valueOf(relationStr);
                    setUiByRelation();
                }
                return super.onSuccess(followResult);
            }
        });
    }

    /**
     * Relation code from the server. It is 0 until the profile loads, and followChange treats 0 as
     * not followed.
     */
    private int relation;

    public void loadUserProfile(){
        try {
            Single<UserProfileBean> single1 = AggrRetrofit.get().getUserProfile(mUserId);
            // The login token is encrypted with AES256Cipher before it is sent along with the user
            // id.
            Single<UserBean> single2 = PassportRetrofit.get().loginByField(AES256Cipher.encrypt(Constant.getLoginToken(), "AES_KEY_PLACEHOLDER"), mUserId);

            // zip waits for both requests and fails if either one fails. The result is the profile
            // with the user object attached through setUserBean.
            Single<UserProfileBean> single = Single.zip(single1, single2, new BiFunction<UserProfileBean, UserBean, UserProfileBean>() {
                @Override
                public UserProfileBean apply(UserProfileBean userProfileBean, UserBean userBean) throws Exception {
                    return userProfileBean.setUserBean(userBean);
                }
            });
            // bindToFragmentDetach ties the subscription to the view's fragment. Network work runs
            // on the io scheduler and callbacks run on the main thread.
            single
                    .compose(mView.bindToFragmentDetach())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseDisposableSingleObserver<UserProfileBean>() {
                        @Override
                        public void onSuccess(UserProfileBean userProfileBean) {
                            mView.showUserProfile(userProfileBean);
                            UserBean3 userBean3 = userProfileBean.getUser();
                            if (userBean3 != null) {
                                // If the profile carries no user, relation keeps its previous
                                // value and the buttons are redrawn from it anyway.
                                relation = userBean3.getRelation();
                            }
                            setUiByRelation();
                            // On the logged-in user's own page, the review status and entity
                            // fields are copied into the locally stored user and saved back. This
                            // happens only when both the loaded and the stored user exist.
                            if (NoNullUtils.isEqule(mUserId,Constant.userId)){
                                UserBean3 mine = UserInfoSettingUtils.getUserBean3();
                                if (userBean3 != null&&mine!=null){
                                    mine.setReviewStatus(userBean3.getReviewStatus());
                                    mine.setEntityId(userBean3.getEntityId());
                                    mine.setEntityName(userBean3.getEntityName());
                                    UserInfoSettingUtils.setUserBean3(mine);
                                }
                            }
                        }

                        @Override
                        public void onErr(ResultException e) {
                            if (e != null) {
                                // Errors flagged as ignorable are dropped silently, and any other
                                // error message is toasted.
                                if (!e.isIgnore()) {
                                    mView.toast(e.getMessage());
                                }
                            }
                        }
                    });
        } catch (Exception e) {
            // An exception thrown while building the requests, for example by the encryption step,
            // is only printed, and the view gets no callback.
            e.printStackTrace();
        }
    }

    /**
     * Maps relation codes to view states: 0 and 2 show unFollow, 1 shows followed, and 3 shows
     * followEach. Any other value leaves the view unchanged.
     */
    protected void setUiByRelation() {
        if (relation == 0) {
            mView.unFollow();
        } else if (1 == relation) {
            mView.followed();
        }
        if (2 == relation) {
            mView.unFollow();

        }

        if (3 == relation) {
            mView.followEach();

        }

    }

    public void uploadAvatarBg(String imageurl) {
        RequestParem requestParem = RequestParemUtils.getUpdateAvatarBg(imageurl);
        IonNetInterface.get().doRequest(requestParem, new RequestListner<String>(String.class) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public boolean onSuccess(String s) throws Exception {
                // On success it reloads the profile of the logged-in user (Constant.userId), which
                // also replaces mUserId with that id.
                refreshData(Constant.userId);
                return super.onSuccess(s);
            }

            @Override
            public void onEnd(ResultMessage message) {
                super.onEnd(message);
            }
        });

    }

    private void loadUserTags() {
        UrsRetrofit.get().getUcTagsInfo(mUserId)
                .map(new Function<TagTranceBean, TagTranceBean>() {
                    @Override
                    public TagTranceBean apply(TagTranceBean tagTranceBean) throws Exception {
                        TagTranceBean defaultTags = TagTranceBean.Companion.getDefaultInstance();
                        if (tagTranceBean.getInterestList() == null || tagTranceBean.getInterestList().isEmpty()) {
                            tagTranceBean.setInterestList(defaultTags.getInterestList());
                        }
                        if (tagTranceBean.getMyList() == null || tagTranceBean.getMyList().isEmpty()) {
                            tagTranceBean.setMyList(defaultTags.getMyList());
                        }

                        List<TagWithClassifyBean> defaultInterestList = defaultTags.getInterestList();
                        List<TagWithClassifyBean> sourceInterestList = tagTranceBean.getInterestList();

                        for (TagWithClassifyBean tagWithClassifyBean : defaultInterestList) {
                            // 按类型把返回的标签填入默认分类
                            for (TagWithClassifyBean sourceInterest : sourceInterestList) {
                                if (tagWithClassifyBean.getType() == sourceInterest.getType()) {
                                    tagWithClassifyBean.setTags(sourceInterest.getTags());
                                    break;
                                }
                            }
                        }

                        tagTranceBean.setInterestList(defaultTags.getInterestList());

                        return tagTranceBean;
                    }
                })
                .compose(mView.bindToFragmentDetach())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseDisposableSingleObserver<TagTranceBean>() {
                    @Override
                    public void onErr(ResultException e) {
                        if (e != null) {
                            if (!e.isIgnore()) {
                                mView.toast(e.getMessage());
                            }
                        }
                        mView.showUserTags(TagTranceBean.Companion.getDefaultInstance());
                    }

                    @Override
                    public void onSuccess(TagTranceBean value) {
                        mView.showUserTags(value);
                    }
                });
    }

    @Override
    public void support(RefUpBean refUpBean, int fromType) {
        // Likes go straight to the shared SupportPresenter.
        mSupportPresenter.support(refUpBean,fromType);
    }
}
