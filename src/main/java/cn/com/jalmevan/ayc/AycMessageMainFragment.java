/*
 * Shows a message screen header with two tappable rows, one opening a notification list and one
 * opening an activities list, each with a count badge. The header starts with both badges hidden.
 * loadHeader requests a MessageCount, and updateNum fills each badge and shows it only when its
 * count is above zero. onRestart repeats the request so the counts are fetched again when the
 * screen comes back.
 */
package cn.com.jalmevan.ayc;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.ayc.model.MessageCount;
import cn.com.jalmevan.ayc.student.AycActivitiesFragment;
import cn.com.jalmevan.ayc.utils.AycRequestParemUtils;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.im.imdialog.MsgDialogFragment;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.utils.JumpUtils;

public class AycMessageMainFragment extends MsgDialogFragment implements View.OnClickListener {

    private RelativeLayout mRlNoti;
    private TextView tvNotifNum;
    private TextView tvActivNum;

    @Override
    public void onClick(View v) {
        // Each row opens the shared common host activity, named by the fragment class to show;
        // clicks on any other view are ignored.
        switch (v.getId()) {
            case R.id.rlNotif:
                JumpUtils.toAycCommonActivity(mActivity, AycMessageHintListFragment.class.getName());
                break;
            case R.id.rlActiv:
                JumpUtils.toAycCommonActivity(mActivity, AycActivitiesFragment.class.getName());
                break;
        }
    }

    protected View getHeaderView() {
        View headerView = mInflater.inflate(R.layout.ayc_header_message, null);
        headerView.findViewById(R.id.rlNotif).setOnClickListener(this);
        headerView.findViewById(R.id.rlActiv).setOnClickListener(this);
        tvNotifNum = (TextView) headerView.findViewById(R.id.tvNotifNum);
        tvActivNum = (TextView) headerView.findViewById(R.id.tvActivNum);
        // Passing null hides both badges, so no stale or empty count shows before the first
        // request returns.
        updateNum(null);
        return headerView;
    }

    /**
     * Text is set before visibility, so a zero count still gets its text but stays hidden; for
     * example activityCount 0 sets "0" and hides the badge, while 3 sets "3" and shows it.
     */
    private void updateNum(MessageCount messageCount) {
        if (messageCount == null) {
            setVisible(tvActivNum, false);
            setVisible(tvNotifNum, false);
        } else {
            setTextView(tvActivNum, messageCount.getActivityCount() + "");
            setTextView(tvNotifNum, messageCount.getMesssageCount() + "");

            setVisible(tvActivNum, messageCount.getActivityCount() > 0);
            setVisible(tvNotifNum, messageCount.getMesssageCount() > 0);
        }
    }

    protected void loadHeader() {
        // onSuccess fills the badges first and then returns whatever the base listener returns.
        request(AycRequestParemUtils.getMessageCount(),
                new BaseFragment.TagRequestListner<MessageCount>(MessageCount.class) {

                    @Override
                    public boolean onSuccess(MessageCount messageCount) throws Exception {
                        updateNum(messageCount);
                        return super.onSuccess(messageCount);
                    }

                    @Override
                    public void onEnd(ResultMessage resultMessage) {
                        super.onEnd(resultMessage);
                        // Putting this in onEnd rather than onSuccess means stopping the spinner
                        // does not depend on a count being parsed.
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });
    }

    @Override
    public void initToolBar() {
        // topBanner may be null; the title and back button are set only when it exists, and the
        // back button closes this fragment.
        if (topBanner != null) {
            topBanner.setCentre(null, "消息列表", null);
            topBanner.setLeft(R.drawable.icon_back, "", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishFragment();
                }
            });
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Fetch the counts again so they reflect anything read while away.
        loadHeader();
    }
}
