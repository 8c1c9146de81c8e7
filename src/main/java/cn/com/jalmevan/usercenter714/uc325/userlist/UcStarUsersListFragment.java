/*
 * Shows the users of one star as a tag-style list, with a back button and a button that asks
 * whether the star may be changed. onCreate reads the title and star id from the arguments.
 * initSuccessView then builds the presenter, wires the buttons and starts the first load, so every
 * later use of mPresenter depends on that order. The presenter answers through showUsers, which
 * installs a fresh adapter, and through changeStar, which opens the confirmation dialog. A
 * REQUEST_CODE_UC_STAR_LIST result carrying a true "key-boolean" closes this screen with
 * RESULT_OK.
 */
package cn.com.jalmevan.usercenter714.uc325.userlist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.databinding.UcFragmentStarUsersListBinding;
import cn.com.jalmevan.rx.BaseRxLoadingFragment;
import cn.com.jalmevan.usercenter714.uc325.userlist.model.StarUserListItemBean;
import cn.com.jalmevan.usercenter714.uc325.userlist.view.TagsAdapter;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.widget.CircleImageView;
import cn.com.jalmevan.widget.dialog.CstDialog;

import java.util.List;

/**
 * 用户列表
 */

public class UcStarUsersListFragment extends BaseRxLoadingFragment<UcFragmentStarUsersListBinding> implements UcStarUsersListContract.IView {

    private static final String TAG = "TAG";
    /**
     * Set from the "key-title" argument and shown after a "#" in the title bar.
     */
    String mTitle;
    /**
     * Star whose users are loaded; it comes from the "key-id" argument and is passed unchanged to
     * getUsers on every reload.
     */
    String mStarId;
    /**
     * Created in initSuccessView; onReloadData and the change button both call it, so neither may
     * run before that method.
     */
    UcStarUsersListContract.IPresenter mPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments both fields stay null and are used as null later.
        if (bundle != null) {
            mTitle = bundle.getString("key-title");
            mStarId = bundle.getString("key-id");
        }
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        // Hides the shared top banner; this layout has its own title, back button and change
        // button.
        removeTopbanner();
    }

    @Override
    protected int getBindingLayoutId() {
        return R.layout.uc_fragment_star_users_list;
    }

    @Override
    public void onReloadData() {
        // Also serves as the first load from initSuccessView; the result arrives through showUsers
        // or through the error and empty views that the presenter triggers.
        mPresenter.getUsers(mStarId);
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {

        // Must come before onReloadData at the end of this method, which calls mPresenter;
        // requestTag comes from the base fragment.
        mPresenter = new UcStarUsersListPresenter(this, requestTag);

        mBinding.tvTitle.setText("#" + mTitle);

        mBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });

        // The presenter asks the server first and calls changeStar only after the reply, so the
        // dialog opens after a network round trip.
        mBinding.ivChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //去更换星球
                mPresenter.getCanChangeStar();
            }
        });

        mBinding.ivChange.setVisibility(View.VISIBLE);
        onReloadData();
    }


    @Override
    public void showUsers(List<StarUserListItemBean> list) {

        // Captured for the anonymous adapter; each call sets a new adapter, which replaces the
        // previous list instead of adding to it.
        final List<StarUserListItemBean> users = list;

        mBinding.userList.setAdapter(new TagsAdapter() {
            @Override
            public int getCount() {
                return users.size();
            }

            @Override
            public View getView(Context context, final int position, ViewGroup parent) {
                // A new item view is inflated for every position; no view is recycled.
                View view = LayoutInflater.from(context).inflate(R.layout.uc_item_star_user, parent, false);
                final StarUserListItemBean item = (StarUserListItemBean) getItem(position);
                final CircleImageView imageView = (CircleImageView) view.findViewById(R.id.avatar);
                // Gender 1 gets the blue border, the male sign and the blue dot; any other value,
                // including 0, gets the red border, the female sign and the red dot.
                imageView.setBorderColor(Color.parseColor(item.getGender() == 1 ? "#4A90E2" : "#F1596C"));
                ((TextView) view.findViewById(R.id.tvName)).setText(item.getName());
                // A null or empty constellation is replaced by a fixed placeholder, and the gender
                // sign is put in front of it.
                String con = TextUtils.isEmpty(item.getConstellation()) ? "没有说" : item.getConstellation();
                ((TextView) view.findViewById(R.id.tvXingzuo)).setText((item.getGender() == 1 ? "♂" : "♀") + con);
                ((CircleImageView) view.findViewById(R.id.point)).setImageResource(item.getGender() == 1 ? R.color.blue : R.color.red);

                // The default avatar shows until the asynchronous load ends, and it is set again
                // if no bitmap is found.
                imageView.setImageResource(R.drawable.app_default);
                LoadImgUtils.getBitmap(mActivity,
                        LoadImgUtils.getUrl(item.getAvatar(), 2),
                        new LoadImgUtils.LoadBitmapCallBack() {
                            @Override
                            public void onBitmapLoaded(Bitmap bitmap) {
                                imageView.setImageBitmap(bitmap);
                            }

                            @Override
                            public void onBitmapNotFound() {
                                imageView.setImageResource(R.drawable.app_default);
                            }
                        });

                //去个人中心
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        JumpUtils.toOtherUserCenterActivity111(mActivity, item.getUserId(),
                                item.getName());
                    }
                });

                return view;
            }

            @Override
            public Object getItem(int position) {
                return users.get(position);
            }

            @Override
            public int getPopularity(int position) {
                // Popularity depends only on position and cycles through 0 to 6; for example,
                // position 9 gives 9 % 7 = 2.
                return position % 7;
            }

            @Override
            public void onThemeColorChanged(View view, int themeColor) {

            }
        });

    }

    @Override
    public void changeStar(boolean flag) {
        showChangeStarDialog(flag);
    }

    /**
     * Created on first use and reused afterwards; every show resets its title, buttons and
     * listener.
     */
    CstDialog mChangeStarDialog;

    /**
     * When flag is true, the title states the once-per-calendar-month rule and Sure opens the star
     * info screen. When flag is false, the title says the star was already taken this month, and
     * Sure only closes the dialog.
     */
    private void showChangeStarDialog(final boolean flag) {
        if (mChangeStarDialog == null) {
            mChangeStarDialog = new CstDialog(getActivity());
        }

        String title = "";
        if (flag) {
            title = "每个自然月只能更改一次哦~";
        } else {
            title = "你本月已经霸占过星球啦，等下个月吧";
        }
        mChangeStarDialog.setTitleImitateIos(title, "");
        mChangeStarDialog.setSure("确定");
        // Only the Sure button is shown; touching outside the dialog also closes it.
        mChangeStarDialog.setCancelGone();
        mChangeStarDialog.setCanceledOnTouchOutside(true);
        // The listener is replaced on every show, so it captures the current flag and not the flag
        // from the first show.
        mChangeStarDialog.setCstDialogOnClickListener(new CstDialog.CstDialogOnClickListener() {
            @Override
            public void onClickCancel() {
                if (mChangeStarDialog.isShowing()) {
                    mChangeStarDialog.dismiss();
                }
            }

            @Override
            public void onClickSure() {
                // Navigation happens only while the dialog is showing, so a second Sure after the
                // dismiss does not open the screen again.
                if (mChangeStarDialog.isShowing()) {
                    mChangeStarDialog.dismiss();
                    //去更换星球
                    if (flag) {
                        JumpUtils.toUserStarInfoFragment(mActivity);
                    }
                }

            }
        });
        mChangeStarDialog.show();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the star list request is handled here; the data and its extras must be present and
        // "key-boolean" must be true, or the screen stays open.
        if (requestCode == JumpUtils.REQUEST_CODE_UC_STAR_LIST) {
            if (data != null && data.getExtras() != null) {
                boolean flag = data.getExtras().getBoolean("key-boolean");
                if (flag) {
                    //回传给上一级
                    Intent intent = new Intent();
                    // The empty intent only tells the caller of this activity that the change
                    // succeeded; finishAll then closes the screen.
                    mActivity.setResult(Activity.RESULT_OK, intent);
                    finishAll();
                }
            }
        }
    }
}
