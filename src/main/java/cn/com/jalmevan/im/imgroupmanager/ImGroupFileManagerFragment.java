/*
 * Shows the pictures of one conversation as a dated list, lets the user switch into a select mode,
 * and hands the chosen picture ids to a group-chooser screen. onCreate reads the conversation id,
 * the upload flag and the title from the arguments, and initView needs them after that. initView
 * then builds the RecyclerView over the shared list and calls load. Adapter callbacks add ids to
 * or remove them from selectedPhotos, and each change refreshes the title with the count. In
 * select mode the right button passes a copy of the selection to dealPhotoList. Leaving select
 * mode clears both the id set and every picture's selected flag.
 */
package cn.com.jalmevan.im.imgroupmanager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.base.BasePullAnyViewFragment;
import cn.com.jalmevan.im.imservie.rebuild.ImDBManager;
import cn.com.jalmevan.im.imwidget.FastScrollLinearLayoutManager;
import cn.com.jalmevan.usercenter.album.model.PictureWithDateInfoBean;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.widget.dialog.CstDialog;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.comlibs.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class ImGroupFileManagerFragment extends BasePullAnyViewFragment {

    private RecyclerView recyclerView;
    /**
     * Ids of the selected pictures; a set, so a repeated select callback for the same id is
     * counted once in the title.
     */
    private HashSet<String> selectedPhotos = new HashSet<>();
    /**
     * The adapter holds this same list object, so load refills it in place instead of replacing
     * it.
     */
    private List<PictureWithDateInfoBean> list = new ArrayList<>();
    private String id_2;
    /**
     * When true, the right button outside select mode offers to start selecting; when false, that
     * button is blank.
     */
    private boolean isShow = false;
    private ImGroupFileHasDateListAdapter mAdapter;
    private CstDialog mCancelDialog;
    private String title;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If no arguments were passed, id_2 and title stay null and isShow stays false.
        if (bundle != null) {
            id_2 = bundle.getString("key-id");
            isShow = bundle.getBoolean("key-boolean");
            title = bundle.getString("key-string");
        }

    }

    @Override
    public void initToolBar() {
        if (topBanner != null) {
            topBanner.setLeft(R.drawable.icon_back, null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In select mode the back arrow only leaves select mode; it closes the screen
                    // only when not selecting.
                    if (mAdapter != null && mAdapter.isEdit()) {
                        mAdapter.setEdit(false);
                        mAdapter.notifyDataSetChanged();
                        setTopBanner(mAdapter.isEdit());
                    } else {
                        finishAll();
                    }
                }
            });

            setCenter(title);
        }
    }

    @Override
    public boolean onFragmentBackPressd() {
        if (mAdapter != null && mAdapter.isEdit()) {
            mAdapter.setEdit(false);
            mAdapter.notifyDataSetChanged();
            setTopBanner(mAdapter.isEdit());
        } else {
            finishAll();
        }
        // Both branches return true, so the back press is always handled here.
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected int getLayoutById() {
        return cn.com.jalmevan.R.layout.im_fragment_group_file;
    }

    @Override
    protected void initView() {
        recyclerView = (RecyclerView) findViewById(cn.com.jalmevan.R.id.rv_group_file);
        recyclerView.setLayoutManager(new FastScrollLinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));

        // The adapter is given the fragment's list by reference, so later changes to list show
        // after notifyDataSetChanged.
        mAdapter = new ImGroupFileHasDateListAdapter(mActivity, list, false);
        mAdapter.setOnPhotoSelectListener(mOnPhotoSelectListener);
        recyclerView.setAdapter(mAdapter);

        // Called with the adapter's starting mode, so the right button and title are set before
        // any data arrives.
        setTopBanner(mAdapter.isEdit());
        load();
    }


    /**
     * Sets the right button for the given mode. With true it becomes a confirm button. With false
     * the selection is cleared, the title is restored, and the button depends on isShow.
     */
    private void setTopBanner(boolean isEdit) {
        if (isEdit) {
            topBanner.setRight(null, "确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Copies the set into a new list, so later selection changes do not alter the
                    // ids passed on.
                    dealPhotoList(new ArrayList<>(selectedPhotos));
                }
            });
        } else {
            // The id set and each picture's selected flag are cleared together; otherwise
            // re-entering select mode would show old check marks with an empty count.
            selectedPhotos.clear();
            for (int i = 0; i < list.size(); i++) {
                for (int j = 0; j < list.get(i).getPictureInfoList().size(); j++) {
                    list.get(i).getPictureInfoList().get(j).setSelected(false);
                }
            }
            mAdapter.notifyDataSetChanged();
            setCenter(title);
            if (isShow) {
                topBanner.setRight(null, "上传图片至活动", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Order matters: switch the adapter, redraw the rows, then rebuild the
                        // banner from the adapter's new mode.
                        mAdapter.setEdit(true);
                        mAdapter.notifyDataSetChanged();
                        setTopBanner(mAdapter.isEdit());
                    }
                });
            } else {
                setRight("", null);
            }

        }
    }

    /**
     * Receives selection changes from the adapter, both for one id and for a list of ids. Null
     * lists are ignored, and removing an id that is not in the set changes nothing.
     */
    private ImGroupFileHasDateListAdapter.OnPhotoSelcetListener mOnPhotoSelectListener = new ImGroupFileHasDateListAdapter.OnPhotoSelcetListener() {
        @Override
        public void onSelected(String picId) {
            selectedPhotos.add(picId);
            setTopCenter();
        }

        @Override
        public void onSelected(List<String> picIds) {
            if (picIds != null) {
                selectedPhotos.addAll(picIds);
                setTopCenter();
            }
        }

        @Override
        public void onUnSelected(String picId) {
            selectedPhotos.remove(picId);
            setTopCenter();
        }

        @Override
        public void onUnSelected(List<String> picIds) {
            if (picIds != null) {
                selectedPhotos.removeAll(picIds);
                setTopCenter();
            }
        }
    };

    @Override
    protected boolean firstShowLoding() {
        return false;
    }

    @Override
    public void onReloadData() {
        load();
    }

    /**
     * Reads the picture groups for id_2 synchronously, replaces the list contents, clears the
     * selection and resets the title. The no-data view is shown only when the result is empty.
     */
    private void load() {

        List<PictureWithDateInfoBean> dialogPicList = ImDBManager.getInstance().getDialogPicList(id_2);
        list.clear();
        list.addAll(dialogPicList);
        onLoadFinish();
        selectedPhotos.clear();
        setTopCenter();
        if (dialogPicList.isEmpty()) {
            showNoDataView();
        }
    }

    private void setTopCenter() {
        // With three ids selected the title becomes the count text with 3; with none, the
        // conversation title comes back.
        if (selectedPhotos != null && !selectedPhotos.isEmpty()) {
            setCenter("已选择" + selectedPhotos.size() + "张");

        } else {
            setCenter(title);
        }
    }

    /**
     * An empty selection only shows a toast and stays in select mode; a non-empty one navigates
     * away.
     */
    private void dealPhotoList(final List<String> picIds) {
        if (picIds != null && !picIds.isEmpty()) {
            requestDealPhotoList(picIds);
        } else {
            AlyToast.show("你未选择照片");
        }
    }

    private void requestDealPhotoList(List<String> picIds) {
        // Closes this fragment first, then opens the group chooser with the conversation id and
        // the picture ids.
        finishFragment();
        JumpUtils.toImChooseGroupActivity(getActivity(), id_2, picIds);
    }
}
