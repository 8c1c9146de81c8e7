/*
 * Screen for posting a short text with an optional mood icon. The icon button first opens a popup
 * picker that reports back through choseImg. Once an icon is set, the same button opens the
 * helper's list dialog, whose delete and modify callbacks clear the icon or reopen the picker.
 * Posting sends the text and the icon's code, or 0 without an icon, and on success finishes the
 * activity with RESULT_OK. Leaving with unsent text goes through a lazily built confirmation
 * dialog.
 */
package cn.com.jalmevan.ayc.student;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.com.jalmevan.R;
import cn.com.jalmevan.ayc.model.SSNbean;
import cn.com.jalmevan.ayc.student.helper.FaBuSsnHelper;
import cn.com.jalmevan.ayc.student.helper.IChoserImg;
import cn.com.jalmevan.ayc.student.helper.IFaBuSsnCall;
import cn.com.jalmevan.ayc.student.helper.SsnIconBean;
import cn.com.jalmevan.ayc.utils.AycRequestParemUtils;
import cn.com.jalmevan.ayc.view.FaBuSsnChoseImgPop;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.widget.dialog.CstDialog;
import cn.com.jalmevan.widget.toast.AlyToast;

public class FabuSSNFragment extends BaseFragment implements View.OnClickListener, IFaBuSsnCall, IChoserImg {

    private ImageView choseImg;
    private LinearLayout mainLayout;
    private EditText editContent;
    private CstDialog mDialogRechoose;
    /**
     * Currently chosen mood icon. Null means none, which makes the icon button open the picker and
     * makes a post send face id 0.
     */
    private SsnIconBean mSsnIconBean;
    private FaBuSsnChoseImgPop faBuSsnChoseImgPop;
    private FaBuSsnHelper faBuSsnHelper;

    public FabuSSNFragment() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fabu_ssn_fragment;
    }

    @Override
    protected void initView(Bundle bundle) {
        choseImg = (ImageView) findViewById(R.id.select_icon);
        choseImg.setOnClickListener(this);
        editContent = (EditText) findViewById(R.id.et_content);
        // The popup's content view is inflated without a parent. This fragment is passed to the
        // popup and to the helper so their selections come back through the interface callbacks
        // below.
        View view= LayoutInflater.from(mActivity).inflate(R.layout.fabu_ssn_choseimg_layout,null);
        faBuSsnChoseImgPop=new FaBuSsnChoseImgPop(mActivity,view,this);
        faBuSsnHelper=new FaBuSsnHelper(mActivity,this);
        mainLayout=(LinearLayout) findViewById(R.id.ssn_main);

        // Raises the text field above its siblings in the layout's drawing order.
        editContent.bringToFront();
    }



    @Override
    public void initToolBar() {
        super.initToolBar();
        setCenter("碎碎念");
        topBanner.setLeft(R.drawable.icon_back, "", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkBack();
            }
        });
        topBanner.setRight(0,"发布", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fabuSSN();
            }
        });
    }

    /**
     * TextUtils.isEmpty treats only null or a zero-length string as empty, so whitespace-only text
     * still brings up the confirmation.
     */
    public void checkBack() {
        if (!TextUtils.isEmpty(editContent.getText().toString())) {
            showReChooseFloorDialog("真的要放弃发布碎碎念么？");
        } else {
            mActivity.finish();
        }
    }

    /**
     * Always consumes the back press; checkBack then decides between finishing and confirming.
     */
    @Override
    public boolean onFragmentBackPressd() {
        checkBack();
        return true;
    }

    public void fabuSSN() {
        if (TextUtils.isEmpty(editContent.getText())) {
            AlyToast.show("发布内容不能为空!");
        } else {
            // The wait dialog shown here is dismissed in onEnd whatever the outcome.
            showWaitDialog("发布中");
            SSNbean nbean = new SSNbean();
            int faceId;
            if(mSsnIconBean!=null){
                faceId=mSsnIconBean.getCode();
            }else {
                faceId=0;
            }
            // The content is sent as typed, without trimming.
            nbean.setContent(editContent.getText().toString());
            nbean.setFace_id(faceId);
            RequestParem requestParem = AycRequestParemUtils.getFaBuSSN(nbean);
            request(requestParem, new LdingDialogRequestListner<String>(String.class) {
                @Override
                public void onEnd(ResultMessage resultMessage) {
                    super.onEnd(resultMessage);
                    dismissWaitDialog();
                    if (resultMessage.isSuccess()) {
                        // RESULT_OK is set before finish so the result reaches the caller.
                        mActivity.setResult(mActivity.RESULT_OK);
                        mActivity.finish();
                        AlyToast.show("发布成功");
                    } else {
                        AlyToast.show(resultMessage.getMessage());
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.select_icon:
                // With no icon chosen, the keyboard is hidden before the picker appears at the
                // bottom. With an icon already chosen, the helper's options are offered instead.
                if(mSsnIconBean==null) {
                    InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    faBuSsnChoseImgPop.showAtLocation(choseImg,Gravity.BOTTOM,0,0);
                }else {
                    faBuSsnHelper.showListDialog();
                }
                break;
        }
    }

    /**
     * Cancelling the helper's dialog leaves the current icon as it is.
     */
    @Override
    public void cancel() {
    }

    @Override
    public void delete() {
        // Clearing the field and restoring the default drawable returns the button to its no-icon
        // behaviour.
        mSsnIconBean=null;
        choseImg.setBackgroundDrawable(getResources().getDrawable(R.drawable.ayc_ssn_mood_choose));
    }

    @Override
    public void modify() {
        faBuSsnChoseImgPop.showAtLocation(choseImg,Gravity.BOTTOM,0,0);
    }

    @Override
    public void choseImg(SsnIconBean ssnIconBean) {
        // A null selection is ignored, keeping any previous icon.
        if(ssnIconBean!=null){
            mSsnIconBean=ssnIconBean;
            choseImg.setBackgroundDrawable(ssnIconBean.getDrawable());

        }
    }

    /**
     * Builds or updates the dialog, then shows it only if it is not already showing, hiding the
     * keyboard first.
     */
    public void showReChooseFloorDialog(String content) {
        createAddressRechooseErrorDialog(content);
        if (!mDialogRechoose.isShowing()) {
            InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            mDialogRechoose.show();
        }
    }


    private void createAddressRechooseErrorDialog(final String content) {
        // The dialog is created once and reused. Later calls only replace its text, so the button
        // labels and the listener are set only the first time.
        if (mDialogRechoose == null) {
            mDialogRechoose = new CstDialog(getActivity());
            mDialogRechoose.setSure("放弃");
            mDialogRechoose.setTitleImitateIos("", content);
            mDialogRechoose.setCancel("取消");
            mDialogRechoose.setCanceledOnTouchOutside(false);
            mDialogRechoose.setCstDialogOnClickListener(new CstDialog.CstDialogOnClickListener() {
                @Override
                public void onClickSure() {
                    // Abandoning finishes the activity without setting a result.
                    mDialogRechoose.dismiss();
                    mActivity.finish();
                }

                @Override
                public void onClickCancel() {
                    if (mDialogRechoose.isShowing()) mDialogRechoose.dismiss();
                }
            });
        } else {
            mDialogRechoose.setTitleImitateIos("", content);
        }
    }
}
