/*
 * Lets the user pick one of five fixed report reasons and submit it. The arguments read in
 * onCreate choose the path. With a ref id, the post is reported through PostsDataSource. Without
 * one, a ReportAddBean carrying the did, the reported user id and the content bean goes to OrgDS.
 * The selected index is shared by the list adapter, the click listener and request, and is sent as
 * a 1-based reason type; a successful request closes the fragment.
 */
package cn.com.jalmevan.community.vp.Posts;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.adapter.listview.CommonAdapter;
import cn.com.jalmevan.base.adapter.listview.ViewHolder;
import cn.com.jalmevan.community.model.posts.PostsDataSource;
import cn.com.jalmevan.community.vp.club.ClubEventStatistics;
import cn.com.jalmevan.im.imdialog.vp.ReportAddBean;
import cn.com.jalmevan.im.imdialog.vp.ReportContentBean;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.relation.model.org.OrgDS;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.ArrayList;
import java.util.List;

public class ReportFragment extends BaseFragment {

    private ListView mListView;
    /**
     * Zero-based index of the chosen reason. It starts at the first row, so submitting without
     * tapping anything sends reason type 1.
     */
    private int select = 0;
    private String refId;
    private String userId;
    private String did;
    private TextView mTvCommit;
    private ReportContentBean message;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments every field stays null, and request then takes the non-post branch.
        if (getArguments() != null) {
            refId = getArguments().getString("key-id");
            did = getArguments().getString("key-string");
            userId = getArguments().getString("key-other");
            message = (ReportContentBean) getArguments().getParcelable("key-bean");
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
        return R.layout.bbs_report;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        mListView = (ListView) findViewById(R.id.listview);

        // The adapter reads select on every bind, so the item click listener only has to update it
        // and call notifyDataSetChanged to move the highlight.
        final CommonAdapter commonAdapter = new CommonAdapter<String>(mActivity, getList(), R.layout.bbs_item_report) {
            @Override
            public void convert(ViewHolder holder, String s, int position) {
                holder.setText(R.id.tv_content, s);
                // Both branches set both the text colour and the check image, because list rows
                // are recycled and would otherwise keep an earlier row's state.
                if (position == select) {
                    setTextColor((TextView) holder.getView(R.id.tv_content), getResources().getColor(R.color.black));
                    holder.getView(R.id.img_select).setVisibility(View.VISIBLE);
                } else {
                    setTextColor((TextView) holder.getView(R.id.tv_content), getResources().getColor(R.color.gray_999999));
                    holder.getView(R.id.img_select).setVisibility(View.GONE);
                }
            }
        };
        mListView.setAdapter(commonAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                select = position;
                commonAdapter.notifyDataSetChanged();
            }
        });


        mTvCommit = (TextView) findViewById(R.id.tv_commit);
        mTvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                request();
            }
        });
    }

    /**
     * The order is significant: position + 1 is the reason type sent to the server, so the second
     * entry, at index 1, is sent as 2.
     */
    private List<String> getList() {
        List<String> list = new ArrayList<>();
        list.add("垃圾营销");
        list.add("不实信息");
        list.add("有害信息");
        list.add("违法信息");
        list.add("淫秽色情");
        return list;
    }

    private void request() {
        // A null or empty refId both count as absent and fall through to the group report.
        if(!TextUtils.isEmpty(refId)){ //举报帖子
            PostsDataSource.juBao(select + 1, refId, new LdingDialogRequestListner<String>(String.class) {
                @Override
                public boolean onSuccess(String s) throws Exception {
                    // On success the fragment closes. onEnd then shows the server's message
                    // whatever the outcome.
                    finishFragment();
                    return super.onSuccess(s);
                }

                @Override
                public void onEnd(ResultMessage result) {
                    super.onEnd(result);
                    AlyToast.show(result.getMessage());
                }
            });
        }else {
            // The reason type uses the same position + 1 mapping as the post branch.
            ReportAddBean reportAddBean = new ReportAddBean();
            reportAddBean.setReasonType(select +1);
            reportAddBean.setDid(did);
            reportAddBean.setReportedUserId(userId);
            reportAddBean.setContentBean(message);
            OrgDS.getGroupJubao(reportAddBean, new LdingDialogRequestListner<String>(String.class){
                @Override
                public void onStart() {
                    // This branch manages its own wait dialog, showing it here and dismissing it
                    // in onEnd.
                    super.onStart();
                    showWaitDialog("加载中");
                }

                @Override
                public boolean onSuccess(String s) throws Exception {
                    AlyToast.show("举报成功");
                    // Returns true directly instead of calling the base onSuccess.
                    return true;
                }

                @Override
                public void onEnd(ResultMessage result) {
                    dismissWaitDialog();
                    // The fragment closes only when a result exists and reports success. A null or
                    // failed result shows the failure toast and keeps the screen open.
                    if (result != null && result.isSuccess()) {
                        finishFragment();
                    } else {
                        AlyToast.show("举报失败");
                    }
                    // The base onEnd runs after the dialog is dismissed and the outcome is
                    // handled.
                    super.onEnd(result);
                }
            });
        }
    }

    @Override
    protected String getPageName() {
        return ClubEventStatistics.ReportFragment;
    }
}
