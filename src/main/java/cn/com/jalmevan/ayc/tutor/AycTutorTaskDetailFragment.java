/*
 * Tutor version of the task detail page: it reuses the shared detail screen and turns one button
 * into the next step for the task's status. Status 0 opens student selection, status 1 first
 * confirms delivery on the server and then opens the rating page, and status 2 opens the rating
 * page directly; any other status hides the button. Each navigation passes taskId as "key-id" and
 * calls finishAll, and the back arrow and linked details follow the same tutor path.
 */
package cn.com.jalmevan.ayc.tutor;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import cn.com.jalmevan.R;
import cn.com.jalmevan.ayc.AycTaskDetailFragment;
import cn.com.jalmevan.ayc.model.task.TaskDetail;
import cn.com.jalmevan.ayc.utils.AycRequestParemUtils;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.widget.toast.AlyToast;

/**
 * 接取的任务的详情 导师页面
 * 待接受
 * 待交付
 * 待评价
 */

public class AycTutorTaskDetailFragment extends AycTaskDetailFragment {

    /**
     * Found in initView and used in showTaskInfoView, so initView must have run before task info
     * is shown.
     */
    private Button mBtn;

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.ayc_fragment_tutor_task_detail;
    }

    @Override
    protected void initView() {
        super.initView();
        mBtn = (Button) findViewById(R.id.btn);
    }

    @Override
    public void showTaskInfoView(TaskDetail taskDetail) {
        // A null detail leaves the whole view, button included, as it was.
        if (taskDetail != null) {
            super.showTaskInfoView(taskDetail);
            switch (taskDetail.getStatus()) {
                case 0:
                    //导师接取任务，挑选门徒
                    mBtn.setText("挑选门徒");
                    mBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putString("key-id", taskId);
                            JumpUtils.toAycCommonActivity(mActivity, bundle, AycTutorSelectStudentFragment.class.getName());
                            // finishAll also closes the pages below, so going back from selection
                            // does not return here.
                            finishAll();//接取任务页面也一并 finish掉
                        }
                    });
                    break;
                case 1:
                    //待交付
                    mBtn.setText("确认交付并去评价");
                    mBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The request carries requestTag, tying it to this page's request tag.
                            mNetInterface.doRequest(AycRequestParemUtils.getMentorConfirmTask(taskId), new RequestListner<String>(requestTag, String.class) {

                                @Override
                                public void onStart() {
                                    showWaitDialog("确认中...");
                                    super.onStart();
                                }

                                @Override
                                public boolean onSuccess(String s) throws Exception {
                                    return super.onSuccess(s);
                                }

                                @Override
                                public void onEnd(ResultMessage resultMessage) {
                                    // The dialog is closed first; on success the tutor moves on to
                                    // rating, on failure the server message is shown and the page
                                    // stays.
                                    dismissWaitDialog();
                                    if (resultMessage.isSuccess()) {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("key-id", taskId);
                                        JumpUtils.toAycCommonActivity(mActivity, bundle, AycPublishCommentFragment.class.getName());
                                        finishAll();//接取任务页面也一并 finish掉
                                    } else {
                                        AlyToast.show(resultMessage.getMessage());
                                    }
                                    // The base handling runs only after this page has reacted to
                                    // the result.
                                    super.onEnd(resultMessage);
                                }
                            });
                        }
                    });
                    break;
                case 2://任务结束 去评价
                    mBtn.setText("去评价");
                    mBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putString("key-id", taskId);
                            JumpUtils.toAycCommonActivity(mActivity, bundle, AycPublishCommentFragment.class.getName());
                            finishAll();//接取任务页面也一并 finish掉
                        }
                    });
                    break;
                default:
                    // Only statuses 0, 1 and 2 have an action; every other status hides the
                    // button.
                    mBtn.setVisibility(View.GONE);
                    break;
            }
        }
    }

    @Override
    protected void toDetail(String id) {
        Bundle bundle = new Bundle();
        bundle.putString("key-id", id);
        // Linked tasks open again in this tutor class, so nested detail pages keep the status
        // button.
        JumpUtils.toAycCommonActivity(mActivity, bundle, AycTutorTaskDetailFragment.class.getName());
    }

    @Override
    public void initToolBar() {
        // Without a top banner the toolbar is left as it is.
        if (topBanner != null) {
            topBanner.setLeft(R.drawable.icon_back, null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Back closes all pages with finishAll, the same as the status buttons.
                    finishAll();
                }
            });
            topBanner.setCentre(null, "详情页", null);
            // Clears the right side of the banner.
            topBanner.setRight(null, null, null);
        }
    }
}
