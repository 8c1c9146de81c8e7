/*
 * Adds sign-up, favourite and ask-mentor actions to the inherited task detail screen, which
 * supplies taskDetail, taskId, taskDetailHelper and the title, tutor and city views. A tap on
 * tvSignUp runs checkSignUp. That method stops if the task is missing or already signed. It sends
 * students whose profile is missing or incomplete to the profile editor. Otherwise it shows a
 * confirmation dialog filled from the inherited views. The dialog's tvSure is routed back into
 * onClick, which dismisses the dialog and asks taskDetailHelper to sign up. The favourite toggle
 * follows the same round trip: the click hands the current state to taskDetailHelper, and the
 * outcome comes back through collect().
 */
package cn.com.jalmevan.ayc.student;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.ayc.AycTaskDetailFragment;
import cn.com.jalmevan.ayc.data.AycCommonData;
import cn.com.jalmevan.ayc.model.task.TaskDetail;
import cn.com.jalmevan.ayc.model.user.MentorInfo;
import cn.com.jalmevan.ayc.model.user.StudentInfo;
import cn.com.jalmevan.model.user.UserBean;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.widget.dialog.DialogHelper;
import cn.com.jalmevan.widget.dialog.WalletDialog;
import cn.com.jalmevan.widget.toast.AlyToast;

public class AycNewStudentTaskDetailFragment extends AycTaskDetailFragment {
    private LinearLayout llAsk;
    private LinearLayout llCollect;
    private TextView tvSignUp;
    private CheckBox cbCollect;
    private DialogHelper sureDialogHelper;

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.ayc_fragment_task_detail_parent;
    }

    @Override
    protected void initView() {
        super.initView();
        llAsk = (LinearLayout) findViewById(R.id.llAsk);
        llCollect = (LinearLayout) findViewById(R.id.llCollect);
        tvSignUp = (TextView) findViewById(R.id.tvSignUp);
        cbCollect = (CheckBox) findViewById(R.id.cbCollect);
        llAsk.setOnClickListener(this);
        llCollect.setOnClickListener(this);
        tvSignUp.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The base class gets the click first so its own view ids keep working; the ids below are
        // only the ones this screen adds.
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.tvSignUp) {
            checkSignUp();
        } else if (id == R.id.tvSure) {
            // tvSure only exists inside the confirmation dialog, and that dialog's helper is
            // created lazily in checkSignUp, so the helper can still be null here.
            if (sureDialogHelper != null) {
                sureDialogHelper.dissmissNow();
            }

            taskDetailHelper.requestSignupTask(taskId);
        } else if (id == R.id.llCollect) {
            // The current selected state of llCollect is passed, so taskDetailHelper can choose
            // between collecting and uncollecting. The view is only updated when the result
            // arrives in collect().
            taskDetailHelper.toogleCollect(llCollect.isSelected(), taskId);
        } else if (id == R.id.llAsk) {
            // Both the loaded task and its mentor must be present. A missing task or a missing
            // mentor shows the same toast and returns early.
            if (taskDetail == null) {
                AlyToast.show("获取用户信息失败");
                return;
            }
            MentorInfo mentor = taskDetail.getMentor();
            if (mentor == null) {
                AlyToast.show("获取用户信息失败");
                return;
            }

            UserBean bean = new UserBean();
            bean.setUid(mentor.getId());
            bean.setNickname(mentor.getName());
            bean.setAvatar(mentor.getAvatar());
        }
    }

    @Override
    public void showTaskInfoView(TaskDetail taskDetail) {
        super.showTaskInfoView(taskDetail);
        // The button is enabled only when the student has not signed up and the status is 0. For
        // example, a task that is already signed, or one with status 1, gives a disabled button.
        tvSignUp.setEnabled(!taskDetail.isIsSigned() && taskDetail.getStatus() == 0);
        tvSignUp.setText(taskDetail.isIsSigned() ? "已报名" : "立即报名" );
        updateCollectText(taskDetail.isIsCollect());
        // This selected state is the value that the llCollect click later passes to toogleCollect.
        llCollect.setSelected(taskDetail.isIsCollect());
    }

    @Override
    public void collect(boolean collect) {
        // Called with the favourite result. It keeps the selected state and the label in step, as
        // showTaskInfoView does for the initial load.
        llCollect.setSelected(collect);
        updateCollectText(collect);
    }

    @Override
    protected void toDetail(String taskId) {
        Bundle bundle = new Bundle();
        bundle.putString("key-id", taskId);
        // Opens another instance of this same fragment, passing the task id under "key-id", the
        // same key the main list uses.
        JumpUtils.toAycCommonActivity(mActivity, bundle, AycNewStudentTaskDetailFragment.class.getName());
    }

    private void updateCollectText(boolean collect) {
        cbCollect.setText(collect ? "已收藏" : "收藏");
    }

    /**
     * The checks run in this order: task loaded, not already signed, then profile complete. Only a
     * student who passes all three sees the confirmation dialog.
     */
    private void checkSignUp() {
        if (taskDetail == null) {
            AlyToast.show("未获取到任务信息");
            return;
        }

        if (taskDetail.isIsSigned()) {
            return;
        }

        StudentInfo studentInfo = AycCommonData.getInstance().getStudentInfo();
        // A student info that was never loaded is treated the same as one with an incomplete base
        // profile.
        if (studentInfo == null || !studentInfo.isBaseFull()) {
            WalletDialog walletDialog = new WalletDialog(mActivity);
            walletDialog.setTextContentView("填写了个人资料才可以报名哟")
                    .setLeftButton("确定", new WalletDialog.OnWalletDialogClick() {
                        @Override
                        public void onClick(View view, WalletDialog walletDialog) {
                            walletDialog.dissmissNow();
                            // Launches the profile editor with request code 209, the same code
                            // AycStudentMainFragment uses for that editor and refreshes on.
                            JumpUtils.toAycCommonActivityForResult(mActivity, AycStudentUserInfoFragment.class.getName(), 209);
                        }
                    }).show();
            return;
        }
        View view = LayoutInflater.from(mActivity).inflate(R.layout.ayc_dialog_signup, null);
        TextView titleView = (TextView) view.findViewById(R.id.tvTaskTitle);
        TextView userNameView = (TextView) view.findViewById(R.id.tvUserName);
        TextView cityView = (TextView) view.findViewById(R.id.tvTaskCity);
        TextView sureView = (TextView) view.findViewById(R.id.tvSure);
        // The dialog copies text from the inherited header views rather than from taskDetail, so
        // it shows whatever those views currently display.
        titleView.setText(tvTaskName.getText());
        userNameView.setText(tvTutorName.getText());
        cityView.setText(tvTaskCity.getText());
        // Routes the confirm tap to onClick, where the tvSure branch performs the sign-up request.
        sureView.setOnClickListener(this);

        // The dialog helper is built once, centred and with width -1, and is reused on later
        // calls.
        if (sureDialogHelper == null) {
            sureDialogHelper = new DialogHelper(mActivity, view).setLocationWithRoot(Gravity.CENTER)
                    .setW(-1);
        }
        sureDialogHelper.show();
    }

    @Override
    public void initToolBar() {
        // topBanner can be null, in which case no toolbar is configured.
        if (topBanner != null) {
            topBanner.
                    setLeft(R.drawable.icon_back, "", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        finishFragment();
                        }
                    });
            topBanner.setCentre(null,"详情页",null);
        }
    }
}
