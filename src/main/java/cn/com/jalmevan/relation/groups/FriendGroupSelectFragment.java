/*
 * Shows a pull-to-refresh list of group dialogs, fetched with FriendRQUtils.getDialogList("104"),
 * parsed as MsgDialogBeanData and drawn by FriendGroupSelectAdapter. onCreate reads the fragment
 * arguments: the message payload and the mode flag. Tapping a row opens a confirmation CstDialog.
 * On confirm, the fragment either hands the chosen group back through finishAllWithResult or asks
 * the presenter built in initView to send the payload to that group. The doFinishAll contract
 * callback reports success to the calling activity and closes the screen.
 */
package cn.com.jalmevan.relation.groups;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BasePullRecyclerViewFragment;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.db.modle.ImMsgTypes;
import cn.com.jalmevan.db.modle.MsgAddBean;
import cn.com.jalmevan.im.imfunctions.ImSendOtherContract;
import cn.com.jalmevan.im.imfunctions.ImSendOtherPresenter;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.relation.utils.FriendRQUtils;
import cn.com.jalmevan.widget.dialog.CstDialog;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;
import cn.com.jalmevan.widget.pullrecyclerview.RecyclerLinearDivider;

public class FriendGroupSelectFragment extends BasePullRecyclerViewFragment<MsgDialogBeanData, MsgDialogInfoBean> implements ImMsgTypes, ImSendOtherContract.IView {

    private String did;
    /**
     * Message payload from the arguments, passed with the tapped group to presenter.sendOther when
     * sending.
     */
    private MsgAddBean msgAddBean;
    /**
     * Created on the first tap and reused afterwards; sendMsg replaces its title and listener each
     * time.
     */
    private CstDialog cstDialog;
    private ImSendOtherContract.IPresenter presenter;
    /**
     * Stays -1 when there are no arguments, and Bundle.getInt gives 0 when "key-int" is missing,
     * so only an explicit 1 makes confirm return the group instead of sending.
     */
    private int isFromSelectDialog = -1;
    private FrameLayout nodataLayout;

    private TextView noDataUploadTV;
    @Override
    public void initToolBar() {
        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });
        setCenter("选择一个群");
    }

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            did = bundle.getString("key-id");
            msgAddBean = bundle.getParcelable("key-bean");
            isFromSelectDialog = bundle.getInt("key-int");
        }
    }

    @Override
    protected void initView( Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        // The presenter is tied to this view and the fragment's requestTag; sendMsg calls it on
        // confirm, so it must exist before any row is tapped.
        presenter = new ImSendOtherPresenter(this, requestTag);
    }

    @Override
    public BaseRecyclerViewAdapter<MsgDialogInfoBean> getAdapter() {
        return new FriendGroupSelectAdapter(mActivity, list);
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    public RequestParem getRequestParem() {
        // The "104" argument is passed to FriendRQUtils unchanged and selects which dialog list is
        // requested.
        return FriendRQUtils.getDialogList("104");
    }

    @Override
    public Class<MsgDialogBeanData> getDataClass() {
        return MsgDialogBeanData.class;
    }

    @Override
    public OnRecyclerViewItemClickListener<MsgDialogInfoBean> getOnItemClickListener() {
        return new OnRecyclerViewItemClickListener<MsgDialogInfoBean>() {
            @Override
            public void onClick( int position,  final MsgDialogInfoBean msgDialogBean) {
                // A tap only asks for confirmation; nothing is sent or returned until the dialog's
                // sure button is pressed.
                sendMsg(msgDialogBean, position);
            }
        };
    }

    @Override
    protected void initRecylerView(RecyclerView recyclerView) {
        super.initRecylerView(recyclerView);

        RecyclerLinearDivider divider = new RecyclerLinearDivider(mActivity
                , 0, 1, mActivity.getResources().getColor(R.color.bg_dfdfdf));
        recyclerView.addItemDecoration(divider);

        // The empty-state views are looked up here, so nodataLayout is set only once the recycler
        // view has been initialised.
        initNodataView();
    }

    private void initNodataView() {
        // Reuses the album layout's empty-state views; the upload text is hidden so only the hint
        // text shows.
        nodataLayout = (FrameLayout) findViewById(R.id.flayout_album_no_data);
        noDataUploadTV = (TextView) findViewById(R.id.tv_no_data_up_load);
        TextView TV = (TextView) findViewById(R.id.tv_empty);

        setTextView(TV, "你可以通过群聊中的保存选项" + "\n" + "将群聊保存在这里");
        setVisible(noDataUploadTV, false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.album_fragment_detail;
    }

    @Override
    protected void onNoData() {
        showNoDataView();
    }

    @Override
    public void showNoDataView() {
        super.showNoDataView();
        // Shows the empty-state layout in addition to the base class's own no-data handling.
        setVisible( nodataLayout, true);
    }

    @Override
    public void hideLoadingView() {
        super.hideLoadingView();
        // Whenever the base hides its loading view, the empty-state layout is hidden too, so an
        // earlier empty state does not stay on screen.
        setVisible( nodataLayout, false);
    }

    public void sendMsg(final MsgDialogInfoBean bean, int postion) {
        if (cstDialog == null) {
            cstDialog = new CstDialog(mActivity);
        }
        // Title and listener are set on every call, so the reused dialog always acts on the bean
        // that was just tapped.
        cstDialog.setTitle("确定发送给" + bean.getName() + "吗？");
        cstDialog.setCstDialogOnClickListener(new CstDialog.CstDialogOnClickListener() {
            @Override
            public void onClickSure() {
                // Opened from a selection dialog: hand the chosen group back instead of sending
                if (isFromSelectDialog == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("key-bean", bean);
                    // With key-int 1 the tapped bean goes back under "key-bean". With key-int
                    // missing (0) or no arguments (-1), the else branch calls presenter.sendOther.
                    finishAllWithResult(bundle);
                } else {
                    presenter.sendOther(bean, msgAddBean);
                }
            }

            @Override
            public void onClickCancel() {
                dismiss();
            }
        });
        cstDialog.show();
    }

    @Override
    public void sendMessage(String message) {

    }

    public void dismiss() {
        // Dismisses only when the dialog exists and is showing, so a cancel before any tap, or a
        // second cancel, does nothing.
        if (cstDialog != null && cstDialog.isShowing()) {
            cstDialog.dismiss();
        }
    }

    @Override
    public void doFinishAll() {
        // Sets RESULT_OK with "key-boolean" true on the activity before finishing.
        Intent intent = new Intent();
        intent.putExtra("key-boolean", true);
        mActivity.setResult(mActivity.RESULT_OK, intent);
        finishAll();
    }

    @Override
    protected String getPageName() {
        return "朋友-转发-选择一个群";
    }

    @Override
    protected int getPageSize() {
        // Asks the base class for 100 rows per page; pull-down and pull-up are both enabled below.
        return 100;
    }

    @Override
    public boolean isPullDown() {
        return true;
    }

    @Override
    public boolean isPullUp() {
        return true;
    }
}
