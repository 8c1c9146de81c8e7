/*
 * Lists the reports on one channel as a feed under a fixed header view, with a back action that
 * closes everything. It requests the list with the channel id read in onCreate, using a vertical
 * linear layout.
 */
package cn.com.jalmevan.community.vp.channel;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.community.CommunityRequestUtils;
import cn.com.jalmevan.community.vp.home.BaseDynamicFragment;
import cn.com.jalmevan.net.RequestParem;

public class ChannelManangeReportFragment extends BaseDynamicFragment{

    private String channelId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The id comes from the base class's bundle field, and its "channel_" prefix is stripped,
        // so "channel_123" becomes "123".
        if (bundle != null) {
            String id = bundle.getString("key-id");
            channelId = id;
            if (id != null) {
                channelId = id.replace("channel_", "");
            }
        }
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        setCenter("举报处理");
        // The back button calls finishAll rather than closing a single page.
        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    public RequestParem getRequestParem() {
        return CommunityRequestUtils.getChannelManageReport(channelId);
    }

    @Override
    protected void addHeaderFooterView() {
        super.addHeaderFooterView();
        addHeadView();
    }

    private View headView;

    private void addHeadView() {
        // Inflated without a parent, so full-width layout params are set before it is added as the
        // list header.
        headView = mInflater.inflate(R.layout.bbs_head_manage_report, null);
        headView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        addHeaderView(headView);
    }

    @Override
    protected String getPageName() {
        return "社区-管理举报列表";
    }
}
