/*
 * Shows a read-only list of one user's pictures from all albums, with pull-to-refresh and
 * load-more. onCreate reads the user id and a display name from the arguments. The base class then
 * loads pages through getRequestParem and getDataClass into the shared list that the adapter
 * renders. Nothing can be uploaded or edited: the empty-state upload button is hidden, no header
 * is added and the adapter gets no album id and all flags false. The empty overlay follows the
 * base no-data and loading callbacks.
 */
package cn.com.jalmevan.usercenter.album.vp;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.OldBasePullRecyclerViewFragment;
import cn.com.jalmevan.base.OldBaseRecyclerViewAdapter;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.usercenter.album.AlbumRequestUtils;
import cn.com.jalmevan.usercenter.album.model.AlbumPicturesListData;
import cn.com.jalmevan.usercenter.album.model.PictureWithDateInfoBean;
import cn.com.jalmevan.widget.dialog.MyDialog;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;

public class AlbumDetailFragment2022 extends OldBasePullRecyclerViewFragment<
        AlbumPictureHasDateListAdapter2022.ViewHolder, AlbumPicturesListData, PictureWithDateInfoBean>
        implements View.OnClickListener {
    private LinearLayout headerLayout;
    private TextView noDataUploadTV;
    private FrameLayout nodataLayout;

    private MyDialog dialog = null;
    private String userId = "";
    /**
     * Both fields stay empty strings when there are no arguments. A missing extra leaves them
     * null.
     */
    private String userName = "";

    private boolean isBlogPhoto = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (null != bundle) {
            userId = bundle.getString("key-id");
            // "key-string" supplies the toolbar title, set in initToolBar.
            userName = bundle.getString("key-string");
        }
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

            // The title is the user name passed in; it is never updated later.
            topBanner.setCentre(null, userName, null);
        }
    }

    /**
     * 初始化背景View
     */
    private void initNodataView() {
        nodataLayout = (FrameLayout) findViewById(R.id.flayout_album_no_data);
        noDataUploadTV = (TextView) findViewById(R.id.tv_no_data_up_load);
        // Always hidden, because this screen never uploads.
        setVisible(noDataUploadTV, false);
    }

    @Override
    protected void onNoData() {
        showNoDataView();
    }

    @Override
    public void showNoDataView() {
        super.showNoDataView();
        // Shows the empty overlay together with the base no-data state; hideLoadingView below
        // hides it again.
        setVisible(nodataLayout, true);
    }

    @Override
    public void hideLoadingView() {
        super.hideLoadingView();
        setVisible(nodataLayout, false);
    }

    @Override
    protected void initRecylerView(RecyclerView recyclerView) {
        super.initRecylerView(recyclerView);
        // Unlike the single-album screen, no divider decoration is added, only the background
        // colour.
        swipeRefreshLayout.setBackgroundColor(getResources().getColor(R.color.app_bg));
        initNodataView();
    }

    @Override
    public OldBaseRecyclerViewAdapter<AlbumPictureHasDateListAdapter2022.ViewHolder, PictureWithDateInfoBean> getOldAdapter() {
        // Null album id and all flags false give the adapter a non-editable listing for userId.
        return new AlbumPictureHasDateListAdapter2022(mActivity, list, userId, null, false, false, false);
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
    }

    @Override
    public OnRecyclerViewItemClickListener<PictureWithDateInfoBean> getOnItemClickListener() {
        return null;
    }

    @Override
    public RequestParem getRequestParem() {
        // Requests every album's pictures for userId rather than a single album.
        return AlbumRequestUtils.getPicturesOfAllAlbum(userId);
    }

    @Override
    public Class getDataClass() {
        return AlbumPicturesListData.class;
    }

    @Override
    protected void addHeaderFooterView() {
        // Adds nothing beyond the base header and footer; there is no upload header here.
        super.addHeaderFooterView();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public boolean isPullDown() {
        // Both pull-to-refresh and load-more are enabled, so the base class requests further
        // pages.
        return true;
    }

    @Override
    public boolean isPullUp() {
        return true;
    }

}
