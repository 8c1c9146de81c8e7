/*
 * Shows one album's photos grouped by date in a pull-to-refresh list and lets the user select
 * photos and delete them. onCreate reads the album as JSON and the user id from the arguments, and
 * the album id then drives both the list request and the adapter. The adapter runs in edit mode
 * and reports each selection change through mOnPhotoSelectListener. That listener keeps
 * selectedPhotos up to date and rewrites the title with the count. The toolbar's delete action
 * takes a snapshot of the set and asks for confirmation, then sends the ids as one comma-joined
 * string. On success the list refreshes and the result is set to OK, and the pull-down success
 * hook clears the selection and resets the title.
 */
package cn.com.jalmevan.usercenter.album.vp;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.OldBasePullRecyclerViewFragment;
import cn.com.jalmevan.base.OldBaseRecyclerViewAdapter;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.usercenter.album.AlbumRequestUtils;
import cn.com.jalmevan.usercenter.album.model.AlbumInfoBean;
import cn.com.jalmevan.usercenter.album.model.AlbumPicturesListData;
import cn.com.jalmevan.usercenter.album.model.PictureWithDateInfoBean;
import cn.com.jalmevan.widget.dialog.CstDialog;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;
import cn.com.jalmevan.widget.pullrecyclerview.RecyclerLinearDivider;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.comlibs.R;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class AlbumManagePhotoFragment extends OldBasePullRecyclerViewFragment<AlbumPictureHasDateListAdapter.ViewHolder, AlbumPicturesListData, PictureWithDateInfoBean> {

    /**
     * Starts empty rather than null, so the list request and the adapter get an id even when the
     * arguments or the JSON are missing.
     */
    private String albumId = "";
    private String albumName;
    private String userId = "";
    /**
     * Holds the ids selected across all date groups. It is a set, so picking photo A alone and
     * then its whole group [A, B] leaves two ids, and the title reads "已选择2张".
     */
    private HashSet<String> selectedPhotos = new HashSet();
    /**
     * Stays null when the arguments have no JSON or parsing fails. In that case the toolbar gets
     * no delete action.
     */
    private AlbumInfoBean albumInfoBean;

    /**
     * Built on the first delete attempt and reused afterwards.
     */
    private CstDialog mCancelDialog;//删除照片

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String json = getArguments().getString("key-other");
            userId = getArguments().getString("key-id");
            if (!TextUtils.isEmpty(json)) {
                // A parse failure is only logged. albumId keeps its empty default and albumName
                // stays null.
                try {
                    albumInfoBean = new Gson().fromJson(json, AlbumInfoBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (albumInfoBean != null) {
                albumId = albumInfoBean.getAlbumId();
                albumName = albumInfoBean.getName();
            }
        }
    }

    @Override
    public void initToolBar() {
        if (topBanner != null) {
            topBanner.setLeft(R.drawable.icon_back, null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishFragment();
                }
            });
            topBanner.setCentre(null, "管理相片", null);
            // The delete action is only offered when the album was parsed.
            if (albumInfoBean != null) {
                topBanner.setRight(null, "删除", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes a list copied from the set, so the dialog's listener works on the
                        // selection as it stood when delete was tapped.
                        deletePhotos(new ArrayList(selectedPhotos));
                    }
                });
            }
        }
    }

    @Override
    protected void initRecylerView(RecyclerView recyclerView) {
        super.initRecylerView(recyclerView);
        // Adds a transparent divider of size 5 between date groups, which acts only as spacing.
        recyclerView.addItemDecoration(new RecyclerLinearDivider(mActivity, RecyclerView.VERTICAL
                , 5, getActivity().getResources().getColor(cn.com.jalmevan.R.color.transparent)));
        swipeRefreshLayout.setBackgroundColor(getResources().getColor(cn.com.jalmevan.R.color.app_bg));
    }

    @Override
    public OldBaseRecyclerViewAdapter<AlbumPictureHasDateListAdapter.ViewHolder, PictureWithDateInfoBean> getOldAdapter() {
        // The flags set isCanDelete false, isEdit true and isFromAvatar false. Photo taps
        // therefore toggle selection instead of opening the detail page.
        AlbumPictureHasDateListAdapter adapter = new AlbumPictureHasDateListAdapter(mActivity, list, userId, albumId, false, true, false);
        adapter.setOnPhotoSelectListener(mOnPhotoSelectListener);
        return adapter;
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
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
    }

    @Override
    public RequestParem getRequestParem() {
        // The response is parsed as the class returned by getDataClass.
        return AlbumRequestUtils.getPicturesOfAlbum(albumId);
    }

    @Override
    public Class getDataClass() {
        return AlbumPicturesListData.class;
    }

    @Override
    public OnRecyclerViewItemClickListener<PictureWithDateInfoBean> getOnItemClickListener() {
        // No row-level click. Selection is handled inside the adapter by the group checkbox and
        // the nested photo grid.
        return null;
    }

    private void requestDeletePhotos(List<String> photoList) {
        // The server receives every selected id in one parameter, joined by getRequestPhotos.
        request(AlbumRequestUtils.getDeletePicturesOfAlbum(albumId, getRequestPhotos(photoList))
                , new BaseFragment.LdingDialogRequestListner<String>(String.class) {
                    @Override
                    public boolean onSuccess(String o) throws Exception {
                        AlyToast.show("操作成功");
                        // Reloads the list so deleted photos disappear. The OK result tells the
                        // caller the album changed.
                        onRefresh();
                        setFragmentBackResult(Activity.RESULT_OK);
                        return super.onSuccess(o);
                    }

                    @Override
                    public void onEnd(ResultMessage resultMessage) {
                        super.onEnd(resultMessage);
                        // When the result is a failure, the server's message is shown to the user.
                        if (!resultMessage.isSuccess()) {
                            AlyToast.show(resultMessage.getMessage());
                        }
                    }
                });
    }

    @Override
    protected void onPullDownSucess() {
        super.onPullDownSucess();
        // Clears the ids from the previous load so the count and the next delete start from
        // nothing after a successful reload.
        selectedPhotos.clear();
        setTopCenter();
    }

    private void deletePhotos(final List<String> photoList) {
        // An empty selection only shows a toast, and no dialog is opened.
        if (photoList == null || photoList.isEmpty()) {
            AlyToast.show("你未选择照片");
        } else {
            // Texts and the outside-touch setting are applied only once, when the dialog is first
            // built.
            if (mCancelDialog == null) {
                mCancelDialog = new CstDialog(getActivity());

                mCancelDialog.setCancel("取消");
                mCancelDialog.setTitleImitateIos("真的要删除么(>﹏<)","");
                mCancelDialog.setSure("确定");


                mCancelDialog.setCanceledOnTouchOutside(false);
            }

            // The listener is set on every call so that the current selection is deleted
            mCancelDialog.setCstDialogOnClickListener(new CstDialog.CstDialogOnClickListener() {
                @Override
                public void onClickCancel() {
                    if (mCancelDialog.isShowing()) {
                        mCancelDialog.dismiss();
                    }
                }

                @Override
                public void onClickSure() {
                    if (mCancelDialog.isShowing()) {
                        mCancelDialog.dismiss();
                    }
                    // The dialog is dismissed first, then the captured snapshot is sent for
                    // deletion.
                    requestDeletePhotos(photoList);
                }
            });
            mCancelDialog.show();
        }
    }


    /**
     * Joins ids with commas between items only: ["a","b","c"] becomes "a,b,c" and ["a"] becomes
     * "a". A null or empty list gives "".
     */
    private String getRequestPhotos(List<String> photoList) {
        StringBuffer sb = new StringBuffer();
        if (photoList != null && !photoList.isEmpty()) {
            for (int i = 0; i < photoList.size(); i++) {
                sb.append(photoList.get(i));
                if (i != photoList.size() - 1) {
                    sb.append(",");
                }
            }
        }
        return sb.toString();
    }

    /**
     * Mirrors the adapter's selection into selectedPhotos. Each applied change also refreshes the
     * title count.
     */
    private AlbumPictureHasDateListAdapter.OnPhotoSelcetListener mOnPhotoSelectListener = new AlbumPictureHasDateListAdapter.OnPhotoSelcetListener() {
        @Override
        public void onSelected(String photoId) {
            selectedPhotos.add(photoId);
            setTopCenter();
        }

        @Override
        public void onSelected(List<String> photoIds) {
            // A null id list is ignored and the title is left unchanged.
            if (photoIds != null) {
                selectedPhotos.addAll(photoIds);
                setTopCenter();
            }
        }

        @Override
        public void onUnSelected(String photoId) {
            selectedPhotos.remove(photoId);
            setTopCenter();
        }

        @Override
        public void onUnSelected(List<String> photoIds) {
            if (photoIds != null) {
                selectedPhotos.removeAll(photoIds);
                setTopCenter();
            }
        }
    };

    /**
     * With 3 ids the title reads "已选择3张". With none it falls back to "管理相片", the same title
     * initToolBar sets.
     */
    private void setTopCenter() {
        if (selectedPhotos != null && !selectedPhotos.isEmpty()) {
            setCenter("已选择" + selectedPhotos.size() + "张");
        } else {
            setCenter("管理相片");
        }
    }

    @Override
    public boolean onFragmentBackPressd() {
        // Back always reports OK, so the caller receives OK even when nothing was deleted.
        setFragmentBackResult(Activity.RESULT_OK);
        return super.onFragmentBackPressd();
    }
}
