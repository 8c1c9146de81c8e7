/*
 * Shows one album's pictures as a vertical list with pull-to-refresh and load-more. The base class
 * loads pages through getRequestParem and getDataClass. onCreate reads the extras, normalizes the
 * album id and decides isEditable. That flag then controls the toolbar menu, the header upload
 * button, the empty-state upload button and the adapter. Photos picked through PhotoSelectHelper
 * come back in onResultPhoto and are sent to a release screen. Results from the edit and manage
 * screens return through onActivityResult, which reloads the list and reports RESULT_OK to the
 * caller.
 */
package cn.com.jalmevan.usercenter.album.vp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.IPhotoSelelctView;
import cn.com.jalmevan.base.OldBasePullRecyclerViewFragment;
import cn.com.jalmevan.base.OldBaseRecyclerViewAdapter;
import cn.com.jalmevan.base.PhotoSelectHelper;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.sell.util.StringUtil;
import cn.com.jalmevan.usercenter.album.AlbumRequestUtils;
import cn.com.jalmevan.usercenter.album.model.AlbumInfoBean;
import cn.com.jalmevan.usercenter.album.model.AlbumPicturesListData;
import cn.com.jalmevan.usercenter.album.model.PictureWithDateInfoBean;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.widget.dialog.MyDialog;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;
import cn.com.jalmevan.widget.pullrecyclerview.RecyclerLinearDivider;

import com.google.gson.Gson;

import java.util.List;

public class AlbumDetailFragment extends OldBasePullRecyclerViewFragment<
        AlbumPictureHasDateListAdapter.ViewHolder, AlbumPicturesListData, PictureWithDateInfoBean>
        implements View.OnClickListener, IPhotoSelelctView {
    private LinearLayout headerLayout;
    private TextView uploadPicTV, noDataUploadTV;
    private FrameLayout nodataLayout;

    private MyDialog dialog = null;
    /**
     * Kept only when the fragment gets no argument bundle. Any bundle overwrites it, with null if
     * the needed extra is missing.
     */
    private String albumId = "1";
    private String albumName;
    /**
     * Replaced only by parsed album info, or by a name-bearing edit result. Passed on to the edit
     * and release screens.
     */
    private int albumPrivacyLevel = 5;
    private int albumType;
    private String userId = "";
    /**
     * Once set true in onCreate it is never reset, and getOldAdapter reads it when building the
     * list.
     */
    private boolean isEditable = false;
    private boolean isFromAvatar;
    private PhotoSelectHelper photoSelectHelper;

    private AlbumInfoBean albumInfoBean;

    /**
     * In blog mode the upload labels change, the edit entry is hidden and chosen photos go to the
     * work-display screen with blogId.
     */
    private boolean isBlogPhoto = false;
    private String blogId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (null != bundle) {
            // "key-other" holds either album JSON or a raw album id. A value that fails to parse
            // leaves albumInfoBean null, and the else branch below reuses the same extra as the
            // id.
            String albumInfoStr = bundle.getString("key-other");
            userId = bundle.getString("key-id");
            isFromAvatar = bundle.getBoolean("key-boolean");
            isBlogPhoto = bundle.getBoolean("is_blog_photo", false);
            blogId = bundle.getString("blog_id");
            // Blog mode is editable even without album info. However, the toolbar menu still needs
            // albumInfoBean.
            if (isBlogPhoto) {
                isEditable = true;
            }
            if (!TextUtils.isEmpty(albumInfoStr)) {
                // Parse errors are only printed, so a bad string falls through to the plain-id
                // path.
                try {
                    albumInfoBean = new Gson().fromJson(albumInfoStr, AlbumInfoBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (null != albumInfoBean) {
                albumId = albumInfoBean.getAlbumId();
                albumName = albumInfoBean.getName();
                albumPrivacyLevel = albumInfoBean.getPrivacyLevel();
                albumType = albumInfoBean.getAlbumType();
                // All three must hold: holder 1, a user id equal to Constant.userId, and album
                // type 103. Otherwise the view stays read-only unless blog mode already set the
                // flag.
                if (albumInfoBean != null && albumInfoBean.getHolder() == 1 && StringUtil.isEquals(userId, Constant.userId) && albumInfoBean.getAlbumType() == 103) {
                    isEditable = true;
                }
            } else {
                // Without album info, both branches read the id from "key-other". Only the title
                // differs: fixed text for the avatar album, "key-content" otherwise.
                if (isFromAvatar) {
                    albumId = bundle.getString("key-other");
                    albumName = "我的头像相册";
                } else {
                    albumId = bundle.getString("key-other");
                    albumName = bundle.getString("key-content");
                }
            }
        }

        // Normalizes ids such as "album_42" to "42" for the request and the adapter. The null
        // check covers an absent extra.
        if (albumId != null) {
            albumId = albumId.replace("album_", "");
        }
        // Gives the toolbar and release screens a fixed fallback title when none was supplied.
        if (TextUtils.isEmpty(albumName)) {
            albumName = "相册";
        }
        // This fragment is the helper's result callback, which receives picked photos in
        // onResultPhoto. The selection cap is set to 100.
        photoSelectHelper = new PhotoSelectHelper(mActivity, this,false);
        photoSelectHelper.setMax(100);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.album_fragment_detail;
    }

    @Override
    public void initToolBar() {
        if (null != topBanner) {
            topBanner.setLeft(cn.com.comlibs.R.drawable.icon_back, null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishFragment();
                }
            });

            topBanner.setCentre(null, albumName, null);

            // The more-menu appears only when album info was parsed and the album is editable. A
            // blog-mode launch with a plain id therefore gets no menu.
            if (null != albumInfoBean) {
                if (isEditable) {
                    topBanner.setRight(R.drawable.bbs_detail_more, "", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showTopPopupWindow();
                        }
                    });
                }
            }
        }
    }

    /**
     * 初始化背景View
     */
    private void initNodataView() {
        // Called from initRecylerView, so these views must already exist in the inflated
        // album_fragment_detail layout.
        nodataLayout = (FrameLayout) findViewById(R.id.flayout_album_no_data);
        noDataUploadTV = (TextView) findViewById(R.id.tv_no_data_up_load);
        if (isBlogPhoto) {
            setTextView(noDataUploadTV, "上传职场照片");
        }
        // The empty-state upload button is hidden for read-only albums. When shown, it opens the
        // same picker as the header button.
        setVisible(noDataUploadTV, isEditable);
        noDataUploadTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoSelectHelper.selectPhoto();
            }
        });
    }

    @Override
    protected void onNoData() {
        // Routing through showNoDataView makes the album's own empty overlay appear together with
        // the base no-data state.
        showNoDataView();
    }

    @Override
    public void showNoDataView() {
        super.showNoDataView();
        setVisible(nodataLayout, true);
    }

    @Override
    public void hideLoadingView() {
        super.hideLoadingView();
        // Every time the base hides its loading view, the empty overlay is hidden too, so it only
        // shows after an empty load.
        setVisible(nodataLayout, false);
    }

    @Override
    protected void initRecylerView(RecyclerView recyclerView) {
        super.initRecylerView(recyclerView);
        // A 5-unit transparent divider acts as plain vertical spacing between rows.
        recyclerView.addItemDecoration(new RecyclerLinearDivider(mActivity,
                LinearLayoutManager.VERTICAL, 5, getActivity().getResources().getColor(R.color.transparent)));
        swipeRefreshLayout.setBackgroundColor(getResources().getColor(R.color.app_bg));
        initNodataView();
    }

    @Override
    public OldBaseRecyclerViewAdapter<AlbumPictureHasDateListAdapter.ViewHolder, PictureWithDateInfoBean> getOldAdapter() {
        // The adapter shares the base class's list and gets the normalized album id plus the
        // editable and avatar flags. The sixth argument is fixed at false.
        return new AlbumPictureHasDateListAdapter(mActivity, list, userId, albumId, isEditable, false, isFromAvatar);
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
    }

    @Override
    public OnRecyclerViewItemClickListener<PictureWithDateInfoBean> getOnItemClickListener() {
        // No list-level click handling; any per-item behaviour lives in the adapter.
        return null;
    }

    @Override
    public RequestParem getRequestParem() {
        // Uses the prefix-stripped albumId. Paging is left to the base class because isPullUp
        // returns true.
        return AlbumRequestUtils.getPicturesOfAlbum(albumId);
    }

    @Override
    public List<String> getTempList() {
        return null;
    }

    @Override
    public Class getDataClass() {
        return AlbumPicturesListData.class;
    }

    @Override
    protected void addHeaderFooterView() {
        super.addHeaderFooterView();
        // The upload header is added only for editable albums. Its button is routed through
        // onClick.
        if (isEditable) {
            View headerView = View.inflate(mActivity, R.layout.album_detail_header, null);
            headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            headerLayout = headerView.findViewById(R.id.llayout_album_header);
            uploadPicTV = headerView.findViewById(R.id.tv_album_upload_pic);
            if (isBlogPhoto) {
                uploadPicTV.setText("上传职场照片");
            }
            uploadPicTV.setOnClickListener(this);
            addHeaderView(headerView);
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; the header upload button is the only handled id.
        switch (v.getId()) {
            case R.id.tv_album_upload_pic:
                photoSelectHelper.selectPhoto();
                break;
        }
    }

    @Override
    public boolean isPullDown() {
        return true;
    }

    @Override
    public boolean isPullUp() {
        return true;
    }

    @Override
    public void onUploadComplete(List<String> images) {

    }

    /**
     * Inflates a fresh menu view on each call but creates the dialog only once and reuses it. In
     * blog mode only the manage entry remains. A tap on the menu's background dismisses it.
     */
    private void showTopPopupWindow() {
        View mView = LayoutInflater.from(mActivity).inflate(R.layout.album_pop_album_detail, null);
        if (null == dialog) {
            dialog = new MyDialog(mActivity);
        }

        TextView editTV = mView.findViewById(R.id.tv_edit_album);
        TextView manageTV = mView.findViewById(R.id.tv_manage_photo);
        if (isBlogPhoto) {
            editTV.setVisibility(View.GONE);
        }

        editTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current name and privacy, which an earlier edit result may already
                // have updated.
                JumpUtils.toAlbumEditActivity(mActivity, albumId, albumName, albumPrivacyLevel);
                dialog.dismiss();
            }
        });
        manageTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the whole album record as JSON, so the manage screen gets the same fields
                // this screen parsed.
                JumpUtils.toAlbumManagePhotoActivity(mActivity, new Gson().toJson(albumInfoBean), userId);
                dialog.dismiss();
            }
        });
        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.showTop(mView);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the photo helper first, so its own picker requests are handled
        // whatever the request code.
        photoSelectHelper.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // After photos are managed, the list reloads and the caller is told that something
            // changed.
            if (requestCode == JumpUtils.REQUEST_CODE_EDIT_PHOTOS) {
                onRefresh();
                setFragmentBackResult(Activity.RESULT_OK);
            } else if (requestCode == JumpUtils.REQUEST_CODE_EDIT_ALBUM) {
                // The new name and privacy are applied only when a non-empty name comes back. The
                // privacy default of 1 is therefore never used alone.
                if (data != null) {
                    String albumName = data.getStringExtra("key-string");
                    int albumPrivacyLevel = data.getIntExtra("key-int", 1);
                    boolean delete = data.getBooleanExtra("key-boolean", false);
                    if (!TextUtils.isEmpty(albumName)) {
                        this.albumName = albumName;
                        this.albumPrivacyLevel = albumPrivacyLevel;
                        setCenter(albumName);
                    }

                    // A deleted album closes this screen and its host with RESULT_OK. The back
                    // result is still set after this.
                    if (delete) {
                        finishAllWithResult(Activity.RESULT_OK, (Intent) null);
                    }
                    setFragmentBackResult(Activity.RESULT_OK);
                }
            } else if (requestCode == 831 || requestCode == 902
                    || requestCode == 837 || requestCode == 838) {
                onRefresh();
                setFragmentBackResult(Activity.RESULT_OK);
            }
        }

    }

    @Override
    public void onResultPhoto(List<String> paths) {
        // Blog mode sends the paths to the work-display release screen with blogId. Otherwise they
        // go to album release with the current name, id and privacy.
        if (isBlogPhoto) {
            JumpUtils.toReleaseWorkDisplayActivity(mActivity, blogId, paths, albumId, albumName);
        } else {
            JumpUtils.toReleaseAlbumActivity(mActivity, albumName, albumId, paths, albumPrivacyLevel);
        }
    }


    @Override
    public void onNewIntent(Bundle intent) {
        super.onNewIntent(intent);
        // Forwards the new-intent bundle so the photo helper can handle a picker that returns by
        // re-launching this screen.
        photoSelectHelper.onNewIntent(intent);
    }
}
