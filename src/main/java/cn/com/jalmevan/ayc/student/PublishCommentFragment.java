/*
 * Collects a written comment, a good-or-bad choice and three star ratings for one task, checks
 * them, and sends them to the server. onCreate reads the task id from the fragment arguments,
 * initView binds the widgets and a live character counter, and onClick handles both the radio
 * toggle and the publish button. Publishing fills a reused StudentRateAdd, builds the request with
 * the stored task id and sends it through IonNetInterface. On success it calls finishAllWithResult
 * with RESULT_OK; on failure it shows the server's message.
 */
package cn.com.jalmevan.ayc.student;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.ayc.model.StudentRateAdd;
import cn.com.jalmevan.ayc.utils.AycRequestParemUtils;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.sell.util.StringUtil;
import cn.com.jalmevan.widget.toast.AlyToast;

/**
 * 描述:评论发布页
 */

public class PublishCommentFragment extends BaseFragment implements View.OnClickListener {

    private EditText mEtContent;
    private TextView mTvWordNum;
    private TextView mTvPublishComment;

    private RadioButton mRbNice;
    private RadioButton mRbBad;
    private RatingBar mRbAttitude;
    private RatingBar mRbAbility;
    private RatingBar mRbWork;
    /**
     * A single request body is reused for every publish attempt, and each of its fields is
     * overwritten before sending, so a retry after a failure carries the current inputs.
     */
    private StudentRateAdd mStudentRateAdd = new StudentRateAdd();
    private String mTaskId;
    /**
     * 1 for the "nice" choice, 0 for "bad"; it starts at 1, so a user who never touches either
     * radio button submits the positive rate.
     */
    private int rate = 1;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments mTaskId stays null and is passed to getPublishComment as is.
            mTaskId = bundle.getString("key-string");
        }
    }

    @Override
    public void initToolBar() {
        if (topBanner != null) {
            topBanner.setLeft(R.drawable.icon_back, "", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishFragment();
                }
            });
            topBanner.setCentre(0, "发表点评", null);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.publish_comment_fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mEtContent = ((EditText) findViewById(R.id.et_content));
        mTvWordNum = ((TextView) findViewById(R.id.tv_word_num));
        mTvPublishComment = ((TextView) findViewById(R.id.tv_publish));
        mTvPublishComment.setOnClickListener(this);

        mRbNice = ((RadioButton) findViewById(R.id.rb_nice));
        mRbNice.setOnClickListener(this);
        mRbBad = ((RadioButton) findViewById(R.id.rb_bad));
        mRbBad.setOnClickListener(this);
        mRbAttitude = ((RatingBar) findViewById(R.id.ratingbar_attitude));
        mRbAbility = ((RatingBar) findViewById(R.id.ratingbar_ability));
        mRbWork = ((RatingBar) findViewById(R.id.ratingbar_work));

        mEtContent.addTextChangedListener(new CustomTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Above 140 characters the counter keeps its last shown value, e.g. typing a 141st
                // character leaves "140/140"; this check does not itself stop input.
                if (s.length() <= 140) {
                    mTvWordNum.setText(s.length() + "/140");
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Each radio click checks its own button, unchecks the other and records the matching
        // rate, so exactly one stays checked.
        if (id == R.id.rb_nice) {
            mRbNice.setChecked(true);
            mRbBad.setChecked(false);
            rate = 1;
        } else if (id == R.id.rb_bad) {
            mRbBad.setChecked(true);
            mRbNice.setChecked(false);
            rate = 0;
        } else if (id == R.id.tv_publish) {
            // Checks run in order: content first, then attitude, ability and work bars; the first
            // failure shows a toast and returns without sending.
            if (StringUtil.isEmpty(mEtContent.getText().toString())) {
                AlyToast.show("请填写评论内容~");
                return;
            } else if (mRbAttitude.getRating() < 1) {
                AlyToast.show("最少一颗星哦~");
                return;
            } else if (mRbAbility.getRating() < 1) {
                AlyToast.show("最少一颗星哦~");
                return;
            } else if (mRbWork.getRating() < 1) {
                AlyToast.show("最少一颗星哦~");
                return;
            } else {
                mStudentRateAdd.setContent(mEtContent.getText().toString().trim());
                mStudentRateAdd.setRate(rate);
                // getRating returns a float and the cast truncates, so a 3.5-star rating is sent
                // as 3.
                mStudentRateAdd.setAttitude_score((int) mRbAttitude.getRating());
                mStudentRateAdd.setAbility_score((int) mRbAbility.getRating());
                // The work bar supplies difficulty_score.
                mStudentRateAdd.setDifficulty_score((int) mRbWork.getRating());

                RequestParem requestParem = AycRequestParemUtils.getPublishComment(mStudentRateAdd, mTaskId);
                IonNetInterface.get().doRequest(requestParem, new LdingDialogRequestListner<String>(String.class) {
                    @Override
                    public boolean onSuccess(String result) throws Exception {
                        AlyToast.show("评论成功！");
                        // The fragment is finished before super.onSuccess runs, and its return
                        // value is passed back.
                        finishAllWithResult(Activity.RESULT_OK);
                        return super.onSuccess(result);
                    }

                    @Override
                    public void onEnd(ResultMessage resultMessage) {
                        // Only an unsuccessful ResultMessage shows its message; the base onEnd is
                        // called for both outcomes.
                        if (!resultMessage.isSuccess()) {
                            AlyToast.show(resultMessage.getMessage());
                        }
                        super.onEnd(resultMessage);
                    }
                });
            }
        }
    }

    /**
     * Empty TextWatcher so callers override only the callback they need, as initView does with
     * afterTextChanged.
     */
    class CustomTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
