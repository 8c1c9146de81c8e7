/*
 * Edits a grade record made of a school, a GPA score and a rank index. Starting values come from
 * the fragment arguments in onCreate and are shown in initSuccessView. The rank can be changed
 * through a picker dialog. The toolbar save button checks the score and passes the trimmed fields
 * to the presenter, which closes the screen on success. mRank is shared by the arguments, the
 * picker, the display and the save call.
 */
package cn.com.jalmevan.ayc.newVersion.jobblog.selfScore.score;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.ayc.newVersion.jobblog.widget.UcAycPickRankDialog;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.model.IBeanTypes;
import cn.com.jalmevan.utils.NumberUtils;
import cn.com.jalmevan.widget.toast.AlyToast;

/**
 * 俺有才-自评-成绩认证
 */
public class UcAycScoreAuthFragment extends BaseLodingFragment implements UcAycScoreAuthContract.IView {

    private EditText etScore;
    private EditText etSchool;
    private TextView tvRank;
    private UcAycScoreAuthContract.IPresenter mPresenter;
    private String mSchool;
    private String mScore;
    /**
     * Index into IBeanTypes.JOB_TYPE_RANK. It is 0 when there are no arguments or the key is
     * missing, since both the field default and getInt give 0.
     */
    private int mRank;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Without arguments, school and score stay null and the fields are filled with them.
        if (args != null) {
            mSchool = args.getString("key-string");
            mScore = args.getString("key-other");
            mRank = args.getInt("key-int");
        }
    }

    @Override
    public void onReloadData() {

    }

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.uc_ayc_fragment_score_auth;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        // The presenter is created before the views are looked up, so the save button can use it.
        mPresenter = new UcAycScoreAuthPresenter(this, requestTag);

        etScore = (EditText) findViewById(R.id.etScore);

        etSchool = (EditText) findViewById(R.id.etSchool);
        tvRank = (TextView) findViewById(R.id.tvRank);
        findViewById(R.id.llRank).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new UcAycPickRankDialog(mActivity).setmOnFinishClickListener(new UcAycPickRankDialog.OnFinishClickListener() {
                    @Override
                    public void onFinishClick(int value) {
                        // The picked value is both stored as the index to save and used to look up
                        // the label. For example, value 2 shows JOB_TYPE_RANK[2].
                        mRank = value;
                        setTextView(tvRank, IBeanTypes.JOB_TYPE_RANK[mRank]);
                    }
                }).show();

            }
        });
        // Fills the form with the values read in onCreate.
        showInfo(mSchool, mScore, mRank);
    }

    @Override
    protected boolean firstShowLoding() {
        return false;
    }

    @Override
    public void initToolBar() {
        if (topBanner != null) {
            topBanner.setLeft(R.drawable.icon_back, null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mActivity.onBackPressed();
                }
            });
            topBanner.setCentre(null, "成绩证明", null);
            topBanner.setRight(null, "保存", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The numeric check runs first and the empty check second. save is reached
                    // only when the trimmed score passes both.
                    if (!NumberUtils.isNumber(etScore.getText().toString().trim())) {
                        AlyToast.show("GPA请输入数字");
                        return;
                    }
                    if (!TextUtils.isEmpty(etScore.getText().toString().trim())) {
                        // The score goes on as a string; the presenter parses it as a double, so
                        // it must be numeric by then.
                        mPresenter.save(etSchool.getText().toString().trim(), etScore.getText().toString().trim(), mRank);
                    }

                }
            });
        }
    }

    @Override
    public void showInfo(String mSchool, String mScore, int mRank) {
        setTextView(etSchool, mSchool);
        setTextView(etScore, mScore);
        // mRank must be a valid index into JOB_TYPE_RANK, or the lookup throws.
        setTextView(tvRank, IBeanTypes.JOB_TYPE_RANK[mRank]);
    }

    @Override
    public void closeSelf() {
        mActivity.onBackPressed();
    }
}
