/*
 * Shows the reminder list in a pull-to-refresh recycler whose loading, paging and backing list are
 * driven by the base class through the request, data class, adapter and layout manager supplied
 * here. A tap dispatches on the message type code: most codes read task_id from the message's JSON
 * data and open a task screen in the shared container activity with it under the key that screen
 * reads, two codes open comment screens with no arguments, and unknown codes do nothing.
 */
package cn.com.jalmevan.ayc;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.ayc.model.AycMessageInfo;
import cn.com.jalmevan.ayc.model.AycMessageInfoWrapper3;
import cn.com.jalmevan.ayc.student.AycCommentFragment;
import cn.com.jalmevan.ayc.student.AycNewStudentTaskDetailFragment;
import cn.com.jalmevan.ayc.student.AycTaskStudentListFragment;
import cn.com.jalmevan.ayc.student.PublishCommentFragment;
import cn.com.jalmevan.ayc.tutor.AycPublishCommentFragment;
import cn.com.jalmevan.ayc.tutor.AycTutorCommentFragment;
import cn.com.jalmevan.ayc.tutor.AycTutorSelectStudentFragment;
import cn.com.jalmevan.ayc.tutor.AycTutorTaskDetailFragment;
import cn.com.jalmevan.ayc.utils.AycRequestParemUtils;
import cn.com.jalmevan.base.OldBasePullRecyclerViewFragment;
import cn.com.jalmevan.base.OldBaseRecyclerViewAdapter;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;
import cn.com.jalmevan.widget.pullrecyclerview.RecyclerLinearDivider;

import org.json.JSONException;
import org.json.JSONObject;

public class AycMessageHintListFragment extends OldBasePullRecyclerViewFragment<AycMessageHintListAdapter.ViewHolder,
        AycMessageInfoWrapper3, AycMessageInfo> {

    @Override
    public void initToolBar() {
        // The back arrow calls finishAll, the title reads 提醒, and the right slot gets no icon,
        // text or listener.
        if (topBanner != null) {
            topBanner.setLeft(R.drawable.icon_back, null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishAll();
                }
            });
            topBanner.setCentre(null, "提醒", null);
            topBanner.setRight(null, null, null);
        }
    }

    @Override
    protected void initRecylerView(RecyclerView recyclerView) {
        super.initRecylerView(recyclerView);
        // Adds a RecyclerLinearDivider decoration built from the q30 dimension and the
        // app_main_gray colour.
        recyclerView.addItemDecoration(new RecyclerLinearDivider(getActivity(), 0, getResources().
                getDimensionPixelOffset(R.dimen.q30), getActivity().getResources().getColor(R.color.app_main_gray)));
    }

    @Override
    public boolean isPullDown() {
        return true;
    }

    @Override
    public boolean isPullUp() {
        return true;
    }

    @Override
    public OldBaseRecyclerViewAdapter<AycMessageHintListAdapter.ViewHolder, AycMessageInfo> getOldAdapter() {
        // The adapter is handed the base class's list field, so rows reflect whatever the base
        // loads into it.
        return new AycMessageHintListAdapter(mActivity, list);
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    public RequestParem getRequestParem() {
        // The base list fetches pages with these parameters and parses each response as
        // AycMessageInfoWrapper3.
        return AycRequestParemUtils.getMessageHintList();
    }

    @Override
    public Class<AycMessageInfoWrapper3> getDataClass() {
        return AycMessageInfoWrapper3.class;
    }

    @Override
    public OnRecyclerViewItemClickListener<AycMessageInfo> getOnItemClickListener() {
        return new OnRecyclerViewItemClickListener<AycMessageInfo>() {
            @Override
            public void onClick(int position, AycMessageInfo aycMessageInfo) {
                // E.g. type 1043 with data {"task_id":"7"} opens the task student list with
                // key-string 7 and key-int 301.
                switch (aycMessageInfo.getType() + "") {
                    case "1040":
                    case "1046":
                        // 1040 and 1046 both open student selection with the task id under key-id.
                        toPickStudent(aycMessageInfo);
                        break;
                    case "1043":
                    case "1048":
                        //选中的学生
                        toWinUserFragment(parseData(aycMessageInfo));
                        break;
                    case "1047":
                        toTutorTaskDetail(aycMessageInfo);
                        break;
                    case "1044":
                        // Unlike the other task screens, publish comment receives the id under
                        // key-string.
                        toPublishComment(parseData(aycMessageInfo));
                        break;
                    case "1038":
                        toStudentTaskDetail(parseData(aycMessageInfo));
                        break;
                    case "1045":
                        JumpUtils.toAycCommonActivity(mActivity, AycCommentFragment.class.getName());
                        break;
                    case "1042":
                        JumpUtils.toAycCommonActivity(mActivity,AycTutorCommentFragment.class.getName());
                        break;
                }
            }
        };
    }

    private void toPublishComment(String taskId) {
        Bundle bundle = new Bundle();
        bundle.putString("key-string", taskId);
        JumpUtils.toAycCommonActivity(mActivity, bundle, PublishCommentFragment.class.getName());
    }

    private void toWinUserFragment(String taskID) {
        Bundle bundle = new Bundle();
        bundle.putString("key-string", taskID);
        bundle.putInt("key-int", 301);
        JumpUtils.toAycCommonActivity(mActivity, bundle, AycTaskStudentListFragment.class);
    }

    private void toStudentTaskDetail(String taskId) {
        Bundle bundle = new Bundle();
        bundle.putString("key-id", taskId);
        JumpUtils.toAycCommonActivity(mActivity, bundle, AycNewStudentTaskDetailFragment.class.getName());
    }

    /**
     * Returns task_id from the message's JSON data, or an empty string on any exception, such as
     * malformed JSON or a missing key; callers still navigate with the empty id.
     */
    private String parseData(AycMessageInfo aycMessageInfo) {
        try {
            JSONObject jsonObject = new JSONObject(aycMessageInfo.getData());
            return jsonObject.getString("task_id");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Opens the tutor-side publish comment screen with task_id under key-id; a JSON error is
     * logged and nothing opens.
     */
    private void toTaskComment(AycMessageInfo aycMessageInfo) {
        try {
            JSONObject jsonObject = new JSONObject(aycMessageInfo.getData());
            Bundle bundle = new Bundle();
            bundle.putString("key-id", jsonObject.getString("task_id"));
            JumpUtils.toAycCommonActivity(mActivity, bundle, AycPublishCommentFragment.class.getName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same parse-then-jump pattern as toPickStudent, leading to the tutor task detail screen; only
     * JSONException is caught.
     */
    private void toTutorTaskDetail(AycMessageInfo aycMessageInfo) {
        try {
            JSONObject jsonObject = new JSONObject(aycMessageInfo.getData());
            Bundle bundle = new Bundle();
            bundle.putString("key-id", jsonObject.getString("task_id"));
            JumpUtils.toAycCommonActivity(mActivity, bundle, AycTutorTaskDetailFragment.class.getName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses task_id and opens tutor student selection with it under key-id; a malformed payload
     * or missing task_id raises JSONException, which is logged, and no screen opens.
     */
    private void toPickStudent(AycMessageInfo aycMessageInfo) {
        try {
            JSONObject jsonObject = new JSONObject(aycMessageInfo.getData());
            Bundle bundle = new Bundle();
            bundle.putString("key-id", jsonObject.getString("task_id"));
            JumpUtils.toAycCommonActivity(mActivity, bundle, AycTutorSelectStudentFragment.class.getName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
