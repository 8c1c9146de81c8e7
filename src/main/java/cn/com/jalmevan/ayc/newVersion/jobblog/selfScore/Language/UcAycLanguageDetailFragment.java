/*
 * Shows a form for adding or editing one language skill: its name, a listen/speak level, a
 * read/write level and exam text. onCreate reads the mode and, when editing, the stored entry from
 * the arguments. initSuccessView wires the two level pickers and then, by mode, fills in defaults
 * or the stored values. Saving from the toolbar hands a bean built from the form to the presenter,
 * which reports back through the view's wait dialog, toast and closeSelf. The picked levels live
 * in mLS and mRW as indexes into LANGUAGE_LEVEL_TEXT.
 */
package cn.com.jalmevan.ayc.newVersion.jobblog.selfScore.Language;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.ayc.newVersion.jobblog.model.selfScore.language.LanguageAddBean;
import cn.com.jalmevan.ayc.newVersion.jobblog.model.selfScore.language.LanguageInfoBean;
import cn.com.jalmevan.ayc.newVersion.jobblog.model.selfScore.language.LanguageModifyBean;
import cn.com.jalmevan.ayc.newVersion.jobblog.widget.UcAycLanguageLevelPickDialog;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.model.IBeanTypes;

public class UcAycLanguageDetailFragment extends BaseLodingFragment implements UcAycLanguageDetailContract.IView {

    private UcAycLanguageDetailContract.IPresenter mPresenter;

    private Button mBtnDel;

    /**
     * Mode read from the arguments. Only UA_TYPE_ADD and UA_TYPE_EDIT change the screen; any other
     * value leaves the delete button as laid out and makes saving do nothing.
     */
    private int mType;
    /**
     * Selected listen/speak and read/write levels, kept as indexes into LANGUAGE_LEVEL_TEXT and
     * sent as they are on save.
     */
    private int mLS, mRW;
    private EditText etName;
    private TextView tvLR, tvRW;
    private EditText etLevel;

    /**
     * Stored entry passed in for editing; its language_id is the key for both the delete and the
     * edit requests.
     */
    private LanguageInfoBean
            mData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mType = bundle.getInt("key-int");
            mData = bundle.getParcelable("key-other");
        }
    }

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.uc_ayc_fragment_language_detail;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        // The presenter is made here, not in onCreate, and takes requestTag so its requests carry
        // this fragment's tag.
        mPresenter = new UcAycLanguageDetailPresenter(this, requestTag);
        etName = findViewById(R.id.etName);
        etLevel = findViewById(R.id.etLevel);
        tvLR = findViewById(R.id.tvLR);
        findViewById(R.id.llLR).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new UcAycLanguageLevelPickDialog(mActivity)
                        .setmOnFinishClickListener(new UcAycLanguageLevelPickDialog.OnFinishClickListener() {
                            @Override
                            public void onFinishClick(int position) {
                                // The dialog's position becomes the level value directly, so it
                                // must be a valid index into LANGUAGE_LEVEL_TEXT for the label
                                // lookup below.
                                mLS = position;
                                tvLR.setText(IBeanTypes.LANGUAGE_LEVEL_TEXT[mLS]);
                            }
                        }).show();
            }
        });
        tvRW = findViewById(R.id.tvRW);
        findViewById(R.id.llRW).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new UcAycLanguageLevelPickDialog(mActivity)
                        .setmOnFinishClickListener(new UcAycLanguageLevelPickDialog.OnFinishClickListener() {
                            @Override
                            public void onFinishClick(int position) {
                                // Same picker flow as above, but for the read/write level.
                                mRW = position;
                                tvRW.setText(IBeanTypes.LANGUAGE_LEVEL_TEXT[mRW]);
                            }
                        }).show();
            }
        });
        mBtnDel = findViewById(R.id.btnDelete);
        switch (mType) {
            case IBeanTypes.UA_TYPE_ADD:
                mBtnDel.setVisibility(View.GONE);
                // New entries start at LANGUAGE_LEVEL_TYPE_NICE for both skills so the labels and
                // the submitted values agree even if no level is picked.
                mLS = mRW = IBeanTypes.LANGUAGE_LEVEL_TYPE_NICE;
                tvLR.setText(IBeanTypes.LANGUAGE_LEVEL_TEXT[mLS]);
                tvRW.setText(IBeanTypes.LANGUAGE_LEVEL_TEXT[mRW]);
                break;
            case IBeanTypes.UA_TYPE_EDIT:
                mBtnDel.setVisibility(View.VISIBLE);
                // Filling the form here also copies the stored levels into mLS and mRW before any
                // save.
                showInfo(mData);
                mBtnDel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Deletes by the stored entry's id; on success the presenter closes this
                        // screen.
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
    public void initToolBar() {
        if (topBanner != null) {
            topBanner.setLeft(R.drawable.icon_back, null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mActivity.onBackPressed();
                }
            });
            switch (mType) {
                case IBeanTypes.UA_TYPE_ADD:
                    topBanner.setCentre(null, "新增语言能力", null);
                    break;
                case IBeanTypes.UA_TYPE_EDIT:
                    topBanner.setCentre(null, "编辑语言能力", null);
                    break;
            }
            topBanner.setRight(null, "保存", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A blank or all-space name makes the save button do nothing, with no message.
                    // The name and the exam text are trimmed before they go into the bean.
                    if (!TextUtils.isEmpty(etName.getText().toString().trim()))
                        switch (mType) {
                            case IBeanTypes.UA_TYPE_ADD:
                                mPresenter.add(new LanguageAddBean(etName.getText().toString().trim(),
                                        mLS,
                                        mRW,
                                        etLevel.getText().toString().trim()));
                                break;
                            case IBeanTypes.UA_TYPE_EDIT:
                                // Edit sends the loaded entry's id with the current form values,
                                // so a level that is not picked again keeps the value showInfo
                                // loaded.
                                mPresenter.edit(mData.getLanguage_id(), new LanguageModifyBean(etName.getText().toString().trim(),
                                        mLS,
                                        mRW,
                                        etLevel.getText().toString().trim()));
                                break;
                        }
                }
            });
        }
    }

    @Override
    public void showInfo(LanguageInfoBean info) {
        // A null entry leaves the form as it is.
        if (info != null) {
            etName.setText(info.getLanguage());
            // keep the stored levels so saving without picking again does not reset them
            mLS = info.getListen_say();
            mRW = info.getRead_write();
            // Stored level values are used as array indexes, so they must lie within
            // LANGUAGE_LEVEL_TEXT's range.
            tvLR.setText(IBeanTypes.LANGUAGE_LEVEL_TEXT[info.getListen_say()]);
            tvRW.setText(IBeanTypes.LANGUAGE_LEVEL_TEXT[info.getRead_write()]);
            etLevel.setText(info.getLevel_exam());
        }
    }

    @Override
    public void closeSelf() {
        // Called by the presenter after a successful request; it leaves this screen through the
        // activity's back handling.
        mActivity.onBackPressed();
    }

    @Override
    protected boolean firstShowLoding() {
        return false;
    }

    @Override
    protected String getPageName() {
        return "俺有才-我的简历-编辑语言能力";
    }
}
