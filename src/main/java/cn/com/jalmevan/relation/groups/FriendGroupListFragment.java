/*
 * Lists the user's saved group chats in a pull-to-refresh RecyclerView.
 * BasePullRecyclerViewFragment drives it using the request, data class, adapter and layout manager
 * given here. Tapping a group opens its chat. Long-pressing a group calls saveChatDialog with
 * false, and on success the row is removed locally. An empty list shows a custom no-data layout,
 * which hideLoadingView hides again.
 */
package cn.com.jalmevan.relation.groups;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BasePullRecyclerViewFragment;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.db.modle.ImMsgTypes;
import cn.com.jalmevan.im.imdialog.ImDataSource;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.relation.utils.FriendRQUtils;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.widget.dialog.CstWaitDialog;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;
import cn.com.jalmevan.widget.pullrecyclerview.RecyclerLinearDivider;
import cn.com.jalmevan.widget.toast.AlyToast;

public class FriendGroupListFragment extends
        BasePullRecyclerViewFragment<MsgDialogBeanData, MsgDialogInfoBean> implements ImMsgTypes {
    private TextView noDataUploadTV;
    private FrameLayout nodataLayout;
    private int saveDialog = 0;
    private int topDialog = 0;

    @Override
    public void initToolBar() {
        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });
        setCenter("我的群聊");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        ((GroupAdapter) adapter).setLongClickListener(new GroupAdapter.LongClickListener() {
            @Override
            public void longClick(final int position, String did) {
                showWaitDialog("请稍后....");
                // did identifies the group; the outcome comes back through the listener below.
                ImDataSource.saveChatDialog(did, false, getRequestTag(),
                        new ImDataSource.OnSaveDialogListener() {
                            @Override
                            public void onSuccess(String message) {
                                // The server message replaces the wait text, and the dialog closes
                                // 800 ms later before the row is dropped.
                                showWaitDialog(message);
                                getCstWaitDialog()
                                        .delayCancel(800, new CstWaitDialog.DelayCancelListener() {
                                            @Override
                                            public void onDeal() {
                                                saveDialog = 0;
                                                // Removes the row at the index captured at the long
                                                // press; notifyDataSetChanged then redraws every
                                                // row.
                                                list.remove(position);
                                                adapter.notifyDataSetChanged();
                                                // Removing the last group switches to the empty
                                                // layout without reloading.
                                                if (list == null || list.size() == 0) {
                                                    showNoDataView();
                                                }
                                            }
                                        });
                            }

                            @Override
                            public void onFail(String message) {
                                // On failure the list is left as it is; after the message has
                                // shown for 800 ms, a toast reports the failure.
                                showWaitDialog(message);
                                getCstWaitDialog()
                                        .delayCancel(800, new CstWaitDialog.DelayCancelListener() {
                                            @Override
                                            public void onDeal() {
                                                AlyToast.show("删除失败~");
                                            }
                                        });
                            }
                        });
            }
        });
    }

    @Override
    public BaseRecyclerViewAdapter<MsgDialogInfoBean> getAdapter() {
        // initView casts the adapter to GroupAdapter to attach the long-press handler, so this
        // must keep returning one.
        return new GroupAdapter(mActivity, list);
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    public RequestParem getRequestParem() {
        // Requests the group dialog list with "104", the same value passed when a chat is opened
        // on tap.
        return FriendRQUtils.getDialogList("104");
    }

    @Override
    public Class<MsgDialogBeanData> getDataClass() {
        return MsgDialogBeanData.class;
    }

    @Override
    public OnRecyclerViewItemClickListener<MsgDialogInfoBean> getOnItemClickListener() {
        return new OnRecyclerViewItemClickListener<MsgDialogInfoBean>() {
            @Override
            public void onClick(int pos, MsgDialogInfoBean data) {
                // Opens the chat for the tapped group, passing 1 and "104" as they stand.
                JumpUtils.toImChatAcivity(mActivity, data.getDid(), 1, "104");
            }
        };
    }

    @Override
    protected void initRecylerView(RecyclerView recyclerView) {
        super.initRecylerView(recyclerView);
        recyclerView.addItemDecoration(new RecyclerLinearDivider(mActivity,
                0, 1,
                mActivity.getResources().getColor(R.color.bg_dfdfdf)));
        // The no-data views are looked up here, after the base list setup has run.
        initNodataView();
    }

    private void initNodataView() {
        nodataLayout = (FrameLayout) findViewById(R.id.flayout_album_no_data);
        noDataUploadTV = (TextView) findViewById(R.id.tv_no_data_up_load);
        // The upload button in the empty layout stays hidden; its click handler would open the
        // create-group-chat screen.
        setTextView((TextView) findViewById(R.id.tv_empty), "你可以通过群聊中的保存选项\n将群聊保存在这里");
        setVisible(noDataUploadTV, false);
        noDataUploadTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toFriendCreateGroupChatEnterActivity(mActivity);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.album_fragment_detail;
    }

    @Override
    protected void onNoData() {
        // An empty load uses the same empty layout as removing the last group.
        showNoDataView();
    }

    @Override
    public void showNoDataView() {
        super.showNoDataView();
        // Adds the custom empty layout on top of the base no-data handling.
        setVisible(nodataLayout, true);
    }

    @Override
    public void hideLoadingView() {
        super.hideLoadingView();
        // Ending the loading state hides the custom empty layout even if it was showing.
        setVisible(nodataLayout, false);
    }

    @Override
    protected String getPageName() {
        return "朋友-我的群聊";
    }

    @Override
    protected int getPageSize() {
        // Up to 100 groups are requested per page.
        return 100;
    }

    @Override
    public boolean isPullDown() {
        // Pull-to-refresh and load-more are both enabled.
        return true;
    }

    @Override
    public boolean isPullUp() {
        return true;
    }
}
