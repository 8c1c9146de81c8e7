/*
 * Lists a user's albums in a vertical list that supports pull-down refresh and pull-up loading, so
 * one album can be picked. The user id comes from the "key-id" argument in onCreate. When it
 * equals Constant.userId, the toolbar also offers creating a new album. The request comes from
 * AlbumRequestUtils.getAlbumList, getDataClass names AlbumListData as the response type, and
 * AlbumSelectListAdapter draws the rows. Tapping an album, or coming back from album creation with
 * one, ends the flow with that album under "key-bean" in the result bundle.
 */
package cn.com.jalmevan.usercenter.album.vp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.base.OldBasePullRecyclerViewFragment;
import cn.com.jalmevan.base.OldBaseRecyclerViewAdapter;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.sell.util.StringUtil;
import cn.com.jalmevan.usercenter.album.AlbumRequestUtils;
import cn.com.jalmevan.usercenter.album.model.AlbumInfoBean;
import cn.com.jalmevan.usercenter.album.model.AlbumListData;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;
import cn.com.jalmevan.widget.pullrecyclerview.RecyclerLinearDivider;
import cn.com.comlibs.R;

public class AlbumSelectFragment extends OldBasePullRecyclerViewFragment<AlbumSelectListAdapter.ViewHolder, AlbumListData, AlbumInfoBean> {

    /**
     * Whose albums are listed; it is read from the arguments and used both for the request and for
     * the owner check.
     */
    private String userId;
    /**
     * True only when userId equals Constant.userId; it decides whether the create-album button
     * appears.
     */
    private boolean isEditable = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            userId = getArguments().getString("key-id");
        }
        if (StringUtil.isEquals(userId, Constant.userId)) {
            isEditable = true;
        }
    }

    @Override
    public void initToolBar() {
        if (topBanner != null) {
            // The back button closes this fragment without a result, and the centre title is
            // fixed.
            topBanner.setLeft(R.drawable.icon_back,null,new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishFragment();
                }
            });
            topBanner.setCentre(null, "相册", null);
            if (isEditable){
                // Only the owner sees this button, which opens the album editor; its outcome is
                // handled under REQUEST_CODE_EDIT_ALBUM in onActivityResult.
                topBanner.setRight(null,"新建相册",new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JumpUtils.toAlbumEditActivity(mActivity);
                    }
                });
            }
        }
    }

    @Override
    protected void initRecylerView(RecyclerView mPullRecyclerView) {
        super.initRecylerView(mPullRecyclerView);

        // Rows are separated by a divider in the app background colour, and the refresh layout
        // gets the same colour so the gaps blend in.
        mPullRecyclerView.addItemDecoration(new RecyclerLinearDivider(getActivity(), 1,
                1, getActivity().getResources().getColor(cn.com.jalmevan.R.color.app_bg)));

        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setBackgroundColor(getResources().getColor(cn.com.jalmevan.R.color.app_bg));
        }

    }

    /**
     * Both pull directions are enabled, so the base fragment offers refresh as well as loading
     * further data.
     */
    @Override
    public boolean isPullDown() {
        return true;
    }

    @Override
    public boolean isPullUp() {
        return true;
    }

    @Override
    public OldBaseRecyclerViewAdapter getOldAdapter() {
        // Built over the base fragment's list field.
        return new AlbumSelectListAdapter(mActivity, list);
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
    }

    @Override
    public RequestParem getRequestParem() {
        return AlbumRequestUtils.getAlbumList(userId, 1);
    }

    @Override
    public Class getDataClass() {
        return AlbumListData.class;
    }

    @Override
    public OnRecyclerViewItemClickListener<AlbumInfoBean> getOnItemClickListener() {
        // A tap on a non-null album puts it under "key-bean" and finishes through
        // finishAllWithResult; a null bean is ignored.
        OnRecyclerViewItemClickListener<AlbumInfoBean> listener = new OnRecyclerViewItemClickListener<AlbumInfoBean>() {


            @Override
            public void onClick(int position, AlbumInfoBean bean) {
                if (bean != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("key-bean", bean);
                    finishAllWithResult(bundle);
                }
            }
        };
        return listener;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK results are handled, so a cancelled editor leaves the list as it is.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // returning from creating a new album
                case JumpUtils.REQUEST_CODE_EDIT_ALBUM:
                    // A returned album is passed straight back as the selection, just like a tap;
                    // without one, the list is refreshed.
                    if (data != null) {
                        AlbumInfoBean bean = (AlbumInfoBean) data.getSerializableExtra("key-bean");
                        if (bean != null) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("key-bean", bean);
                            finishAllWithResult(bundle);
                        } else {
                            onRefresh();
                        }
                    }
                    onRefresh();
                    break;
            }
        }
    }
}
