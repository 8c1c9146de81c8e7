/*
 * Shows and edits a shop notice with an on/off status. initSuccessView binds the views, wires the
 * icon and save button, and then calls loadNotice to fetch the current notice into the text box
 * and status views. Tapping the icon sends the request built by getEarthtempleNoticeSwich and
 * redraws the status from the bean the server returns. Saving sends the typed text and, on
 * success, shows a toast and closes the fragment. The status label and icon are set only in swich,
 * which both the load and the icon callbacks use.
 */
package cn.com.jalmevan.usercenter.earthtemple.earthtemplenotice;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.model.user.EarthNoticeBean;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.widget.toast.AlyToast;

public class EarthTempleNoticeFragment extends BaseLodingFragment {

    /**
     * Holds the notice text; it is filled by loadNotice and read as-is by the save button.
     */
    private EditText mEtNotice;
    private TextView mTvNoticeStatus;
    private ImageView mImg;
    private Button mBtnSaveNotice;

    public static EarthTempleNoticeFragment getInstance() {
        return new EarthTempleNoticeFragment();
    }

    @Override
    public void initToolBar() {
        // The back button and title are set only when the base class supplied topBanner; the back
        // button calls finishAll, unlike the finishFragment used after saving.
        if (topBanner != null) {
            setLeft(R.drawable.icon_back, new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    finishAll();
                }
            });
            topBanner.setCentre(null, "店铺公告", null);
        }
    }

    @Override
    public void onReloadData() {

    }

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.earthtemple_notice_fragment;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        mEtNotice = (EditText) findViewById(R.id.edit_notice);
        mTvNoticeStatus = (TextView) findViewById(R.id.tv_notice_status);
        mImg = (ImageView) findViewById(R.id.img_open_notice);
        mBtnSaveNotice = (Button) findViewById(R.id.btn_save_notice);
        mImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The returned bean, not a local flip of the current state, decides the status
                // swich shows next.
                RequestParem requestParem = RequestParemUtils
                        .getEarthtempleNoticeSwich();
                request(requestParem, new LdingDialogRequestListner<EarthNoticeBean>(
                        EarthNoticeBean.class) {

                    @Override
                    public boolean onSuccess(EarthNoticeBean earthNoticeBean) throws Exception {

                        swich(earthNoticeBean);
                        return super.onSuccess(earthNoticeBean);
                    }
                });
            }
        });

        mBtnSaveNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is sent exactly as typed, so an empty box sends an empty string.
                RequestParem requestParem = RequestParemUtils.getEarthtempleNoticeSave(mEtNotice.getText().toString());
                request(requestParem, new LdingDialogRequestListner<String>(String.class) {

                    @Override
                    public boolean onSuccess(String result) throws Exception {
                        AlyToast.show("保存成功");
                        finishFragment();
                        return super.onSuccess(result);
                    }
                });
            }
        });

        // Called last so that its callback finds all four views already bound.
        loadNotice();
    }

    private void loadNotice() {
        RequestParem requestParem = RequestParemUtils.getEarthtempleNotice();
        request(requestParem, new LodingRequestListner<EarthNoticeBean>(EarthNoticeBean.class) {
            @Override
            public boolean onSuccess(EarthNoticeBean earthNoticeBean) throws Exception {
                swich(earthNoticeBean);
                // Only the initial load writes the notice text; the icon's response updates the
                // status alone and leaves any unsaved edits in the box.
                mEtNotice.setText(earthNoticeBean.getNotice());
                return super.onSuccess(earthNoticeBean);
            }

        });

    }

    private void swich(EarthNoticeBean earthNoticeBean) {

        // Only noticeOpen == 1 counts as open; 0 or any other value shows the closed label and the
        // off icon.
        if (earthNoticeBean.getNoticeOpen() == 1) {
            mTvNoticeStatus.setText("（已开启）");
            mImg.setImageResource(R.drawable.et_on_icon);
        } else {
            mTvNoticeStatus.setText("（已关闭）");
            mImg.setImageResource(R.drawable.et_off_icon);
        }
    }


    @Override
    protected String getPageName() {
        return "土地庙-店铺公告";
    }
}
