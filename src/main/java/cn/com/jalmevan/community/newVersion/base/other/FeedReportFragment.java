/*
 * Shows a fixed list of report reasons for a post, lets the user pick one, and submits it.
 * onCreate reads the post id from the arguments, and initView fills a RecyclerView from getList
 * and wires the submit button. The shared select index links the row highlight to the reason that
 * request sends. Tapping a row stores its position in select and redraws the whole list, so only
 * that row shows the check icon and dark text. On a successful response finishAll closes the
 * screens and a toast confirms; otherwise the server's message is shown.
 */
package cn.com.jalmevan.community.newVersion.base.other;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.OnItemClickListener;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.community.newVersion.model.CommunityRequestUtils;
import cn.com.jalmevan.community.newVersion.model.ReportReasonBean;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.ArrayList;
import java.util.List;

public class FeedReportFragment extends BaseFragment {

    /**
     * Read as a long under "key-long". It stays 0 when the fragment has no arguments, and is sent
     * as its decimal string.
     */
    private long feedId;

    private CommonAdapter commonAdapter;

    /**
     * Index into the adapter's data of the chosen reason. Starting at 0 preselects the first row,
     * so submitting without a tap sends the bean built with id 1.
     */
    private int select = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            feedId = getArguments().getLong("key-long");
        }
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        setCenter("举报");
        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishFragment();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.community_fragment_report_feed;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        RecyclerView reportRV = (RecyclerView) findViewById(R.id.reportRV);
        reportRV.setLayoutManager(new LinearLayoutManager(mActivity));
        reportRV.setAdapter(commonAdapter = new CommonAdapter<ReportReasonBean>(mActivity, R.layout.community_item_report_feed, getList()) {
            @Override
            public void convert(ViewHolder holder, ReportReasonBean reportReasonBean) {
                // Compared with select to decide which row gets the selected style.
                int adapterPosition = holder.getAdapterPosition();
                holder.setText(R.id.contentTV, reportReasonBean.getReasonContent());
                if (adapterPosition == select) {
                    setTextColor((TextView) holder.getView(R.id.contentTV), getResources().getColor(R.color.black));
                    holder.getView(R.id.selectIV).setVisibility(View.VISIBLE);
                } else {
                    setTextColor((TextView) holder.getView(R.id.contentTV), getResources().getColor(R.color.gray_999999));
                    holder.getView(R.id.selectIV).setVisibility(View.GONE);
                }

                // The listener is set again on every bind. It only records the tapped position and
                // calls notifyDataSetChanged, so every row re-runs convert and the previous
                // highlight clears.
                setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                        select = position;
                        commonAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                        return false;
                    }
                });

            }
        });

        findViewById(R.id.commitTV).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                request();
            }
        });


    }

    /**
     * Builds five beans from ids 1 to 5 in order, so list position p holds the bean built with
     * p+1. The row text comes from getReasonContent.
     */
    private List<ReportReasonBean> getList() {
        List<ReportReasonBean> list = new ArrayList<>();
        list.add(new ReportReasonBean(1L));
        list.add(new ReportReasonBean(2L));
        list.add(new ReportReasonBean(3L));
        list.add(new ReportReasonBean(4L));
        list.add(new ReportReasonBean(5L));
        return list;
    }

    private void request() {
        // Sends the feed id with the bean at select, so select must stay within the five entries
        // that getList builds.
        NetInterfaceFactory.getNetInterface().doRequest(CommunityRequestUtils.getReportFeed(String.valueOf(feedId), (ReportReasonBean) commonAdapter.getDatas().get(select)), new RequestListner<String>(requestTag, String.class) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                if (e.isSuccess()) {
                    finishAll();
                    AlyToast.show("举报成功");
                } else {
                    AlyToast.show(e.getMessage());
                }
            }
        });
    }

    @Override
    protected String getPageName() {
        return "社区-举报";
    }
}
