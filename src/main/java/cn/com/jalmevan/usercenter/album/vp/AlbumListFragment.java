package cn.com.jalmevan.usercenter.album.vp;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.usercenter.album.AlbumRequestUtils;
import cn.com.jalmevan.usercenter.album.model.AlbumInfoBean;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.widget.headerviewpager.HeaderScrollHelper;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;

import com.google.gson.Gson;

/**
 * The albums of the user under "key-id", as the picker lists them; tapping one opens its
 * pictures. The owner can add an album from the top bar; a page of the profile pager scrolls with
 * its header.
 */
public class AlbumListFragment extends AlbumSelectFragment implements HeaderScrollHelper.ScrollableContainer {

    private RecyclerView.OnScrollListener listener;

    @Override
    public RequestParem getRequestParem() {
        // Type 0 asks for all albums, not only those the owner can add pictures to.
        return AlbumRequestUtils.getAlbumList(getUserId(), 0);
    }

    private String getUserId() {
        // This is null without arguments or without the key, and that null is then sent in the
        // album list request and the detail jump.
        return getArguments() == null ? null : getArguments().getString("key-id");
    }

    @Override
    protected void initRecylerView(RecyclerView recyclerView) {
        super.initRecylerView(recyclerView);
        if (listener != null) {
            recyclerView.addOnScrollListener(listener);
        }
    }

    /** Kept until the list exists, when given earlier. */
    public void addOnScrollListener(RecyclerView.OnScrollListener onScrollListener) {
        // Only the last listener is kept for later. One already added to an existing list stays on
        // it.
        listener = onScrollListener;
        if (recyclerView != null) {
            recyclerView.addOnScrollListener(onScrollListener);
        }
    }

    @Override
    public View getScrollableView() {
        // This is null until the list exists.
        return recyclerView;
    }

    @Override
    public OnRecyclerViewItemClickListener<AlbumInfoBean> getOnItemClickListener() {
        return new OnRecyclerViewItemClickListener<AlbumInfoBean>() {
            @Override
            public void onClick(int position, AlbumInfoBean bean) {
                if (bean != null) {
                    // The album is handed on as its JSON text.
                    JumpUtils.toAlbumDetailActivity(mActivity, new Gson().toJson(bean), getUserId());
                }
            }
        };
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // An album added, changed or deleted (900): the list is read again.
        if (requestCode == 900 && resultCode == Activity.RESULT_OK) {
            onRefresh();
        }
    }
}
