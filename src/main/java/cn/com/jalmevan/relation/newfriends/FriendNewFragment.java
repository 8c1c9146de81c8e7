/*
 * Invite-friends screen built on the pull-to-refresh list base class. It loads users with the
 * FriendRQUtils new-friends request and parses the response as UserBeanData. A header holds
 * contact, WeChat, QQ and Weibo entries. onCreate builds the adapter over the inherited list, and
 * addHeaderFooterView inflates the header and fills the four TextView fields. initView then
 * attaches click and follow listeners, so it depends on both of those having run. A follow tap
 * goes through UserCenterDs and writes the returned relation back into the tapped row. A row tap
 * opens that user's center.
 */
package cn.com.jalmevan.relation.newfriends;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.OldBasePullRecyclerViewFragment;
import cn.com.jalmevan.base.OldBaseRecyclerViewAdapter;
import cn.com.jalmevan.community.model.posts.UserBeanData;
import cn.com.jalmevan.community.vp.Posts.UserBeanAdapter;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.plugin.push.share.ShareDate;
import cn.com.jalmevan.plugin.push.share.ShareManager;
import cn.com.jalmevan.relation.utils.FriendRQUtils;
import cn.com.jalmevan.usercenter.model.AddDelBean;
import cn.com.jalmevan.usercenter.model.UserCenterDs;
import cn.com.jalmevan.usercenter.model.follow.FollowResult;
import cn.com.jalmevan.usercenter.model.user.UserBean3;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.NumberUtils;
import cn.com.jalmevan.widget.dialog.CstDialog;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;
import cn.com.jalmevan.widget.pullrecyclerview.RecyclerLinearDivider;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.Map;

public class FriendNewFragment extends OldBasePullRecyclerViewFragment<UserBeanAdapter.UserViewHolder, UserBeanData, UserBean3> implements View.OnClickListener {

    /**
     * Built in onCreate from the inherited list field and returned by getOldAdapter; the follow
     * callback edits list rows and then notifies this adapter.
     */
    private UserBeanAdapter mUserBeanAdapter;

    /**
     * Header entries filled by addHeaderFooterView. All four use this fragment as their click
     * listener, and onClick tells them apart by view id.
     */
    private TextView mTvContact;
    private TextView mTvWechat;
    private TextView mTvQQ;
    private TextView mTvSina;

    /**
     * Holds the most recently created confirmation dialog; each logged-in share tap replaces it
     * with a new one.
     */
    private CstDialog cstDialog;

    @Override
    public void initToolBar() {
        super.initToolBar();
        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishFragment();
            }
        });
        setCenter("邀请好友");
    }

    @Override
    protected void addHeaderFooterView() {
        super.addHeaderFooterView();
        // The header is inflated with a null parent, so the explicit layout params make it span
        // the list width and wrap its height.
        View view = mInflater.inflate(R.layout.friend_new_friend_fragment, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams
                .WRAP_CONTENT));
        mTvContact = (TextView) view.findViewById(R.id.tvContact);
        mTvWechat = (TextView) view.findViewById(R.id.tvWechat);
        mTvQQ = (TextView) view.findViewById(R.id.tvQQ);
        mTvSina = (TextView) view.findViewById(R.id.tvSina);

        addHeaderView(view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the inherited list to exist by onCreate; initView later attaches the follow
        // listener to this adapter.
        mUserBeanAdapter = new UserBeanAdapter(getActivity(), list);
    }

    @Override
    protected void initView(Bundle view) {
        super.initView(view);
        // These fields are assigned in addHeaderFooterView; had it not run yet, they would be null
        // here.
        mTvContact.setOnClickListener(this);
        mTvWechat.setOnClickListener(this);
        mTvQQ.setOnClickListener(this);
        mTvSina.setOnClickListener(this);

        mUserBeanAdapter.setFollowListener(new UserBeanAdapter.FollowListener() {

            @Override
            public void follow(final AddDelBean addDelBean, final int position) {

                UserCenterDs.onFollow(addDelBean, new RequestListner<FollowResult>(FollowResult.class) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showWaitDialog("加载中~");
                    }


                    @Override
                    public void onEnd(ResultMessage e) {
                        super.onEnd(e);
                        dismissWaitDialog();
                        // Only failures show a toast with the server message; a successful result
                        // is handled in onSuccess.
                        if (!e.isSuccess()) {
                            AlyToast.show(e.getMessage());
                        }
                    }


                    @Override
                    public boolean onSuccess(FollowResult followResult) throws Exception {

                        // The relation map is keyed by user id, and this row's value is written
                        // back only when NumberUtils.isInt accepts it. Example: relation
                        // {"42":"1"} with row user id 42 sets the row relation to 1. A missing key
                        // or a non-numeric value leaves the row unchanged.
                        if (followResult != null) {
                            Map<String, String> relation = followResult.getRelation();
                            if (relation != null) {
                                if (list.get(position).getUserId() != null) {
                                    String userId = relation.get(list.get(position).getUserId());
                                    if (NumberUtils.isInt(userId)) {
                                        list.get(position).setRelation(Integer.valueOf(userId));
                                    }
                                }
                            }
                        }
                        // Refreshes all rows even when nothing changed, such as a null
                        // followResult or a null relation map.
                        mUserBeanAdapter.notifyDataSetChanged();

                        return super.onSuccess(followResult);
                    }
                });
            }
        });
    }


    @Override
    public OldBaseRecyclerViewAdapter<UserBeanAdapter.UserViewHolder, UserBean3> getOldAdapter() {
        return mUserBeanAdapter;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    public RequestParem getRequestParem() {
        // The base class loads pages with this request; the response is parsed as the type from
        // getDataClass.
        return FriendRQUtils.getNewFriendsList();
    }

    @Override
    public Class<UserBeanData> getDataClass() {
        return UserBeanData.class;
    }


    @Override
    public OnRecyclerViewItemClickListener<UserBean3> getOnItemClickListener() {
        return new OnRecyclerViewItemClickListener<UserBean3>() {
            @Override
            public void onClick(int position, UserBean3 data) {
                // Opens the tapped user's center with that row's UserBean3.
                JumpUtils.toOtherUserCenterActivity111(mActivity, data);

            }
        };
    }

    @Override
    public boolean isPullDown() {
        return true;
    }

    @Override
    protected void initRecylerView(RecyclerView listView) {
        super.initRecylerView(listView);
        // Adds a divider between rows in the bg_dfdfdf color.
        listView.addItemDecoration(new RecyclerLinearDivider(mActivity, 0, 1, mActivity.getResources().getColor(R.color.bg_dfdfdf)));
    }

    @Override
    public boolean isPullUp() {
        return true;
    }

    @Override
    public void onClick(View v) {

        // Share content used by the three platform branches. The title puts Constant.userName in
        // front of the invite text, and the dialog callbacks below capture this object.
        ShareDate shareDate = new ShareDate();
        shareDate.setTitle(Constant.userName + "邀请你加入“俺来也”");
        shareDate.setText("Wow，太赞了，同学，老乡和校友都能找得到，还有失联多年的Ta ~.~");
        shareDate.setImageUrl("http://pic.share-images.example/8a4a8f91a7bb4353b364a375f7bb8fa8.jpg");
        shareDate.setShareUrl(ShareManager.NEWFRIEND);

        int id = v.getId();
        // Contacts opens the phone-contacts screen with no login check. The other three entries
        // require Constant.isLogin and otherwise go to the login screen.
        if (id == R.id.tvContact) {
            JumpUtils.toFriendPhoneContactsActivity(mActivity);
        } else if (id == R.id.tvWechat) {
            if (Constant.isLogin) {
                // A confirmation dialog comes first, and sharing to weixin starts only from its
                // sure button. Cancel and both share callbacks do nothing.
                cstDialog = new CstDialog(mActivity);
                cstDialog.setTitle("\"俺来也\"想要打开“微信”");
                cstDialog.setCstDialogOnClickListener(new CstDialog.CstDialogOnClickListener() {
                    @Override
                    public void onClickSure() {
                        ShareManager.getInstance().selectShareMarket(getActivity(), shareDate, "weixin", new ShareManager.ShareCallbackListener(){

                            @Override
                            public void doSuccess(String plamType) {

                            }

                            @Override
                            public void doFail(String msg) {

                            }
                        });
                    }

                    @Override
                    public void onClickCancel() {

                    }
                });
                cstDialog.show();
            } else {
                JumpUtils.toLoginActivity(mActivity);
            }
        } else if (id == R.id.tvQQ) {
            if (Constant.isLogin) {
                // Same flow as the WeChat branch, sharing with platform key qq.
                cstDialog = new CstDialog(mActivity);
                cstDialog.setTitle("\"俺来也\"想要打开“QQ”");
                cstDialog.setCstDialogOnClickListener(new CstDialog.CstDialogOnClickListener() {
                    @Override
                    public void onClickSure() {
                        ShareManager.getInstance().selectShareMarket(getActivity(), shareDate, "qq", new ShareManager.ShareCallbackListener(){

                            @Override
                            public void doSuccess(String plamType) {

                            }

                            @Override
                            public void doFail(String msg) {

                            }
                        });
                    }

                    @Override
                    public void onClickCancel() {

                    }
                });
                cstDialog.show();
            } else {
                JumpUtils.toLoginActivity(mActivity);
            }
        } else if (id == R.id.tvSina) {
            if (Constant.isLogin) {
                // Same flow as the WeChat branch, sharing with platform key sinaweibo.
                cstDialog = new CstDialog(mActivity);
                cstDialog.setTitle("\"俺来也\"想要打开“微博”");
                cstDialog.setCstDialogOnClickListener(new CstDialog.CstDialogOnClickListener() {
                    @Override
                    public void onClickSure() {
                        ShareManager.getInstance().selectShareMarket(getActivity(), shareDate, "sinaweibo", new ShareManager.ShareCallbackListener(){

                            @Override
                            public void doSuccess(String plamType) {

                            }

                            @Override
                            public void doFail(String msg) {

                            }
                        });
                    }

                    @Override
                    public void onClickCancel() {

                    }
                });
                cstDialog.show();
            } else {
                JumpUtils.toLoginActivity(mActivity);
            }
        }

    }

    @Override
    protected String getPageName() {
        return "朋友-邀请好友";
    }
}
