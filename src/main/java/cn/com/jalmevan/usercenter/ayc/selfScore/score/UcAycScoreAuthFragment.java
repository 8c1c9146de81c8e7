/*
 * Edits a school, a score and a rank index, then saves them. Initial values arrive as fragment
 * arguments in onCreate. showInfo displays them once initSuccessView has bound the views, and the
 * rank can be changed through a pick dialog. The toolbar's save button checks the score and hands
 * all three values to UcAycScoreAuthPresenter, which closes the screen on success.
 */
package cn.com.jalmevan.usercenter.ayc.selfScore.score;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.model.IBeanTypes;
import cn.com.jalmevan.usercenter.ayc.widget.UcAycPickRankDialog;
import cn.com.jalmevan.utils.NumberUtils;
import cn.com.jalmevan.widget.toast.AlyToast;

public class UcAycScoreAuthFragment extends BaseLodingFragment implements UcAycScoreAuthContract.IView {
    private UcAycScoreAuthContract.IPresenter mPresenter;

    private EditText etScore, etSchool;
    private TextView tvRank;
    private String mSchool, mScore;
    /**
     * Index into the rank label array, sent unchanged on save. It stays 0 when no arguments are
     * given, so the first label is shown.
     */
    private int mRank;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            mSchool = args.getString("key-string");
            mScore = args.getString("key-other");
            // Bundle.getInt returns 0 when the key is absent, giving the same default as having no
            // arguments.
            mRank = args.getInt("key-int");

        }
    }

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.uc_ayc_fragment_score_auth;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        // The presenter exists only from here on, so saving relies on initSuccessView having run.
        mPresenter = new UcAycScoreAuthPresenter(this, requestTag);
        etScore = (EditText) findViewById(R.id.etScore);
        etSchool = (EditText) findViewById(R.id.etSchool);
        tvRank = (TextView) findViewById(R.id.tvRank);
        findViewById(R.id.llRank).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new UcAycPickRankDialog(mActivity).setmOnFinishClickListener(new UcAycPickRankDialog.OnFinishClickListener() {
                    @Override
                    public void onFinishClick(int index) {
                        // The picked index replaces the stored rank so a later save sends it, and
                        // the label is refreshed from the same array.
                        mRank = index;
                        setTextView(tvRank, IBeanTypes.JOB_TYPE_RANK[mRank]);

                    }
                }).show();
            }
        });
        // Runs after the views are bound, because showInfo writes into them.
        showInfo(mSchool, mScore, mRank);

    }

    @Override
    protected boolean firstShowLoding() {
        return false;
    }

    @Override
    public void onReloadData() {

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
                    // The trimmed score must pass NumberUtils.isNumber and be non-empty before
                    // save is called. The presenter then parses it as a double, so "3.7" becomes
                    // 3.7.
                    if (!NumberUtils.isNumber(etScore.getText().toString().trim())) {
                        AlyToast.show("GPA请输入数字");
                    } else {
                        if (!TextUtils.isEmpty(etScore.getText().toString().trim())) {
                            mPresenter.save(etSchool.getText().toString().trim(), etScore.getText().toString().trim(), mRank);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void showInfo(String school, String score, int rank) {
        setTextView(etSchool, school);
        setTextView(etScore, score);
        // rank must be a valid index into JOB_TYPE_RANK, or this lookup throws.
        setTextView(tvRank, JOB_TYPE_RANK[rank]);
    }


    @Override
    public void closeSelf() {
        mActivity.onBackPressed();
    }


}
