/*
 * Shows the current user's published tasks in a pullable RecyclerView and lets them open or delete
 * each one. The base fragment is given its request, response class, adapter, layout manager and
 * click listener through the overridden getters. Tapping a row opens the task detail screen for a
 * result, and any return from it reloads the list. The adapter's delete callback goes through a
 * confirmation dialog, then a delete request whose success triggers a refresh and whose failure
 * shows the server message.
 */
package cn.com.jalmevan.ayc.tutor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.ayc.model.task.ListTaskInfo;
import cn.com.jalmevan.ayc.model.task.ListTaskInfoListData;
import cn.com.jalmevan.ayc.student.adapter.AycStudentTaskAdapter;
import cn.com.jalmevan.ayc.utils.AycRequestParemUtils;
import cn.com.jalmevan.base.OldBasePullRecyclerViewFragment;
import cn.com.jalmevan.base.OldBaseRecyclerViewAdapter;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.widget.dialog.CstDialog;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;
import cn.com.jalmevan.widget.toast.AlyToast;

public class AycMyPublishTaskFragment extends OldBasePullRecyclerViewFragment<AycStudentTaskAdapter.TaskViewHolder, ListTaskInfoListData, ListTaskInfo> {

    /**
     * Confirmation dialog built on the first delete and reused afterwards; only its click listener
     * is replaced for each task.
     */
    private CstDialog mDialog;

    @Override
    public void initToolBar() {
        if (topBanner != null) {
            // Back arrow calls finishAll; the right slot of the banner is cleared with nulls.
            topBanner.setLeft(Integer.valueOf(R.drawable.icon_back), null, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finishAll();
                }
            });
            topBanner.setCentre(null, "我的发布", null);
            topBanner.setRight(null, null, null);
        }

    }

    @Override
    public OldBaseRecyclerViewAdapter<AycStudentTaskAdapter.TaskViewHolder, ListTaskInfo> getOldAdapter() {
        // The adapter reports a task id from its delete control, which is routed to the
        // confirmation dialog instead of deleting at once.
        return new AycStudentTaskAdapter(mActivity, list, true).setOnDeleteListener(new AycStudentTaskAdapter.onDeleteListener() {
            @Override
            public void onDelete(int taskId) {
                showDeleteDialog(taskId);
            }
        });
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    public RequestParem getRequestParem() {
        // Lists the tasks for the user id held in Constant.userId.
        return AycRequestParemUtils.getTutorTaskList(Constant.userId);
    }

    @Override
    public Class<ListTaskInfoListData> getDataClass() {
        return ListTaskInfoListData.class;
    }

    @Override
    public OnRecyclerViewItemClickListener<ListTaskInfo> getOnItemClickListener() {
        return new OnRecyclerViewItemClickListener<ListTaskInfo>() {
            @Override
            public void onClick(int position, ListTaskInfo taskInfo) {
                Bundle bundle = new Bundle();
                // The id is passed as a string under key-id, e.g. id 42 becomes "42".
                bundle.putString("key-id", taskInfo.getId() + "");
                // Request code 1 is not checked in onActivityResult below; any returning result
                // triggers a reload.
                JumpUtils.toAycCommonActivityForResult(mActivity, bundle, AycTutorTaskDetailFragment.class.getName(), 1);
            }
        };
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads whatever requestCode or resultCode came back, so changes made on the detail
        // screen show up in the list.
        onAutoPullDown();
    }

    private void showDeleteDialog(int taskId) {
        createDialog("是否确定删除该项目?", taskId);
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    private void createDialog(String title, final int taskId) {
        // Title and buttons are set only when the dialog is first created; on later calls the
        // dialog already exists and the title argument is not applied again.
        if (mDialog == null) {
            mDialog = new CstDialog(mActivity);
            mDialog.setSure("确定");
            mDialog.setTitleImitateIos(title, "");
            mDialog.setCancel("取消");
        }
        // The listener is set on every call so that confirming deletes the taskId from the latest
        // call, not the one captured the first time.
        mDialog.setCstDialogOnClickListener(new CstDialog.CstDialogOnClickListener() {
            @Override
            public void onClickSure() {
                deleteTaskById(taskId);
            }

            @Override
            public void onClickCancel() {

            }
        });
    }

    /**
     * Sends the delete request for one task; a wait dialog covers the request from onStart until
     * onEnd.
     */
    private void deleteTaskById(final int taskId) {
        RequestParem param = AycRequestParemUtils.getTutorDeleteTask(taskId + "");
        mNetInterface.doRequest(param, new RequestListner<String>(requestTag, String.class) {
            @Override
            public void onStart() {
                super.onStart();
                showWaitDialog("删除中...");
            }

            @Override
            public boolean onSuccess(String data) throws Exception {
                return super.onSuccess(data);
            }

            @Override
            public void onEnd(ResultMessage data) {
                // The wait dialog is dismissed before branching so it closes on both success and
                // failure; success refreshes the list, failure toasts the server message.
                dismissWaitDialog();
                if (data.isSuccess()) {
                    onRefresh();
                } else {
                    AlyToast.show(data.getMessage());
                }
                super.onEnd(data);
            }
        });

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
