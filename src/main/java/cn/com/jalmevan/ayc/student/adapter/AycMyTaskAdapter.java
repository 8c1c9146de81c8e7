/*
 * Shows the student's tasks as expandable rows. Each row has the title, the progress name, the
 * mentor's name and avatar, a TaskLineView, and action buttons built from the task's progress
 * value. Only the row whose index equals currentPosition shows its content section, and tapping a
 * row's header toggles that. Each action click goes through OnAction, which opens a detail, list
 * or comment screen, or changes the task's progress on the server through baseFragment.request. A
 * successful change updates the item's progress in place and redraws the list; a failure toasts
 * the server's message. The submit and cancel dialogs are built once and then reused.
 */
package cn.com.jalmevan.ayc.student.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.ayc.model.TaskLine;
import cn.com.jalmevan.ayc.model.task.ListTaskInfo;
import cn.com.jalmevan.ayc.model.user.MentorBriefInfo;
import cn.com.jalmevan.ayc.student.AycPkTaskDetailFragment;
import cn.com.jalmevan.ayc.student.AycTaskStudentListFragment;
import cn.com.jalmevan.ayc.student.PublishCommentFragment;
import cn.com.jalmevan.ayc.utils.AycRequestParemUtils;
import cn.com.jalmevan.ayc.view.AycTaskActionGrounp;
import cn.com.jalmevan.ayc.view.OnActionClickListner;
import cn.com.jalmevan.ayc.view.TaskAction;
import cn.com.jalmevan.ayc.view.TaskLineView;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.OldBaseRecyclerViewAdapter;
import cn.com.jalmevan.base.OldBaseRecyclerViewHolder;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.BaseDialogRequestLisenter;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.widget.CircleImageView;
import cn.com.jalmevan.widget.dialog.WalletDialog;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.List;

public class AycMyTaskAdapter extends OldBaseRecyclerViewAdapter<AycMyTaskAdapter.MyTaskHolder, ListTaskInfo> {


    /**
     * Confirmation dialog for giving up a task; it is created on the first such click and reused
     * afterwards.
     */
    private WalletDialog walletDialog;
    /**
     * Supplies the context passed to the base adapter and runs every network request with its
     * waiting dialog.
     */
    private BaseFragment baseFragment;
    /**
     * Submit dialog, built once; its button reads editTaskInfo rather than a captured task, so it
     * always submits for the task it was last opened for.
     */
    private WalletDialog editDialog;
    //提交对话框当前对应的任务
    private ListTaskInfo editTaskInfo;
    /**
     * Index of the one expanded row; starting at 0 shows the first row expanded, and -1 collapses
     * all rows.
     */
    private int currentPosition = 0;


    public AycMyTaskAdapter(BaseFragment baseFragment, List<ListTaskInfo> infoList) {
        super(baseFragment.getContext(), infoList);
        this.baseFragment = baseFragment;
    }

    @Override
    protected MyTaskHolder getViewHolder(Context context, ViewGroup parent, int viewType) {

        // View.inflate with a null parent does not apply the root layout params from the XML
        // against the RecyclerView.
        return new MyTaskHolder(View.inflate(context, R.layout.ayc_item_my_task_new, null));
    }

    @Override
    protected void setItem(MyTaskHolder holder, int position, final ListTaskInfo listTaskInfo) {
        if (holder == null || listTaskInfo == null) {
            return;
        }

        holder.bindData(position, listTaskInfo);

    }


    /**
     * Sends a new progress code for the task; the item's local progress changes only after the
     * server reports success, so the row never shows a value the server refused.
     */
    private void requestCommitPkTask(final ListTaskInfo listTaskInfo, final int progress) {

        RequestParem param = AycRequestParemUtils.getUpdatePkTask(listTaskInfo.getId() + "", progress);

        baseFragment.request(param, new BaseDialogRequestLisenter<String>(baseFragment, String.class, "请稍候...") {

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                if (resultMessage.isSuccess() == true) {
                    listTaskInfo.setProgress(progress);
                    notifyDataSetChangedReally();
                } else {
                    AlyToast.show(resultMessage.getMessage());
                }
            }
        });
    }

    /**
     * Same as the two-argument form, but also sends the text the student typed in the submit
     * dialog.
     */
    private void requestCommitPkTask(final ListTaskInfo listTaskInfo, final int progress, String word) {

        RequestParem param = AycRequestParemUtils.getUpdatePkTask(listTaskInfo.getId() + "", progress, word);

        baseFragment.request(param, new BaseDialogRequestLisenter<String>(baseFragment, String.class,
                "请稍候...") {

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                if (resultMessage.isSuccess() == true) {
                    listTaskInfo.setProgress(progress);
                    notifyDataSetChangedReally();
                } else {
                    AlyToast.show(resultMessage.getMessage());
                }
            }
        });
    }

    /**
     * Maps the current progress to the code sent to give up the task: 101 gives 199, 201 gives
     * 299, 301 gives 399, and any other value, such as 205, falls back to 199.
     */
    private void requestCommitCancelPkTask(ListTaskInfo listTaskInfo) {
        int progress = 199;
        switch (listTaskInfo.getProgress()) {
            case 101:
                progress = 199;
                break;
            case 201:
                progress = 299;
                break;
            case 301:
                progress = 399;
                break;
            default:
                progress = 199;
                break;

        }
        requestCommitPkTask(listTaskInfo, progress);
    }


    /**
     * Row holder; its getters find each view by id only when isNeedNew says the cached field needs
     * it, then cache it.
     */
    public class MyTaskHolder extends OldBaseRecyclerViewHolder<ListTaskInfo> {


        private ImageView ivUserLevel;
        private TextView tvTaskState;
        private TextView tvTaskName;
        private CircleImageView ivHead;
        private TextView tvUserName;
        private TaskLineView taskLineView;
        private LinearLayout llContentParent;
        private AycTaskActionGrounp aycTaskActionGrounp;
        private LinearLayout taskParent;

        public MyTaskHolder(View itemView) {
            super(itemView);
        }


        public TextView getTvTaskName() {
            if (isNeedNew(tvTaskName) == true) {
                tvTaskName = (TextView) findViewById(R.id.tvTaskName);
            }
            return tvTaskName;
        }

        public TextView getTvTaskState() {
            if (isNeedNew(tvTaskState) == true) {
                tvTaskState = (TextView) findViewById(R.id.tvTaskState);
            }
            return tvTaskState;
        }

        public TextView getTvUserName() {
            if (isNeedNew(tvUserName) == true) {
                tvUserName = (TextView) findViewById(R.id.tvUserName);
            }
            return tvUserName;
        }

        public CircleImageView getIvHead() {
            if (isNeedNew(ivHead) == true) {
                ivHead = (CircleImageView) findViewById(R.id.ivHead);
            }
            return ivHead;
        }

        public ImageView getIvUserLevel() {
            if (isNeedNew(ivUserLevel) == true) {
                ivUserLevel = (ImageView) findViewById(R.id.ivUserLevel);
            }
            return ivUserLevel;
        }

        public TaskLineView getTaskLineView() {
            if (isNeedNew(taskLineView) == true) {
                taskLineView = (TaskLineView) findViewById(R.id.taskLineView);
            }
            return taskLineView;
        }

        public LinearLayout getLlContentParent() {
            if (isNeedNew(llContentParent) == true) {
                llContentParent = (LinearLayout) findViewById(R.id.llContentParent);
            }
            return llContentParent;
        }

        public AycTaskActionGrounp getAycTaskActionGrounp() {
            if (isNeedNew(aycTaskActionGrounp) == true) {
                aycTaskActionGrounp = (AycTaskActionGrounp) findViewById(R.id.aycTaskActionGrounp);
            }
            return aycTaskActionGrounp;
        }

        public LinearLayout getTaskParent() {
            if (isNeedNew(taskParent) == true) {
                taskParent = (LinearLayout) findViewById(R.id.taskParent);
            }
            return taskParent;
        }


        public void bindData(final int position, ListTaskInfo listTaskInfo) {

            // The content section is visible only for the expanded row, so with the starting value
            // 0 only row 0 opens expanded.
            setVisable(getLlContentParent(), currentPosition == position);

            setText(getTvTaskName(), listTaskInfo.getTitle());
            setText(getTvTaskState(), TaskLine.getProgressName(listTaskInfo.getProgress()));

            MentorBriefInfo mentor = listTaskInfo.getMentor();
            // The mentor's name and avatar are set only when the task has a mentor.
            if (mentor != null) {
                setText(getTvUserName(), mentor.getName());
                LoadImgUtils.loadImage(getIvHead(), mentor.getAvatar());
            }
            // The same progress value drives the state text, the TaskLineView and the set of
            // actions shown below.
            getTaskLineView().setStatus(listTaskInfo.getProgress());

            // A new OnAction bound to this task is attached on each bind, so a recycled row acts
            // on its current task.
            getAycTaskActionGrounp().setActions(TaskAction.createTaskActions(listTaskInfo.getProgress()), new OnAction(listTaskInfo));

            // Tapping the expanded row sets -1 and collapses it; tapping another row stores its
            // index, which collapses the old one because only one index is kept. For example, with
            // row 0 open, a tap on row 2 gives 2, and a second tap on row 2 gives -1.
            // notifyDataSetChanged then rebinds every row, so each visibility is recomputed.
            getTaskParent().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (currentPosition == position) {
                        currentPosition = -1;
                    } else {
                        currentPosition = position;
                    }
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Handles a click on one of a row's action buttons for the task it was built with, choosing
     * the behaviour from the action code.
     */
    class OnAction implements OnActionClickListner {

        private ListTaskInfo listTaskInfo;

        public OnAction(ListTaskInfo listTaskInfo) {
            this.listTaskInfo = listTaskInfo;
        }

        @Override
        public void onAction(int action) {
            // Declared final so the submit dialog's listener can capture it; it is assigned only
            // when that dialog is first built.
            final EditText clearableEditText;
            switch (action) {
                case 1://详情
                    Bundle bundle = new Bundle();
                    bundle.putString("key-string", listTaskInfo.getId() + "");
                    // The task id is passed as a string under "key-string"; the cast needs the
                    // context to be an Activity.
                    JumpUtils.toAycCommonActivity((Activity) context, bundle, AycPkTaskDetailFragment.class);

                    break;
                case 2://提交任务
                    // The dialog and its EditText come from the first inflate and are reused on
                    // later opens.
                    if (editDialog == null) {
                        View editView = LayoutInflater.from(context).inflate(R.layout.ayc_dialog_commit_pktask, null);
                        clearableEditText = (EditText) editView.findViewById(R.id.edittext);

                        editDialog = new WalletDialog(context).setContentView(editView).setLeftButton("提交", new WalletDialog.OnWalletDialogClick() {
                            @Override
                            public void onClick(View view, WalletDialog dialog) {
                                // TextUtils.isEmpty only rejects zero-length text, so any typed
                                // character, even a space, lets the submit go ahead.
                                if (TextUtils.isEmpty(clearableEditText.getText().toString())) {
                                    AlyToast.show("告诉师父你的任务提交到何处，如邮箱");
                                    return;
                                }
                                // Sends progress 201 with the typed text for editTaskInfo, which
                                // is the task the dialog was most recently opened for.
                                requestCommitPkTask(editTaskInfo, 201, clearableEditText.getText().toString());
                                // The dialog closes and the toast appears at once; the request's
                                // outcome is handled later in its onEnd callback.
                                editDialog.dissmissNow();
                                AlyToast.show("师弟（师妹）请稍等，师父收到消息后会尽快回信的");

                            }
                        });
                    }
                    // Must be set before show, because the shared dialog's listener was built with
                    // the first task and reads this field instead.
                    editTaskInfo = listTaskInfo;

                    editDialog.show();
                    break;
                case 3://取消任务
                case 4:
                case 7:
                    if (walletDialog == null) {
                        walletDialog = new WalletDialog(context);
                    }

                    // The text and buttons are set again on every click, so the confirm listener
                    // captures the task clicked now even though the dialog object is reused.
                    walletDialog.setTextContentView("真的要放弃该任务么？").setLeftButton("确定", new WalletDialog.OnWalletDialogClick() {
                        @Override
                        public void onClick(View view, WalletDialog dialog) {
                            // The dialog closes before the cancel request starts, and
                            // requestCommitCancelPkTask picks the code from the task's current
                            // progress.
                            dialog.dissmissNow();
                            requestCommitCancelPkTask(listTaskInfo);
                        }
                    }).setRightButton("取消").show();

                    break;
                case 5://查看
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("key-string", listTaskInfo.getId() + "");
                    // Passes the fixed value 301 under "key-int" together with the task id.
                    bundle1.putInt("key-int", 301);
                    JumpUtils.toAycCommonActivity((Activity) context, bundle1, AycTaskStudentListFragment.class);

                    break;
                case 6://评论
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("key-string", listTaskInfo.getId() + "");
                    // Opened for a result with request code 212, which a result handler must match
                    // to react when the comment screen returns.
                    JumpUtils.toAycCommonActivityForResult((Activity) context, bundle2, PublishCommentFragment.class.getName(), 212);

                    break;
                default:
                    break;
            }
        }
    }

}
