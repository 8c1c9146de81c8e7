/*
 * Lists the users who liked one comment, with 喜欢 as the toolbar title, and supports both pull-down
 * refresh and pull-up paging. The comment id from the "key-id" argument feeds getTakeoutZanList,
 * and responses are parsed as TakeoutPersonZanListData. Rows are drawn by
 * TakeoutCommentZanPersonAdapter over the base class's list. Tapping a row passes that row's user
 * id to JumpUtils.toOtherUserCenterActivity111.
 */
package cn.com.jalmevan.takeout.shop;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BasePullRecyclerViewFragment;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.takeout.main.bean.TakeoutPersonZanListData;
import cn.com.jalmevan.takeout.shop.model.TakeoutPersonZanBean;
import cn.com.jalmevan.takeout.util.TakeoutRequestParamUtils;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;

public class TakeoutShopZanPersonListFragment extends BasePullRecyclerViewFragment<TakeoutPersonZanListData, TakeoutPersonZanBean> {
    private String commentId;
    /**
     * Keeps the adapter built in getAdapter reachable from this fragment; each getAdapter call
     * replaces it with a new instance over the same list.
     */
    private TakeoutCommentZanPersonAdapter madapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // The comment id is read once here and reused by every refresh and page request.
        commentId = bundle.getString("key-id");
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        setLeft(R.drawable.common_app_icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });
        setCenter("喜欢");
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    public RequestParem getRequestParem() {
        return TakeoutRequestParamUtils.getTakeoutZanList(commentId);
    }

    @Override
    public Class getDataClass() {
        return TakeoutPersonZanListData.class;
    }

    @Override
    public OnRecyclerViewItemClickListener getOnItemClickListener() {
        return new OnRecyclerViewItemClickListener<TakeoutPersonZanBean>() {
            @Override
            public void onClick(int position, TakeoutPersonZanBean itemContent) {
                JumpUtils.toOtherUserCenterActivity111(mActivity, itemContent.getUserId());
            }
        };
    }

    @Override
    public BaseRecyclerViewAdapter getAdapter() {


        madapter = new TakeoutCommentZanPersonAdapter(mActivity, list);
        return madapter;
    }


    @Override
    protected int getPageSize() {
        // Overrides the base class's page size with 30 rows for the pull-up paging.
        return 30;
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
