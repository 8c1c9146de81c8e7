/*
 * Shows the text content of a single PK task, with the task id read from the arguments under
 * "key-string". Each reload fires requestPkTask. Its listener writes the returned content into
 * tvContent. Its onEnd calls onLoadFinish, so the pull indicator is released whether the request
 * succeeded or failed.
 */
package cn.com.jalmevan.ayc.student;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.ayc.model.task.PkTaskInfo;
import cn.com.jalmevan.ayc.utils.AycRequestParemUtils;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.BasePullAnyViewFragment;
import cn.com.jalmevan.net.ResultMessage;

public class AycPkTaskDetailFragment extends BasePullAnyViewFragment {

    private TextView tvContent;

    private String taskId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With no arguments, taskId stays null and the request is built with a null id.
        if (getArguments() != null) {
            taskId = getArguments().getString("key-string");
        }
    }

    @Override
    protected int getLayoutById() {
        return R.layout.ayc_fragment_pktask_detail;
    }

    @Override
    protected void initView() {
        tvContent = (TextView) findViewById(R.id.tvContent);
    }

    @Override
    public void onReloadData() {
        requestPkTask();
    }

    private void requestPkTask() {
        request(AycRequestParemUtils.getPkTaskContent(taskId), new BaseFragment.LodingRequestListner<PkTaskInfo>(PkTaskInfo.class) {
            @Override
            public boolean onSuccess(PkTaskInfo pkTaskInfo) throws Exception {
                tvContent.setText(pkTaskInfo.getContent());
                // Delegates to the base listener after setting the text so its default success
                // handling still runs.
                return super.onSuccess(pkTaskInfo);
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                // onEnd is reached on both success and failure, so loading is always marked
                // finished here rather than only in onSuccess.
                onLoadFinish();

            }
        });
    }

    @Override
    public void initToolBar() {
        if (topBanner != null) {
            // The shared toolbar is made visible explicitly before the back button and title are
            // set.
            setVisible(topBanner, true);
            topBanner.
                    setLeft(R.drawable.icon_back, "", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            finishFragment();
                        }
                    });
                topBanner.setCentre(0 ,"Pk任务详情",null);
        }
    }
}
