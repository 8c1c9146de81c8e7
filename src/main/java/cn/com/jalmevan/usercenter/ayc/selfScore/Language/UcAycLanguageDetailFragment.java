/*
 * Edits a single language entry: the fragment reads a mode and an optional bean from its
 * arguments, builds the form, and lets two picker dialogs set the listen/speak and read/write
 * levels as indexes into a shared level text table. Mode 0 starts a new entry with both levels at
 * 2 and no delete button; mode 1 fills the form from the bean and shows delete. Save and delete go
 * to the presenter, which calls back closeSelf on success. The save click and showInfo use the
 * views and the presenter that initSuccessView assigns.
 */
package cn.com.jalmevan.usercenter.ayc.selfScore.Language;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.model.IBeanTypes;
import cn.com.jalmevan.usercenter.ayc.model.selfScore.language.LanguageAddBean;
import cn.com.jalmevan.usercenter.ayc.model.selfScore.language.LanguageInfoBean;
import cn.com.jalmevan.usercenter.ayc.model.selfScore.language.LanguageModifyBean;
import cn.com.jalmevan.usercenter.ayc.widget.UcAycLanguageLevelPickDialog;

public class UcAycLanguageDetailFragment extends BaseLodingFragment implements UcAycLanguageDetailContract.IView {

    //0:新增语言  1：编辑已有语言
    private int mType;
    /**
     * Bean passed in for edit mode; delete and save take its language id, so mode 1 relies on this
     * argument being present.
     */
    private LanguageInfoBean mData;
    private EditText etName;
    private TextView tvLR;
    private TextView tvRW;
    private EditText etLevel;
    private Button mBtnDel;
    /**
     * Current listen/speak and read/write levels, each an index into
     * IBeanTypes.LANGUAGE_LEVEL_TEXT; every pick and showInfo writes them, and save sends them as
     * they are.
     */
    private int mLS, mRW;

    private UcAycLanguageDetailContract.IPresenter mPresenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the mode stays 0, so the screen opens as a new entry with mData null.
        Bundle args = getArguments();
        if (args != null) {
            mType = args.getInt("key-int");
            mData = args.getParcelable("key-other");
        }
    }

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.uc_ayc_fragment_language_detail;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        // The presenter gets this fragment's requestTag, which it puts on every request it sends.
        mPresenter = new UcAycLanguageDetailPresenter(this, requestTag);
        etName = (EditText) findViewById(R.id.etName);
        etLevel = (EditText) findViewById(R.id.etLevel);
        tvLR = (TextView) findViewById(R.id.tvLR);
        findViewById(R.id.llLR).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh picker dialog is built on each tap; its finish callback stores the
                // chosen value and shows the matching label, so the value must be a valid index of
                // the level text table.
                new UcAycLanguageLevelPickDialog(mActivity).setmOnFinishClickListener(new UcAycLanguageLevelPickDialog.OnFinishClickListener() {
                    @Override
                    public void onFinishClick(int value) {
                        mLS = value;
                        tvLR.setText(IBeanTypes.LANGUAGE_LEVEL_TEXT[mLS]);
                    }
                }).show();
            }
        });
        tvRW = (TextView) findViewById(R.id.tvRW);
        findViewById(R.id.llRW).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as the listen/speak row, but it writes mRW and tvRW.
                new UcAycLanguageLevelPickDialog(mActivity).setmOnFinishClickListener(new UcAycLanguageLevelPickDialog.OnFinishClickListener() {
                    @Override
                    public void onFinishClick(int value) {
                        mRW = value;
                        tvRW.setText(IBeanTypes.LANGUAGE_LEVEL_TEXT[mRW]);
                    }
                }).show();
            }
        });


        mBtnDel = (Button) findViewById(R.id.btnDelete);
        // Mode sets the defaults; a mode other than 0 or 1 leaves both levels at 0 and does not
        // touch the delete button.
        switch (mType) {
            case 0:
                mBtnDel.setVisibility(View.GONE);
                // New entries start at level 2 for both skills, so both rows show
                // LANGUAGE_LEVEL_TEXT[2].
                mLS = 2;
                mRW = 2;
                tvLR.setText(IBeanTypes.LANGUAGE_LEVEL_TEXT[mLS]);
                tvRW.setText(IBeanTypes.LANGUAGE_LEVEL_TEXT[mRW]);
                break;
            case 1:
                mBtnDel.setVisibility(View.VISIBLE);
                // Fills name, levels and exam text from the passed bean; a null bean leaves the
                // form empty with levels at 0.
                showInfo(mData);
                mBtnDel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Deletion goes straight to the presenter with no confirm step; on success
                        // the presenter closes this screen.
                        mPresenter.delete(mData.getLanguage_id());
                    }
                });
                break;
        }
    }

    @Override
    public void onReloadData() {

    }

    @Override
    protected boolean firstShowLoding() {
        // Returns false so the form shows directly; this screen fetches nothing before display.
        return false;
    }

    @Override
    public void initToolBar() {
        if (null != topBanner) {
            topBanner.setLeft(R.drawable.icon_back, null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mActivity.onBackPressed();
                }
            });
            switch (mType) {
                case 0:
                    topBanner.setCentre(null, "新增语言能力", null);
                    break;
                case 1:
                    topBanner.setCentre(null, "编辑语言能力", null);
                    break;
            }

            topBanner.setRight(null, "保存", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A name that is blank after trimming makes save do nothing, and no message is
                    // shown.
                    if (TextUtils.isEmpty(etName.getText().toString().trim())) {
                        return;
                    }
                    switch (mType) {
                        case 0:
                            // Name and exam text are trimmed; the levels go as the picked indexes.
                            mPresenter.add(new LanguageAddBean(etName.getText().toString().trim(), mLS, mRW, etLevel.getText().toString().trim()));
                            break;
                        case 1:
                            // Editing sends the id of the bean the screen was opened with, plus
                            // the current form values.
                            mPresenter.edit(mData.getLanguage_id(), new LanguageModifyBean(etName.getText().toString().trim(), mLS, mRW, etLevel.getText().toString().trim()));
                            break;
                    }
                }
            });
        }
    }

    @Override
    public void showInfo(LanguageInfoBean bean) {
        // Null is ignored, so mode 1 without a bean keeps the defaults.
        if (null != bean) {
            etName.setText(bean.getLanguage());
            mLS = bean.getListen_say();
            mRW = bean.getRead_write();
            // Levels from the bean index the text table directly, so they must lie inside its
            // range.
            tvLR.setText(IBeanTypes.LANGUAGE_LEVEL_TEXT[mLS]);
            tvRW.setText(IBeanTypes.LANGUAGE_LEVEL_TEXT[mRW]);
            etLevel.setText(bean.getLevel_exam());
        }
    }

    @Override
    public void closeSelf() {
        // Called by the presenter after a successful add, edit or delete; it backs out the same
        // way as the toolbar back button.
        mActivity.onBackPressed();
    }
}
