/*
 * Shows an activity's detail page: time, address, organizer, participants, description, first
 * album and a photo-upload entry. Two presenters drive it. The info presenter loads the activity
 * on every resume and delivers it to ShowActivityInfo, which stores the bean and renders it
 * through setInfo. The other presenter handles photo selection, upload and adding photos to the
 * album, with the callbacks below passing each result to the next step. The stored
 * activityInfoBean and malbumInfoBean are shared by rendering, isJoin and the click handlers, so
 * clicks act on whatever the last load delivered.
 */
package cn.com.jalmevan.community.vp.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.community.model.activities.ActivityInfoBean;
import cn.com.jalmevan.community.model.activities.AlbumInfoBean;
import cn.com.jalmevan.community.vp.club.ClubEventStatistics;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.usercenter.model.user.UserBean3;
import cn.com.jalmevan.usercenter.userprofile.HistoryVisitorAdapter;
import cn.com.jalmevan.utils.ImageResult;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.CircleImageView;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.ArrayList;
import java.util.List;

public class ActivityDetailInfoFragment extends BaseLodingFragment implements ActivityNewContract.IView, View.OnClickListener, IActivContract.IView {

    /**
     * Loads the activity info; the second presenter field handles photo picking, uploading and
     * album updates.
     */
    private ActivityNewContract.IPresenter info;
    private String mactivityid;
    private TextView tvTime, tvAddress, tvUserName, tvSchooll, tvSignUserNum, tvShuoming, tvUpload, tvEmptyPhoto;
    private ImageView Ivicon;
    private CircleImageView civUserHead;
    private RecyclerView rvUser;
    private View userParent;
    private RelativeLayout RLAlbum;
    private TextView Tvnum;
    private ActivityInfoBean activityInfoBean;
    private IActivContract.IPresenter presenter;
    private AlbumInfoBean malbumInfoBean;

    /**
     * The activity id comes from the fragment bundle under "key-string"; without a bundle it stays
     * null and is still passed to every load and upload call.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (null != bundle) {
            mactivityid = bundle.getString("key-string");
        }
        info = new ActivityNewPresenter(this);
        presenter = new ActivPresenter(this);
    }

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.activity_detail_info;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        tvTime = findViewById(R.id.tvTime);
        tvAddress = findViewById(R.id.tvAddress);
        civUserHead = findViewById(R.id.civUserHead);
        tvUserName = findViewById(R.id.tvUserName);
        tvSchooll = findViewById(R.id.tvSchooll);
        rvUser = findViewById(R.id.rvUser);
        tvSignUserNum = findViewById(R.id.tvSignUserNum);
        userParent = findViewById(R.id.userParent);
        RLAlbum = findViewById(R.id.rl_album_activity);
        Tvnum = findViewById(R.id.activity_info_albumNum);
        Ivicon = findViewById(R.id.activity_info_albumIcon);
        tvShuoming = findViewById(R.id.tvShuoming);
        tvUpload = findViewById(R.id.tvUpload);
        tvEmptyPhoto = findViewById(R.id.tvEmptyPhoto);
        tvUpload.setOnClickListener(this);
        civUserHead.setOnClickListener(this);
        tvSignUserNum.setOnClickListener(this);
        Ivicon.setOnClickListener(this);

    }

    /**
     * Reloading here rather than once in onCreate means the page refreshes each time it comes back
     * to the front, for example after the sign-up list or album screens close.
     */
    @Override
    public void onResume() {
        super.onResume();
        info.getActivityInfo(mactivityid);
    }

    /**
     * The bean is kept before rendering because isJoin and onClick read it later.
     */
    @Override
    public void ShowActivityInfo(ActivityInfoBean activityInfoBean) {
        this.activityInfoBean = activityInfoBean;
        setInfo(activityInfoBean);
    }

    @Override
    protected boolean needToolBar() {
        return false;
    }

    @Override
    protected String getPageName() {
        return ClubEventStatistics.ActivityDetailInfoFragment;
    }

    @Override
    public void onReloadData() {

    }

    /**
     * After photos are added to the album, the detail is fetched again through the photo presenter
     * so the new picture count can be shown.
     */
    @Override
    public void uploadSuccess() {
        presenter.loadDetail(mactivityid);
    }

    @Override
    public void joinSuccess() {

    }

    @Override
    public void update(ActivityInfoBean bean) {
        this.activityInfoBean = bean;
        ShowActivityInfo(bean);
    }

    /**
     * Closes the hosting screen with result -1 when the detail cannot be fetched.
     */
    @Override
    public void exitForGetDetailFail() {
        finishAllWithResult(-1);
    }

    /**
     * Fills every view from the bean and is rerun on each reload, so each branch sets visibility
     * both ways rather than relying on the previous state.
     */
    private void setInfo(ActivityInfoBean activityInfoBean) {
        NoNullUtils.setText(tvTime, activityInfoBean.getStartEndTime());
        NoNullUtils.setText(tvAddress, activityInfoBean.getAddr());
        LoadImgUtils.loadAvatar(civUserHead, activityInfoBean.getAvatar(), activityInfoBean.getUserId());
        NoNullUtils.setText(tvUserName, activityInfoBean.getName());
        NoNullUtils.setText(tvSchooll, activityInfoBean.getSchoolName());

        List<UserBean3> userBeans = activityInfoBean.getParticipants();
        // Null and empty participant lists are treated the same: the whole participant row is
        // hidden.
        boolean hasUser = null != userBeans && userBeans.size() > 0;
        NoNullUtils.setVisible(userParent, hasUser);
        if (hasUser) {
            {
                // A new horizontal layout manager and adapter are set on every render, which
                // replaces the list shown by the previous load.
                LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                rvUser.setLayoutManager(layoutManager);
                rvUser.setAdapter(new HistoryVisitorAdapter(mActivity, R.layout.bbs_item_user_head, userBeans));
                // The label shows the join count minus one; with getJoinNumber() of 5 it reads
                // "参与人数4人". It is only updated when there are participants, so otherwise the old
                // text stays.
                tvSignUserNum.setText("参与人数" + (activityInfoBean.getJoinNumber() - 1) + "人");
            }
        }
        NoNullUtils.setText(tvShuoming, activityInfoBean.getIntro());

        List<AlbumInfoBean> albumInfoBeans = activityInfoBean.getAlbumIds();
        // Only the first album is shown. When the new data has no albums, malbumInfoBean is
        // cleared, so the block below shows the empty state.
        if (albumInfoBeans != null && albumInfoBeans.size() > 0) {
            malbumInfoBean = albumInfoBeans.get(0);
        } else {
            malbumInfoBean = null;
        }

        // This is overridden just below; the malbumInfoBean branch sets the final state of RLAlbum
        // and the empty-photo text.
        NoNullUtils.setVisible(RLAlbum, albumInfoBeans != null && albumInfoBeans.size() > 0);
        if (malbumInfoBean != null) {
            LoadImgUtils.loadImgbreviaryMulti(Ivicon, malbumInfoBean.getAlbumBg());
            NoNullUtils.setText(Tvnum, malbumInfoBean.getPictureNum() + "");
            NoNullUtils.setVisible(tvEmptyPhoto, false);
            NoNullUtils.setVisible(RLAlbum, true);
        } else {
            NoNullUtils.setVisible(tvEmptyPhoto, true);
            NoNullUtils.setVisible(RLAlbum, false);
        }
        // The upload button shows only for a logged-in user whose loaded activity reports isJoin
        // true.
        if (isJoin()) {
            tvUpload.setVisibility(View.VISIBLE);
        } else {
            tvUpload.setVisibility(View.GONE);
        }
    }

    /**
     * Only the three views registered in initSuccessView reach this handler; the avatar click
     * matches no branch.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tvSignUserNum) {
            // The sign-up list opens only after the activity has loaded with a participant list;
            // it receives the activity id, the sponsor as Gson JSON and the join count.
            if (activityInfoBean != null && activityInfoBean.getParticipants() != null) {
                List<UserBean3> userBean3s = new ArrayList<>();
                if (activityInfoBean.getSponsor() != null) {
                    userBean3s.add(activityInfoBean.getSponsor());
                }
                userBean3s.addAll(activityInfoBean.getParticipants());
                JumpUtils.toActivitySignUserList(mActivity, activityInfoBean.getActivityId(),
                        Constant.gson.toJson(activityInfoBean.getSponsor()), activityInfoBean.getJoinNumber());
            }
        } else if (id == R.id.tvUpload) {
            // Login is checked first, so a logged-out user is sent to login rather than shown the
            // not-joined toast.
            if (!Constant.isLogin) {
                JumpUtils.toLoginActivity(mActivity);
                return;
            }
            if (isJoin()) {
                presenter.selectPhoto();
            } else {
                // Toast text says the user has not joined the activity.
                AlyToast.show("您还未加入活动");
            }
        } else if (id == R.id.activity_info_albumIcon) {
            // Opens the album detail with the current first album serialized by Gson; the icon is
            // only visible when such an album exists.
            JumpUtils.toAlbumDetailActivity(mActivity, Constant.gson.toJson(malbumInfoBean),"");
        }
    }

    /**
     * Returns false when logged out or before any activity has loaded, otherwise the bean's join
     * flag.
     */
    public boolean isJoin() {
        if (!Constant.isLogin) {
            return false;
        }
        return null != activityInfoBean && activityInfoBean.isJoin();
    }

    /**
     * Paths picked after presenter.selectPhoto are handed straight to the upload step.
     */
    @Override
    public void onResultPhoto(List<String> paths) {
        presenter.uploadPhoto(paths);
    }

    @Override
    public void onUploadComplete(List<ImageResult> imgUploadBeans, List<String> toAppends, String desc) {
        // The upload description and the list of paths to append are ignored; only the uploaded
        // image results go to the album of this activity.
        presenter.uploadToAlbum(mactivityid, imgUploadBeans);
    }

    @Override
    public List<String> getExistPhoto() {
        return null;
    }

    @Override
    public int getMax() {
        // Fixed limit of 9 reported to the photo contract.
        return 9;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to the photo presenter first; request code 836 returning RESULT_OK
        // additionally reloads the activity info.
        super.onActivityResult(requestCode, resultCode, data);
        presenter.handlerActivityResult(requestCode, resultCode, data);
        if(Activity.RESULT_OK==resultCode&&836==requestCode){
            info.getActivityInfo(mactivityid);
        }
    }

    @Override
    public void onNewIntent(Bundle bundle) {
        super.onNewIntent(bundle);
        // New-intent data is passed on to the photo presenter.
        presenter.handlerNewIntent(bundle);
    }

}
