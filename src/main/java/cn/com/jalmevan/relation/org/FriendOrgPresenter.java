/*
 * Drives an organization page. It loads the level chain and the child orgs, builds the top-right
 * action, and runs the quit, join, help-verify, share and group-chat requests. Two counters
 * coordinate the first load: mNetCount gates dismissing the wait dialog and mOrgCount gates
 * showing the child list, and each is reset to zero once it reaches 2. The lowest level from
 * getOrgLevelList is kept in mOrgLevelBean, and both joinOrg and getFriendShareOrgH5 read it.
 * Every request uses the tag given at construction and reports through the view or a toast.
 */
package cn.com.jalmevan.relation.org;

import android.text.TextUtils;

import cn.com.jalmevan.community.model.club.ClubDataSource;
import cn.com.jalmevan.db.modle.MsgDialogBean;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.im.imdialog.vp.DilaogEvent;
import cn.com.jalmevan.im.imservie.rebuild.ImDBManager;
import cn.com.jalmevan.model.IBeanTypes;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.plugin.push.share.ShareManager;
import cn.com.jalmevan.relation.model.OptionsBean;
import cn.com.jalmevan.relation.model.auth.AuthDS;
import cn.com.jalmevan.relation.model.auth.FriendHelpAuthResultBean;
import cn.com.jalmevan.relation.model.guide.GuideBeanDS;
import cn.com.jalmevan.relation.model.org.OrgDS;
import cn.com.jalmevan.relation.model.org.OrgExitHintResultBean;
import cn.com.jalmevan.relation.model.org.OrgExitResultBean;
import cn.com.jalmevan.relation.model.org.OrgLevelBean;
import cn.com.jalmevan.relation.model.org.OrgListBean;
import cn.com.jalmevan.relation.model.org.ShareOrgH5Bean;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FriendOrgPresenter implements IFriendOrgContract.IPresenter, IBeanTypes {
    /**
     * The lowest level of the current org. It is set by getOrgLevelList's success and cleared on
     * its failure.
     */
    private OrgLevelBean mOrgLevelBean;
    private List<OrgLevelBean> mOrgLevelBeanList;
    /**
     * Counts finished steps of the initial load, which dismisAndResetCount compares against
     * mNetMaxCount.
     */
    private volatile int mNetCount = 0;
    /**
     * Counts ended requests among getOrgLevelList and getChildOrgList, so the child list is shown
     * only after both have ended.
     */
    private volatile int mOrgCount = 0;
    private static final int mNetMaxCount = 2;
    private static final int mOrgMax = 2;
    private IFriendOrgContract.IView mView;
    private String mTag;
    private List<OrgListBean> mOrgListBeen;
    /**
     * Only type 1 lets the level's own type decide the top-right button. Any other value hides it.
     */
    private int mType;

    public FriendOrgPresenter(IFriendOrgContract.IView view, String tag, int type) {
        mView = view;
        mTag = tag;
        this.mType = type;
    }

    @Override
    public synchronized void addNetCount() {
        mNetCount++;
    }

    @Override
    public void dismisAndResetCount() {
        // With the count at 1, the next finished step raises it to 2, which dismisses the dialog
        // and sets the count back to 0. A single step leaves the dialog up.
        if (mNetCount >= mNetMaxCount) {
            mView.dismissWaitDialog();
            mNetCount = 0;
        }

    }

    public synchronized void addOrgCount() {
        mOrgCount++;
    }

    public void doAndResetCount() {
        // Runs once both list requests have ended, whether they succeeded or not, so either
        // argument is null if its request failed.
        if (mOrgCount >= mOrgMax) {
            mOrgCount = 0;
            mView.showChildOrgList(mOrgListBeen, mOrgLevelBean);
        }
    }

    @Override
    public void getOrgLevelList(final String orgId) {
        OrgDS.getOrgLevelList(orgId, new RequestListner<OrgLevelBean>(mTag, OrgLevelBean.class) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                // This end adds one count toward the dialog. The success path adds its own count,
                // either directly or through getUserMoreOptionList's end.
                addNetCount();
                dismisAndResetCount();

                // On failure the level data is dropped and the right button hidden. After that,
                // joinOrg does nothing and sharing has no level name to use.
                if (!resultMessage.isSuccess()) {
                    mOrgLevelBean = null;
                    mView.setRightVisible(false);
                    mOrgLevelBeanList = null;
                }

                addOrgCount();
                doAndResetCount();
            }

            @Override
            public boolean onSuccess(List<OrgLevelBean> orgLevelBeanList) throws Exception {

                mOrgLevelBeanList = orgLevelBeanList;
                mView.showOrgLevelList(orgLevelBeanList);
                // Expects at least one level: the first level's name becomes the search hint and
                // the last, lowest level gives the title. For levels A, B, C the hint is A's name
                // and the title is C's.
                mView.setSearchHint(orgLevelBeanList.get(0).getName());
                //取到最低等级
                OrgLevelBean orgLevelBean = orgLevelBeanList.get(orgLevelBeanList.size() - 1);
                mView.setTitle(orgLevelBean.getName());
                //保存最低等级
                mOrgLevelBean = orgLevelBean;
                // Each branch either adds to mNetCount right away or leaves that to
                // getUserMoreOptionList, so every branch contributes one count.
                if (mType != 1) {
                    mView.setRightVisible(false);
                    addNetCount();
                } else {
                    switch (orgLevelBean.getType()) {
                        case "1":
                            //对于是班级的，右上角永远是入群
                            mView.setRightVisible(true);
                            mView.setRightIconChannel(orgLevelBean);
                            addNetCount();
                            break;
                        case ORG_TYPE_ASSOCIATION_ROOT:
                        case ORG_TYPE_COLLEGE:
                            mView.setRightVisible(false);
                            addNetCount();
                            break;
                        default:
                            mView.setRightVisible(true);
                            // Other types show the right slot and fetch its options. The count for
                            // this path is added when that options request ends.
                            getUserMoreOptionList(orgId);
                            break;
                    }
                }
                return super.onSuccess(orgLevelBeanList);
            }
        });
    }

    @Override
    public void getChildOrgList(String orgId) {
        OrgDS.getChildOrgList(orgId, new RequestListner<OrgListBean>(mTag, OrgListBean.class) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                addNetCount();
                // A failed child request clears the list, so showChildOrgList receives null for
                // it.
                if (!resultMessage.isSuccess()) {
                    mOrgListBeen = null;
                }

                dismisAndResetCount();
                addOrgCount();
                doAndResetCount();
            }

            @Override
            public boolean onSuccess(List<OrgListBean> orgListBeanList) throws Exception {
                mOrgListBeen = orgListBeanList;
                return super.onSuccess(orgListBeanList);
            }
        });
    }

    @Override
    public void getUserMoreOptionList(String orgId) {
        OrgDS.getFriendUserMoreOptionList(orgId, new RequestListner<OptionsBean>(mTag, OptionsBean.class) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                if (!resultMessage.isSuccess()) {
                    // A failed options request still hands the view an empty list to render.
                    mView.setRight(new ArrayList<OptionsBean>());
                }
                // This end supplies the count that the default branch of the level success path
                // did not add.
                addNetCount();
                dismisAndResetCount();
            }

            @Override
            public boolean onSuccess(List<OptionsBean> userMoreOptionBeen) throws Exception {
                // A single option with value "112" goes to the list overload of setRight, while
                // any other single option uses the single-bean overload. Zero or several options
                // also use the list overload.
                if (userMoreOptionBeen.size() == 1) {//只有一个的时候，直接按是什么久显示什么
                    //都是一个了，就要判断返回过来的value了
                    String value = userMoreOptionBeen.get(0).getValue();
                    if ("112".equals(value)) {
                        //申请加入
                        mView.setRight(userMoreOptionBeen);
                    } else {
                        mView.setRight(userMoreOptionBeen.get(0));
                    }
                } else {
                    mView.setRight(userMoreOptionBeen);
                }
                return super.onSuccess(userMoreOptionBeen);
            }
        });
    }

    @Override
    public void applyQuit(String orgId) {
        OrgDS.applyQuit(orgId, new RequestListner<OrgExitHintResultBean>(mTag, OrgExitHintResultBean.class) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showWaitDialog("请求中...");
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                mView.dismissWaitDialog();
                // Error code 2102 is checked before success, so it always leads to the manager
                // dialog showing the server message. Other failures are toasted, and success shows
                // the confirm dialog from onSuccess.
                if (2102 == resultMessage.getErrorCode()) {
                    mView.showManagerQuitOrgDialog(resultMessage.getMessage());

                } else if (!resultMessage.isSuccess()) {
                    AlyToast.show(resultMessage.getMessage());
                }

            }

            @Override
            public boolean onSuccess(OrgExitHintResultBean s) throws Exception {
                // The server's hint message becomes the text of the quit confirmation dialog. The
                // actual exit is done by confirmQuit.
                mView.showQuitOrgDialog(s.getMessage());
                return super.onSuccess(s);
            }
        });
    }

    @Override
    public void confirmQuit(final String orgId) {
        OrgDS.confirmQuit(orgId, new RequestListner<OrgExitResultBean>(mTag, OrgExitResultBean.class) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showWaitDialog("退出中...");
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                mView.dismissWaitDialog();
                if (!resultMessage.isSuccess()) {
                    AlyToast.show(resultMessage.getMessage());
                } else {
                    mView.backSelf();
                }
            }

            @Override
            public boolean onSuccess(OrgExitResultBean exitResultBean) throws Exception {
                // The OK result is set before the local cleanup, so it is set even when the
                // response carries no dialog id.
                mView.setResultOK();
                //已退出的班级和其群组，要从本地删除会话，并且广播删除班级群的消息
                if (!TextUtils.isEmpty(exitResultBean.getDialogId())) {
                    ImDBManager.getInstance().deleteDialog(exitResultBean.getDialogId());
                    EventBus.getDefault().post(new DilaogEvent(exitResultBean.getDialogId()));
                }
                return super.onSuccess(exitResultBean);
            }
        });
    }

    @Override
    public void joinOrg(final String orgId) {
        // If no lowest level has been loaded, the call does nothing, because the choice of join
        // path depends on that level's type.
        if (mOrgLevelBean != null) {
            // Classes go through a join application that waits for admin review. Other org types
            // join directly through GuideBeanDS with a null second argument.
            if (ORG_TYPE_CLASS.equals(mOrgLevelBean.getType())) {
                OrgDS.applyJoinClass(orgId, new RequestListner<String>(mTag, String.class) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showWaitDialog("申请中...");
                    }

                    @Override
                    public void onEnd(ResultMessage resultMessage) {
                        super.onEnd(resultMessage);
                        mView.dismissWaitDialog();
                        if (!resultMessage.isSuccess()) {
                            AlyToast.show(resultMessage.getMessage());
                        } else {
                            mView.toast("请耐心等待管理员审核");
                            // A class application refreshes the page but, unlike a direct join,
                            // does not set the OK result.
                            mView.refreshIt();
                        }
                    }

                    @Override
                    public boolean onSuccess(String s) throws Exception {
                        return super.onSuccess(s);
                    }
                });
            } else {
                GuideBeanDS.joinOrg(orgId, null, new RequestListner<String>(mTag, String.class) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showWaitDialog("biu~正在带你进入组织...");
                    }

                    @Override
                    public void onEnd(ResultMessage resultMessage) {
                        super.onEnd(resultMessage);
                        mView.dismissWaitDialog();
                        if (!resultMessage.isSuccess()) {
                            AlyToast.show(resultMessage.getMessage());
                        } else {//加入成功，返回刷新
                            mView.refreshIt();
                            mView.setResultOK();
                        }
                    }

                    @Override
                    public boolean onSuccess(String s) throws Exception {
                        return super.onSuccess(s);
                    }
                });
            }
        }
    }

    @Override
    public void helpAuth(final String orgId, String friendId) {
        AuthDS.askFriendForHelpAuth(orgId, friendId, new RequestListner<FriendHelpAuthResultBean>(mTag, FriendHelpAuthResultBean.class) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showWaitDialog("请求中...");
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                mView.dismissWaitDialog();
                if (!resultMessage.isSuccess()) {
                    mView.toast(resultMessage.getMessage());
                } else {
                    // On success the page is left through backSelf, and the chat is opened
                    // separately in onSuccess.
                    mView.backSelf();
                }
            }

            @Override
            public boolean onSuccess(FriendHelpAuthResultBean s) throws Exception {

                // The returned dialog id is turned into the other user's id, and the chat is
                // opened with that user id, 0 and "104".
                String dialogId = s.getDid();
                //会话id
                String toUserId = MsgDialogBean.getToUserId(dialogId);
                JumpUtils.toImChatAcivity(mView.getBaseActivity(), toUserId, 0, "104");

                return super.onSuccess(s);
            }
        });

    }

    @Override
    public void getFriendShareOrgH5(final String orgId) {
        OrgDS.getFriendShareOrgH5(orgId, new RequestListner<ShareOrgH5Bean>(mTag, ShareOrgH5Bean.class) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showWaitDialog("分享中...");
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                mView.dismissWaitDialog();
                if (!resultMessage.isSuccess()) {
                    mView.toast(resultMessage.getMessage());
                }
            }

            @Override
            public boolean onSuccess(ShareOrgH5Bean shareOrgH5Bean) throws Exception {
                // The share title is mOrgLevelBean's name, so the level list must have loaded
                // first. The description is the current user's name followed by an invitation, the
                // link comes from the response, and both share callbacks ignore the outcome.
                ShareManager.getInstance().share(mView.getBaseActivity(), orgId, "500013", mOrgLevelBean.getName(),
                        Constant.userName + "邀请你加入", "http://images.example/8a4a8f91a7bb4353b364a375f7bb8fa8.jpg", shareOrgH5Bean.getLink(),
                        new ShareManager.ShareCallbackListener() {
                            @Override
                            public void doSuccess(String s) {
                            }

                            @Override
                            public void doFail(String msg) {
                            }
                        });
                return super.onSuccess(shareOrgH5Bean);
            }
        });
    }

    @Override
    public void enterGroupChar(String orgId, final String dId) {
        // The enter-chat request is made for the current user, taken from Constant.userId.
        ClubDataSource.getEnterChat(Constant.userId, orgId, dId, new RequestListner<String>(mTag, String.class) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showWaitDialog("进入中...");
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                mView.dismissWaitDialog();

                if (!resultMessage.isSuccess()) {
                    mView.toast("获取群聊信息失败");
                }


            }

            @Override
            public boolean onSuccess(String s) throws Exception {
                // Unlike helpAuth, the chat opens with the dialog id itself and 1, in place of a
                // user id and 0.
                JumpUtils.toImChatAcivity(mView.getBaseActivity(), dId, 1, "104");

                return super.onSuccess(s);
            }
        });
    }
}
