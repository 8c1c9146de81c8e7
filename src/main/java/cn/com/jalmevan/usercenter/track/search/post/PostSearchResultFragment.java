/*
 * Shows the posts that match a keyword, with an optional user id, in a vertical list using the
 * paging, pull-down and pull-up loading of BaseActionFragment. The keyword and id come from the
 * fragment's bundle, and getRequestParem passes them into the search request.
 */
package cn.com.jalmevan.usercenter.track.search.post;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.usercenter.UcRequestParemUtils;
import cn.com.jalmevan.usercenter.baseaction.BaseActionFragment;

public class PostSearchResultFragment extends BaseActionFragment {
    protected String keyWord, userId;

    @Override
    protected void initView(Bundle savedInstanceSate) {
        // The arguments are read before super.initView, so the fields are set by the time the base
        // setup runs; without a bundle both stay null.
        if (bundle != null) {
            keyWord = bundle.getString("key-string");
            userId = bundle.getString("key-id");
        }
        super.initView(savedInstanceSate);
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        // The back icon calls finishAll rather than a single back step.
        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });
        setCenter("搜索结果");
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    @Override
    public RequestParem getRequestParem() {
        return UcRequestParemUtils.getUcSearcPostList(userId, keyWord);
    }



    @Override
    protected int getFirstPageNo() {
        // Pages are counted from zero for this request.
        return 0;
    }

    @Override
    protected boolean isNeedTopDivider() {
        return false;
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
