/*
 * Shows one qualification record for adding or editing, chosen by the integer and parcelable
 * arguments read in onCreate. initSuccessView builds the presenter and finds the three text
 * fields. In edit mode it also fills the fields from the passed bean and wires the delete button.
 * initToolBar sets the title and a Save action that turns the trimmed field texts into an add or
 * modify bean for the presenter. The presenter reports back through closeSelf, which leaves the
 * page the same way as the back arrow.
 */
package cn.com.jalmevan.ayc.newVersion.jobblog.selfScore.auth;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.com.jalmevan.R;
import cn.com.jalmevan.ayc.newVersion.jobblog.model.selfScore.auth.QualificationAddBean;
import cn.com.jalmevan.ayc.newVersion.jobblog.model.selfScore.auth.QualificationInfoBean;
import cn.com.jalmevan.ayc.newVersion.jobblog.model.selfScore.auth.QualificationModifyBean;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.model.IBeanTypes;

public class UcAycAuthDetailFragment extends BaseLodingFragment implements UcAycAuthDetailContract.IView {

    //type，0：新增，1：编辑
    private int mType;
    /**
     * Record passed in by the list screen; it is null in add mode, so only the edit branches read
     * its id.
     */
    private QualificationInfoBean mData;
    private UcAycAuthDetailContract.IPresenter mPresenter;

    private EditText etName;
    private EditText etCompany;
    private EditText etNum;
    private Button mBtnDel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Without arguments, mType stays 0 and mData stays null.
        if (arguments != null) {
            mType = arguments.getInt("key-int");
            mData = arguments.getParcelable("key-other");
        }
    }

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.uc_ayc_fragment_auth_detail;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        // The presenter keeps this view and requestTag, so every request it sends carries this
        // page's requestTag.
        mPresenter = new UcAycAuthDetailPresenter(this, requestTag);

        etName = (EditText) findViewById(R.id.etName);
        etCompany = (EditText) findViewById(R.id.etCompany);
        etNum = (EditText) findViewById(R.id.etNum);
        mBtnDel = (Button) findViewById(R.id.btnDelete);
        // Any other type value leaves the delete button in its layout state and the fields empty.
        switch (mType) {
            case IBeanTypes.UA_TYPE_ADD:
                mBtnDel.setVisibility(View.GONE);
                break;
            case IBeanTypes.UA_TYPE_EDIT:
                mBtnDel.setVisibility(View.VISIBLE);
                showInfo(mData);
                mBtnDel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Deletes by the id of the record that was opened, not by anything typed
                        // in the form.
                        mPresenter.delete(mData.getQualification_id());
                    }
                });
                break;
        }
    }

    @Override
    public void initToolBar() {
        if (topBanner != null) {
            topBanner.setLeft(Integer.valueOf(R.drawable.icon_back), null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mActivity.onBackPressed();
                }
            });
            switch (mType) {
                case IBeanTypes.UA_TYPE_ADD:
                    topBanner.setCentre(null, "新增资格认证", null);
                    break;
                case IBeanTypes.UA_TYPE_EDIT:
                    topBanner.setCentre(null, "编辑资格认证", null);
                    break;
            }
            // The Save handler reads etName and mPresenter, which are assigned in initSuccessView.
            topBanner.setRight(null, "保存", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A blank name makes Save do nothing, with no request and no message; company
                    // and number may be empty. A name typed as "  A " is sent as "A".
                    if (!TextUtils.isEmpty(etName.getText().toString().trim())) {
                        switch (mType) {
                            case IBeanTypes.UA_TYPE_ADD:
                                mPresenter.add(new QualificationAddBean(etName.getText().toString().trim(), etCompany.getText().toString().trim(), etNum.getText().toString().trim()));
                                break;
                            case IBeanTypes.UA_TYPE_EDIT:
                                // Edit keeps the original qualification_id and sends only the
                                // three edited texts.
                                mPresenter.edit(mData.getQualification_id(), new QualificationModifyBean(etName.getText().toString().trim(), etCompany.getText().toString().trim(), etNum.getText().toString().trim()));
                                break;
                        }
                    }
                }
            });
        }
    }

    @Override
    protected boolean firstShowLoding() {
        // Returns false; the page makes no request of its own before showing the form.
        return false;
    }


    @Override
    protected String getPageName() {
        return "俺有才-我的简历-编辑资格认证";
    }

    @Override
    public void onReloadData() {

    }

    @Override
    public void showInfo(QualificationInfoBean data) {
        // A null record leaves the fields as they are.
        if (data != null) {
            etName.setText(data.getName());
            etCompany.setText(data.getAuthority());
            etNum.setText(data.getCode());
        }
    }

    @Override
    public void closeSelf() {
        mActivity.onBackPressed();
    }

}
