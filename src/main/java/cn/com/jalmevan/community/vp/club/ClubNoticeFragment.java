/*
 * Edits a club's notice. During view setup it asks a presenter for the channel's notices, shows
 * the last one in the text box, and keeps that notice and its id. When the right toolbar button is
 * tapped, the trimmed text is sent as a change to the loaded notice, or as a new notice if none
 * was loaded. On success either request posts ClubInfoChangeEvent and navigates back. When either
 * request ends, the wait dialog is closed, and a failure shows the server's message.
 */
package cn.com.jalmevan.community.vp.club;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.community.model.channel.ChannelInfoDataSource;
import cn.com.jalmevan.community.model.channel.ChannelNoticeAddBean;
import cn.com.jalmevan.community.model.channel.ChannelNoticeModifyBean;
import cn.com.jalmevan.community.model.club.NoticeInfoBean;
import cn.com.jalmevan.community.vp.club.contact.ClubNoticePresenter;
import cn.com.jalmevan.community.vp.club.contact.ClubNoticiContract;
import cn.com.jalmevan.eventbus.ClubInfoChangeEvent;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.dialog.CstWaitDialog;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

//公告的编辑
public class ClubNoticeFragment extends BaseFragment implements ClubNoticiContract.IView {
    private EditText mClubDescET;
    /**
     * Read from the "key-id" bundle entry in onCreate; if there is no bundle it stays null and is
     * passed on as null to both the presenter and the add request.
     */
    private String channelId;
    private CstWaitDialog cstWaitDialog;
    private NoticeInfoBean mNoticeInfoBean;
    private int requestNum = 0;
    private int requestMax = 0;
    /**
     * Set only by ShowNoticeInfo; whether it is null decides between the modify and add requests
     * in SaveClubInfo.
     */
    private NoticeInfoBean noticeInfoBean;
    private ClubNoticiContract.IPresenter notice;
    /**
     * Target id for the modify request, taken from the loaded notice; it stays null if that notice
     * had no id.
     */
    private String notice_id;

    @Override
    protected int getLayoutId() {
        return R.layout.club_notice_fragment_edit;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bundle is inherited from BaseFragment and may be null when the fragment is opened
        // without arguments.
        if (null != bundle) {//傳值過來的
            channelId = bundle.getString("key-id");
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mClubDescET = (EditText) findViewById(R.id.et_club_desc);
        cstWaitDialog = new CstWaitDialog(mActivity);
        // The presenter gets this fragment as its view, so the loaded notices come back through
        // ShowNoticeInfo, which writes into mClubDescET; the text box must be found before this
        // call.
        notice = new ClubNoticePresenter(this);
        //获取最新的公告
        notice.geiNoticeInfo(channelId);

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        setCenter("编辑公告");
        setLeft("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishFragment();

            }
        });
        setRight("完成", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only surrounding whitespace is trimmed, so blank input is still submitted as an
                // empty string.
                String notice_content = mClubDescET.getText().toString().trim();
                SaveClubInfo(notice_content);
            }
        });
    }

    /**
     * 点击完成时调用的方法
     */
    private void SaveClubInfo(String desc) {
        requestMax = 0;
        requestNum = 0;
        cstWaitDialog.show("提交中...", true, null);
        // If ShowNoticeInfo ran, the notice is modified by notice_id. If only Nodata ran, or
        // loading has not finished, a new notice is created instead.
        if (noticeInfoBean != null) {//如果有数据，则调用修改的方法，否则表示新建

            requestModifyClubNotice(desc);
        } else {//还没有公告的时候，调用新建的方法

            requestAddClubNotice(desc);
        }
    }

    //新增公告
    private void requestAddClubNotice(String desc) {
        //保存信息的方法
        ChannelNoticeAddBean channelNoticeAddBean = new ChannelNoticeAddBean();
        channelNoticeAddBean.setContent(desc);//添加内容
        // The holder reference is the channel id with a prefix; for channelId "12" it becomes
        // "channel_12".
        channelNoticeAddBean.setHolder_ref_id("channel_" + channelId);
        ChannelInfoDataSource.addClubEditNotice(channelNoticeAddBean, new RequestListner<String>(this, String.class) {
            @Override
            public boolean onSuccess(String response) throws Exception {
                AlyToast.showSuccessToast("修改成功");
                //发送EventBus更新社团信息
                EventBus.getDefault().post(new ClubInfoChangeEvent());
                // The response can arrive after the fragment has been detached, so the activity is
                // checked before going back.
                if (null != mActivity) {
                    mActivity.onBackPressed();
                }
                return super.onSuccess(response);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                // onEnd runs for both outcomes, so the dialog shown in SaveClubInfo is closed
                // whether the request succeeds or fails.
                cstWaitDialog.cancel();
                if (!resultMessage.isSuccess()) {
                    AlyToast.showWarningToast(resultMessage.getMessage());
                }

            }
        });
    }

    //修改公告
    private void requestModifyClubNotice(String desc) {
        //修改公告信息的方法
        ChannelNoticeModifyBean modifyBean = new ChannelNoticeModifyBean();
        modifyBean.setContent(desc);//添加内容
        // Unlike the add request, this one is addressed by notice id rather than by channel.
        ChannelInfoDataSource.getClubEditNotice(notice_id, modifyBean, new RequestListner<String>(this, String.class) {
            @Override
            public boolean onSuccess(String response) throws Exception {
                AlyToast.showSuccessToast("修改成功");
                //发送EventBus更新社团信息
                EventBus.getDefault().post(new ClubInfoChangeEvent());
                if (null != mActivity) {
                    mActivity.onBackPressed();
                }
                return super.onSuccess(response);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                cstWaitDialog.cancel();
                if (!resultMessage.isSuccess()) {
                    AlyToast.showWarningToast(resultMessage.getMessage());
                }

            }
        });
    }

    @Override
    protected String getPageName() {
        return ClubEventStatistics.ClubNoticeFragment;
    }

    @Override
    public void ShowNoticeInfo(List<NoticeInfoBean> noticeInfoBeanList) {//获取的公告信息
        // The list is expected to be non-empty, and its last entry is taken as the current notice.
        noticeInfoBean = noticeInfoBeanList.get(noticeInfoBeanList.size() - 1);
        NoNullUtils.setText(mClubDescET, noticeInfoBean.getContent());
        // A null id leaves any earlier notice_id in place.
        if (noticeInfoBean.getNotice_id() != null) {
            notice_id = noticeInfoBean.getNotice_id();
        }
    }

    /**
     * Leaving noticeInfoBean null here means a later save takes the add path.
     */
    @Override
    public void Nodata() {

    }
}
