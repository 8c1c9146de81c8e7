/*
 * Reads the complaint id from the arguments and wires two buttons that send feedback 1 or 2 for
 * it. During the request a wait dialog shows, and it is dismissed when the request ends either
 * way. On success the page thanks the user and finishes with a result. On failure it shows the
 * server's message and stays open, so the user can press again.
 */
package cn.com.jalmevan.takeout.main;

import android.os.Bundle;
import android.view.View;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.takeout.util.TakeoutRequestParamUtils;
import cn.com.jalmevan.widget.toast.AlyToast;

/**
 * The user's verdict on how a handled complaint (the "key-id" argument) was resolved: satisfied
 * (1) or not (2). Opened from the complaint's progress page, which hides its feedback button once
 * this page finishes with RESULT_OK.
 */
public class TakeoutComplainResultFragment extends BaseFragment {
    private String complainId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, complainId stays null and is sent as it is.
        if (getArguments() != null) {
            complainId = getArguments().getString("key-id");
        }
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        setCenter("投诉反馈");
        setLeft(R.drawable.common_app_icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back leaves through finishAll, without the result that a sent verdict gives.
                finishAll();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.takeout_complain_result_fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        findViewById(R.id.tvSatisfied).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendFeedback(1);
            }
        });
        findViewById(R.id.tvUnsatisfied).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendFeedback(2);
            }
        });
    }

    private void sendFeedback(int feedBack) {
        // Each press starts a new request; the wait dialog from onStart covers the screen until
        // onEnd.
        IonNetInterface.get().doRequest(TakeoutRequestParamUtils.getComplainDeedback(complainId, feedBack),
                new RequestListner<String>(getRequestTag(), String.class) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showWaitDialog("加载中");
                    }

                    @Override
                    public void onEnd(ResultMessage resultMessage) {
                        super.onEnd(resultMessage);
                        dismissWaitDialog();
                        // Only success closes the page, so a failed send can be retried from the
                        // same buttons.
                        if (resultMessage.isSuccess()) {
                            AlyToast.show("感谢您的反馈");
                            finishFragmentWithResult();
                        } else {
                            AlyToast.show(resultMessage.getMessage());
                        }
                    }
                });
    }
}
