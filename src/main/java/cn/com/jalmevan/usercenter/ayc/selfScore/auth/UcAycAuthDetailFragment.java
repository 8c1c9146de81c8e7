/*
 * Shows one qualification as three text fields in one of two modes chosen by an int argument: 0
 * adds a new record, 1 edits or deletes the record passed in the arguments. onCreate reads the
 * mode and record, initSuccessView creates the presenter, finds the fields and sets up the delete
 * button, and initToolBar makes save call the presenter's add or edit by mode. The presenter calls
 * closeSelf after a request succeeds, which leaves the screen the same way the back button does.
 */
package cn.com.jalmevan.usercenter.ayc.selfScore.auth;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.usercenter.ayc.model.selfScore.auth.QualificationAddBean;
import cn.com.jalmevan.usercenter.ayc.model.selfScore.auth.QualificationInfoBean;
import cn.com.jalmevan.usercenter.ayc.model.selfScore.auth.QualificationModifyBean;

public class UcAycAuthDetailFragment extends BaseLodingFragment implements UcAycAuthDetailContract.IView {
    private EditText etName;
    private EditText etCompany;
    private EditText etNum;
    private Button mBtnDel;
    /**
     * 0 means add and 1 means edit; with any other value the delete button keeps its layout
     * visibility and save sends nothing.
     */
    private int mType;//添加还是编辑
    /**
     * Only mode 1 reads this, both to fill the form and to take the id that delete and edit send.
     */
    private QualificationInfoBean mData;
    /**
     * Set in initSuccessView; the click listeners read it only when clicked.
     */
    private UcAycAuthDetailContract.IPresenter mPresenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // Missing keys give mode 0 and a null record, and so do missing arguments, so a screen
            // opened without them acts as add.
            mType = args.getInt("key-int");
            mData = args.getParcelable("key-other");
        }
    }

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.uc_ayc_fragment_auth_detail;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        // requestTag comes from the base fragment and is passed on to every request the presenter
        // starts.
        mPresenter = new UcAycAuthDetailPresenter(this, requestTag);
        etName = (EditText) findViewById(R.id.etName);
        etCompany = (EditText) findViewById(R.id.etCompany);
        etNum = (EditText) findViewById(R.id.etNum);
        mBtnDel = (Button) findViewById(R.id.btnDelete);
        // Mode 0 hides delete; mode 1 shows it, fills the form from mData and lets delete send
        // that record's id.
        switch (mType) {
            case 0:
                mBtnDel.setVisibility(View.GONE);
                break;
            case 1:
                mBtnDel.setVisibility(View.VISIBLE);
                // showInfo ignores a null record, so the form then stays as the layout left it.
                showInfo(mData);
                mBtnDel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPresenter.delete(mData.getQualification_id());
                    }
                });
                break;
        }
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
            switch (mType) {
                case 0:
                    // The title follows the same mode values as the body; another value leaves it
                    // unset.
                    topBanner.setCentre(null, "新增资格认证", null);
                    break;
                case 1:
                    topBanner.setCentre(null, "编辑资格认证", null);
                    break;
            }
            topBanner.setRight(null, "保存", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Save does nothing while the trimmed name is empty, but company and number
                    // may be blank; for example a name of three spaces trims to empty and no
                    // request is sent.
                    if (TextUtils.isEmpty(etName.getText().toString().trim())) {
                        return;
                    }
                    // Mode 0 builds an add bean and mode 1 a modify bean sent with the record's
                    // id; each field is trimmed before it goes into the bean.
                    switch (mType) {
                        case 0:
                            mPresenter.add(new QualificationAddBean(etName.getText().toString().trim(), etCompany.getText().toString().trim(),
                                    etNum.getText().toString().trim()));
                            break;
                        case 1:
                            mPresenter.edit(mData.getQualification_id(), new QualificationModifyBean(etName.getText().toString().trim(), etCompany.getText().toString().trim(),
                                    etNum.getText().toString().trim()));
                            break;
                    }
                }
            });
        }
    }


    @Override
    public void showInfo(QualificationInfoBean bean) {
        // A null record leaves all three fields unchanged.
        if (bean != null) {
            etName.setText(bean.getName());
            etCompany.setText(bean.getAuthority());
            etNum.setText(bean.getCode());
        }
    }

    @Override
    public void closeSelf() {
        // Called by the presenter only after a request reports success.
        mActivity.onBackPressed();
    }
}
