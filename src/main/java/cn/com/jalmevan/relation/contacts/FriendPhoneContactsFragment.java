/*
 * Screen listing the phone's contacts in titled groups, each row with a follow or invite button.
 * Setup builds the list and its decorations around one shared mDatas list, connects the adapter's
 * FollowListener to the follow and invite requests, creates two presenters and starts the first
 * load. Each load first asks for the contacts permission, then uses the logged-in or logged-out
 * presenter according to Constant.isLogin. The presenter answers through showUserList and the
 * view-state methods. After a follow succeeds, the row's relation is taken from the server reply
 * and the list is redrawn.
 */
package cn.com.jalmevan.relation.contacts;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.im.imgift.hall.CommonDecoration;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.relation.model.org.user.FUserBean;
import cn.com.jalmevan.usercenter.model.AddDelBean;
import cn.com.jalmevan.usercenter.model.UserCenterDs;
import cn.com.jalmevan.usercenter.model.follow.FollowResult;
import cn.com.jalmevan.utils.NumberUtils;
import cn.com.jalmevan.utils.PermissionCallback;
import cn.com.jalmevan.utils.RunTimePermissionUtils;
import cn.com.jalmevan.widget.IndexBar.TitleItemDecoration;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FriendPhoneContactsFragment extends BaseLodingFragment implements IFriendPhoneContactsContract.IView {
    private RecyclerView mRv;
    /**
     * Given at construction to both the adapter and the TitleItemDecoration; the follow callback
     * reads rows from it by the position the adapter reports.
     */
    private List<FUserBean> mDatas;
    private FriendPhoneContactsAdapter mAdapter;
    private IFriendPhoneContactsContract.IPresenter mPresenter;
    /**
     * Used in place of mPresenter when Constant.isLogin is false at load time.
     */
    private IFriendPhoneContactsContract.IPresenter noLoginPresenter;

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.friend_fragment_phone_contacts;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        mDatas = new ArrayList<>();
        mRv = (RecyclerView) findViewById(R.id.rvContacts);
        findViewById(R.id.headerSearch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search header opens the contacts search screen as the next fragment.
                turnNextFragment(new FriendPhoneContactsSearchFragment());
            }
        });
        mRv.setLayoutManager(new LinearLayoutManager(mActivity));
        mRv.setAdapter(mAdapter = new FriendPhoneContactsAdapter(mActivity, R.layout.friend_item_phone_contacts, mDatas));
        mRv.addItemDecoration(new CommonDecoration(mActivity, 1, (int) getResources().getDimension(R.dimen.q2), getResources().getColor(R.color.gray_efefef)));
        // Built over mDatas; the presenter sets each row's baseIndexTag to one of two captions,
        // one for matched and one for unmatched contacts.
        TitleItemDecoration titleItemDecoration = new TitleItemDecoration(mActivity, mDatas)
                .setmTitleHeight(mActivity.getResources().getDimensionPixelOffset(R.dimen.q120))
                .setColorTitleBg(mActivity.getResources().getColor(R.color.app_main_gray))
                .setTitleFontSize((int) mActivity.getResources().getDimension(R.dimen.text_12));
        mRv.addItemDecoration(titleItemDecoration);

        mAdapter.setFollowListener(new FriendPhoneContactsAdapter.FollowListener() {
            @Override
            public void follow(AddDelBean addDelBean, final int postion) {
                // The wait dialog opened in onStart is closed in onEnd, which handles success and
                // failure alike.
                UserCenterDs.onFollow(addDelBean, new RequestListner<FollowResult>(FollowResult.class) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showWaitDialog("加载中~");
                    }

                    @Override
                    public boolean onSuccess(FollowResult out) throws Exception {
                        if (out != null) {
                            Map<String, String> relation = out.getRelation();
                            // The reply maps user ids to relation strings. Only integer strings
                            // are applied: for example "1" for this row's id sets relation 1, and
                            // the button then shows the followed style. A missing or non-numeric
                            // value leaves the row as it was.
                            if (relation != null && mDatas.get(postion).getUserId() != null) {
                                String s = relation.get(mDatas.get(postion).getUserId());
                                if (NumberUtils.isInt(s)) {
                                    mDatas.get(postion).setRelation(Integer.valueOf(s));
                                }
                            }
                        }
                        // The whole list is redrawn even when no relation changed.
                        mAdapter.notifyDataSetChanged();
                        return super.onSuccess(out);
                    }

                    @Override
                    public void onEnd(ResultMessage resultMessage) {
                        super.onEnd(resultMessage);
                        dismissWaitDialog();
                        // Failures show the server's message as a toast.
                        if (!resultMessage.isSuccess()) {
                            AlyToast.show(resultMessage.getMessage());
                        }
                    }
                });
            }

            @Override
            public void yaoqing(FUserBean addDelBean, int postion) {
                // The invite is sent for the contact's mobile number, with no wait dialog and no
                // change to the row; success only shows a toast.
                UserCenterDs.onInviteContactsFriends(addDelBean.getMobile(), new RequestListner<String>(requestTag, String.class) {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onEnd(ResultMessage resultMessage) {
                        // The error toast is shown before the base onEnd runs.
                        if (!resultMessage.isSuccess()) {
                            AlyToast.show(resultMessage.getMessage());
                        }
                        super.onEnd(resultMessage);
                    }

                    @Override
                    public boolean onSuccess(String out) throws Exception {
                        AlyToast.show("邀请成功~");
                        return super.onSuccess(out);
                    }
                });
            }
        });

        // Both presenters report to this fragment and use the same request tag.
        mPresenter = new FriendPhoneContactsPresenter(this, requestTag);
        noLoginPresenter = new NoLoginFriendPhoneContactsPresenter(this, requestTag);
        onReloadData();
    }

    @Override
    public void showUserList(List<FUserBean> userBeanList) {
        // Receives each list the presenter builds, first the plain contact list and later the
        // merged result.
        mAdapter.setDatas(userBeanList);
    }

    @Override
    public void onReloadData() {
        // Every load passes through the permission check. On refusal no presenter runs; the user
        // gets a toast and the no-data view.
        RunTimePermissionUtils.onContacts(mActivity, new PermissionCallback() {
            @Override
            public void onPermissionSucess() {
                // Login state is read on each load, so a reload after logging in switches to the
                // logged-in presenter.
                if (Constant.isLogin) {
                    mPresenter.loopLocalContacts();
                } else {
                    noLoginPresenter.loopLocalContacts();
                }
            }

            @Override
            public void onPermissionFailure() {
                AlyToast.show("无读取联系人权限");
                showNoDataView();
            }
        });
    }

    @Override
    public void initToolBar() {
        if (topBanner != null) {
            topBanner.setLeft(R.drawable.icon_back, null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Back closes through finishAll rather than popping one fragment.
                    finishAll();
                }
            });
            topBanner.setCentre(null, "手机通讯录", null);
            topBanner.setRight(null, null, null);
        }
    }

    /**
     * Returning false means the first load shows no loading state; the presenter opens its own
     * wait dialogs.
     */
    @Override
    protected boolean firstShowLoding() {
        return false;
    }

    @Override
    protected String getPageName() {
        return "朋友-手机联系人";
    }
}
