/*
 * Lists recommended star users with a follow button on each row, built on
 * BasePullRecyclerViewFragment with an anonymous adapter and a divider decoration that share the
 * fragment's list. Tapping a row opens that user's profile page. Tapping the follow button sends a
 * follow request for that one user and shows a wait dialog while it runs. The relation returned in
 * the response is then written back into the row's user, and the whole adapter is refreshed so the
 * button restyles. Rows bind from SuggestUserInfoBean, whose nested UserBean3 carries the name,
 * avatar, gender, level and relation.
 */
package cn.com.jalmevan.relation.suggest;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BasePullRecyclerViewFragment;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.relation.model.suggest.SuggestUserInfoBean;
import cn.com.jalmevan.relation.model.suggest.SuggestUserInfoBeanWrapper;
import cn.com.jalmevan.usercenter.UcRequestParemUtils;
import cn.com.jalmevan.usercenter.model.AddDelBean;
import cn.com.jalmevan.usercenter.model.UserCenterDs;
import cn.com.jalmevan.usercenter.model.follow.FollowResult;
import cn.com.jalmevan.usercenter.model.user.UserBean3;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NumberUtils;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FriendSuggestStarsFragment extends
        BasePullRecyclerViewFragment<SuggestUserInfoBeanWrapper, SuggestUserInfoBean> {

    /**
     * Header count for the divider; 0 makes every position up to the list size a data row.
     */
    protected int mHeaderCount = 0;

    @Override
    public void initToolBar() {
        if (topBanner != null) {
            topBanner.setLeft(R.drawable.icon_back, null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishAll();
                }
            });
            topBanner.setCentre(null, "推荐明星达人", null);
            topBanner.setRight(null, null, null);
        }
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    public RequestParem getRequestParem() {
        return UcRequestParemUtils.getUcStars();
    }

    @Override
    public Class<SuggestUserInfoBeanWrapper> getDataClass() {
        return SuggestUserInfoBeanWrapper.class;
    }

    @Override
    public OnRecyclerViewItemClickListener<SuggestUserInfoBean> getOnItemClickListener() {
        return new OnRecyclerViewItemClickListener<SuggestUserInfoBean>() {
            @Override
            public void onClick(int position, SuggestUserInfoBean suggestUserInfoBean) {
                // Passes the nested UserBean3, not the wrapper bean, to the profile jump.
                JumpUtils.toOtherUserCenterActivity111(mActivity, suggestUserInfoBean.getUser());
            }
        };
    }

    @Override
    protected void initRecylerView(RecyclerView recyclerViewJalmevan) {
        super.initRecylerView(recyclerViewJalmevan);
        // Shares the fragment's list with the adapter, so dividers follow rows added later.
        CstSuggestItemDecoration itemDecoration = new CstSuggestItemDecoration(mActivity, list, mHeaderCount);
        recyclerViewJalmevan.addItemDecoration(itemDecoration);
    }

    @Override
    public BaseRecyclerViewAdapter<SuggestUserInfoBean> getAdapter() {
        // Anonymous adapter bound to the fragment's list; its holder reads views through
        // ViewHolder helpers such as setText and getView.
        return new BaseRecyclerViewAdapter<SuggestUserInfoBean>(mActivity, list) {

            @Override
            protected int getViewType(int position) {
                // Every row uses one layout, so a single view type is returned.
                return 0;
            }

            @Override
            protected BaseRecyclerViewHolder<SuggestUserInfoBean> getViewHolder(Context context, ViewGroup parent, int viewType) {
                // Inflated against the parent without attaching, so the layout's root parameters
                // apply and RecyclerView attaches the view itself.
                return new cn.com.jalmevan.base.adapter.recyclerview.ViewHolder(context,
                        FriendSuggestStarsFragment.this.mInflater.inflate(R.layout.friend_item_suggest_stars, parent, false)) {
                    @Override
                    public void bindData(int position, Object data) {
                        SuggestUserInfoBean suggestUserInfoBean = (SuggestUserInfoBean) data;
                        // The description is set even when the user is null; all other fields
                        // below are filled only for a non-null user.
                        setText(R.id.tvDesc, suggestUserInfoBean.getDesc());
                        final UserBean3 user = suggestUserInfoBean.getUser();
                        if (user != null) {
                            LoadImgUtils.loadAvatar((ImageView) getView(R.id.avatar), user.getAvatar(), user.getUserId());
                            setText(R.id.tvName, user.getName());
                            // Gender 0 and 1 pick the two sex icons, and any other value clears
                            // the image with resource 0, so a recycled row keeps no old icon.
                            if (user.getGender() == 0) {
                                ((ImageView) getView(R.id.imgSex)).setImageResource(R.drawable.friend_woman);
                            } else if (user.getGender() == 1) {
                                ((ImageView) getView(R.id.imgSex)).setImageResource(R.drawable.friend_man);
                            } else {
                                ((ImageView) getView(R.id.imgSex)).setImageResource(0);
                            }
                            // Red takes precedence over star when both flags are set; otherwise
                            // the level image is cleared.
                            if (user.isRed()) {
                                ((ImageView) getView(R.id.imgLevel)).setImageResource(R.drawable.fck_red);
                            } else if (user.isStar()) {
                                ((ImageView) getView(R.id.imgLevel)).setImageResource(R.drawable.fck_star);
                            } else {
                                ((ImageView) getView(R.id.imgLevel)).setImageResource(0);
                            }
                            TextView textView = (TextView) getView(R.id.tvAttention);
                            // Relations 1 and 3 use the grey-on-white followed style, and 0 and 2
                            // use the black-on-yellow follow style. Any other value matches no
                            // case and leaves the text and colours from the row's last bind.
                            switch (user.getRelation()) {
                                case 1:
                                    textView.setText("已关注");
                                    textView.setBackgroundColor(Color.WHITE);
                                    textView.setTextColor(Color.parseColor("#999999"));
                                    break;
                                case 2:
                                    textView.setText("关注");
                                    textView.setBackgroundColor(Color.parseColor("#FFDC5B"));
                                    textView.setTextColor(Color.BLACK);
                                    break;
                                case 3:
                                    textView.setText("互相关注");
                                    textView.setBackgroundColor(Color.WHITE);
                                    textView.setTextColor(Color.parseColor("#999999"));
                                    break;
                                case 0:
                                    textView.setText("关注");
                                    textView.setBackgroundColor(Color.parseColor("#FFDC5B"));
                                    textView.setTextColor(Color.BLACK);
                                    break;
                            }
                            // The click always sends an add request, whatever relation the button
                            // currently shows.
                            textView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    List<String> userIds = new ArrayList<>();
                                    userIds.clear();
                                    // The request carries this row's user id only; user is final
                                    // so the listener can capture it.
                                    userIds.add(user.getUserId());
                                    AddDelBean addDelBean = new AddDelBean();
                                    addDelBean.setAdd(userIds);
                                    UserCenterDs.onFollow(addDelBean, new RequestListner<FollowResult>(FollowResult.class) {
                                        @Override
                                        public void onStart() {
                                            super.onStart();
                                            // The fragment's own dialog is used here, not a view
                                            // callback, and onEnd closes it.
                                            FriendSuggestStarsFragment.this.showWaitDialog("关注中~");
                                        }

                                        @Override
                                        public boolean onSuccess(FollowResult followResult) throws Exception {
                                            // Each level of the response may be null, and only a
                                            // relation value that NumberUtils.isInt accepts is
                                            // written back. Example: a relation map entry of 42 to
                                            // "3" for user 42 sets relation 3, which binds as the
                                            // mutual-follow style.
                                            if (followResult != null) {
                                                Map<String, String> relation = followResult.getRelation();
                                                if (relation != null) {
                                                    if (user.getUserId() != null) {
                                                        String aftertUserRelation = relation.get(user.getUserId());
                                                        if (NumberUtils.isInt(aftertUserRelation)) {
                                                            user.setRelation(Integer.valueOf(aftertUserRelation));
                                                        }
                                                    }
                                                }
                                            }
                                            // Rebinds every row, even when nothing was written
                                            // back, so the button reflects the current relation.
                                            notifyDataSetChanged();
                                            return super.onSuccess(followResult);
                                        }

                                        @Override
                                        public void onEnd(ResultMessage e) {
                                            super.onEnd(e);
                                            // The dialog is closed here whether or not the call
                                            // succeeded, and only a failure toasts its message.
                                            FriendSuggestStarsFragment.this.dismissWaitDialog();
                                            if (!e.isSuccess()) {
                                                AlyToast.show(e.getMessage());
                                            }
                                        }
                                    });
                                }
                            });
                        }
                    }
                };
            }
        };
    }

    @Override
    protected String getPageName() {
        return "朋友-推荐明星达人";
    }

    @Override
    public boolean isPullDown() {
        return true;
    }

    @Override
    public boolean isPullUp() {
        return true;
    }

}
