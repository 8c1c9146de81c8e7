/*
 * Lets a tutor rate a finished task: a 140-character comment, three star ratings and a score per
 * student who joined the task. The task id comes from the arguments; the student list is fetched
 * after the view is created and again on reload, and each fetch rebuilds mStudentAdds and hands it
 * to scoreAdapter. Pressing publish is ignored until students are loaded, then checks the comment
 * text, packs everything into a MentorRateAdd and sends it. A successful publish closes the
 * fragment; a failure toasts the server message.
 */
package cn.com.jalmevan.ayc.tutor;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.com.jalmevan.R;
import cn.com.jalmevan.ayc.model.tutor.MentorRateAdd;
import cn.com.jalmevan.ayc.model.tutor.MentorRateStudentAdd;
import cn.com.jalmevan.ayc.model.user.StudentBriefInfoList;
import cn.com.jalmevan.ayc.tutor.adapter.AycTutorCommentScoreAdapter;
import cn.com.jalmevan.ayc.utils.AycRequestParemUtils;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.sell.view.MyEditText;
import cn.com.jalmevan.utils.LogUtils;
import cn.com.jalmevan.widget.forscrollview.ListViewForScrollView;
import cn.com.jalmevan.widget.toast.AlyToast;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class AycPublishCommentFragment extends BaseLodingFragment implements View.OnClickListener {

    private MyEditText mEditText;
    private TextView mContentNumTv;
    private RatingBar mCorporationRt;
    private RatingBar mExecutionRt; //执行能力
    private RatingBar mResponsiblityRt; //责任感
    private ListViewForScrollView mStudentScoreLv;
    private Button mPublishBtn;
    private AycTutorCommentScoreAdapter scoreAdapter;
    /**
     * Score entries for the task's students, rebuilt on each successful fetch, shown by
     * scoreAdapter and sent as the student score list; while empty, publishing is blocked.
     */
    private List<MentorRateStudentAdd> mStudentAdds = new ArrayList<>();
    /**
     * Task id from the key-id argument; when it is empty no student list is fetched.
     */
    private String task_id;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (bundle != null) {
            task_id = bundle.getString("key-id");
        }
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishFragment();
            }
        });
        setCenter("项目评分");
    }

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.ayc_fragment_tutor_publish_comment;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        mEditText = (MyEditText) findViewById(R.id.etContent);
        mContentNumTv = (TextView) findViewById(R.id.tvContentNum);
        // The counter TextView is handed to the edit text together with its 140-character cap.
        mEditText.setTextView(mContentNumTv);
        mEditText.setMaxLength(140);
        mCorporationRt = (RatingBar) findViewById(R.id.ratingbar_corporation);
        mExecutionRt = (RatingBar) findViewById(R.id.ratingbar_execution);
        mResponsiblityRt = (RatingBar) findViewById(R.id.ratingbar_responsiblity);
        mStudentScoreLv = (ListViewForScrollView) findViewById(R.id.listview_student_score);
        mPublishBtn = (Button) findViewById(R.id.btn_publish);

        scoreAdapter = new AycTutorCommentScoreAdapter(mActivity);
        mStudentScoreLv.setAdapter(scoreAdapter);

        mPublishBtn.setOnClickListener(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The student list is fetched once the view exists; onReloadData repeats the same fetch.
        getTaskStudentList();
    }

    private void getTaskStudentList() {
        if (TextUtils.isEmpty(task_id)) {
            return;
        }
        RequestParem param = AycRequestParemUtils.getJoinTaskStudent(task_id, 401);
        request(param, new LodingRequestListner<StudentBriefInfoList>(StudentBriefInfoList.class) {
            @Override
            public boolean onSuccess(StudentBriefInfoList studentBriefInfoList) throws Exception {
                if (studentBriefInfoList != null) {
                    // Cleared first so a reload replaces the entries instead of appending
                    // duplicates.
                    mStudentAdds.clear();
                    // Null entries are skipped; each remaining student becomes an entry with its
                    // id as a string and a starting score of 100, e.g. student id 7 gives "7".
                    for (int i = 0; i < studentBriefInfoList.getList().size(); i++) {
                        if (studentBriefInfoList.getList().get(i) != null) {
                            MentorRateStudentAdd studentAdd = new MentorRateStudentAdd();
                            studentAdd.setStudent_id(studentBriefInfoList.getList().get(i).getId() + "");
                            studentAdd.setStudent_name(studentBriefInfoList.getList().get(i).getName());
                            studentAdd.setScore(100);
                            mStudentAdds.add(studentAdd);
                        }
                    }
                    scoreAdapter.setData(mStudentAdds);
                    return true;
                }
                // A null body leaves mStudentAdds and the adapter unchanged and returns false.
                return false;
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                // After the base handling, a failed result also gets a toast.
                if (!resultMessage.isSuccess()) {
                    AlyToast.show("获取任务学生列表失败");
                }
            }
        });
    }

    private void publishComment() {
        // The content is trimmed before the check, so text of only spaces counts as empty.
        if (TextUtils.isEmpty(mEditText.getText().toString().trim())) {
            AlyToast.show("请输入点评内容");
            return;
        }
        MentorRateAdd mentorRateAdd = new MentorRateAdd();
        mentorRateAdd.setContent(mEditText.getText().toString().trim());
        // RatingBar values are floats and the int cast truncates them, e.g. 3.5 stars becomes 3.
        mentorRateAdd.setCorp_score((int)mCorporationRt.getRating());
        mentorRateAdd.setExec_score((int)mExecutionRt.getRating());
        mentorRateAdd.setResp_score((int)mResponsiblityRt.getRating());
        // The same list instance given to scoreAdapter is attached as the student scores.
        mentorRateAdd.setStudent_score_list(mStudentAdds);

        // Logs the request body as JSON.
        LogUtils.d("ALY PUBLISH Comment DATA:", new Gson().toJson(mentorRateAdd));

        RequestParem param = AycRequestParemUtils.getTutorPublishTaskComment(mentorRateAdd, Constant.userId, task_id);
        request(param, new LodingRequestListner<String>(String.class) {
            @Override
            public void onStart() {
                // Shows a wait dialog that onEnd dismisses.
                showWaitDialog("正在请求中…");
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                dismissWaitDialog();
                // On success the fragment closes; on failure the server message is shown and the
                // form stays open.
                if (resultMessage.isSuccess()) {
                    AlyToast.show("点评成功");
                    finishFragment();
                } else {
                    AlyToast.show(resultMessage.getMessage());
                }
            }
        });
    }

    @Override
    public void onReloadData() {
        getTaskStudentList();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_publish:
                // Returns silently when no students have been loaded, so no request is sent.
                if (mStudentAdds.size() == 0) {
                    return;
                }
                publishComment();
                break;
        }
    }
}
