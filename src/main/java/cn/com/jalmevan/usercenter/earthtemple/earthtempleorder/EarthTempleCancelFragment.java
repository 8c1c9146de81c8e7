/*
 * Lets the user pick a cancellation reason for one order and submit it. onCreate reads the order
 * id from the arguments; initView binds the views and the commit handler and then calls
 * loadCancel, which fetches the reasons into mCancelReasonList and a list adapter. Tapping a row
 * stores its index in mSelectId and redraws the list. Commit sends the order id, the chosen
 * reason's id and the typed note. A successful cancel posts UserCenterNumEvent(104) on the default
 * EventBus and closes the fragment, and a failure of either request shows the server's message in
 * a toast.
 */
package cn.com.jalmevan.usercenter.earthtemple.earthtempleorder;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.adapter.listview.CommonAdapter;
import cn.com.jalmevan.base.adapter.listview.ViewHolder;
import cn.com.jalmevan.eventbus.UserCenterNumEvent;
import cn.com.jalmevan.model.user.CancelReasonBean;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.widget.forscrollview.ListViewForScrollView;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class EarthTempleCancelFragment extends BaseFragment {

    private EditText mEditCancel;
    private ListViewForScrollView mListCancelReason;
    private Button mBtnCommit;
    /**
     * Set only by a successful loadCancel, so it is null before that.
     */
    private List<CancelReasonBean> mCancelReasonList;
    /**
     * An index into mCancelReasonList, not a reason id; it starts at 0, so the first reason is
     * selected by default.
     */
    private int mSelectId = 0;
    private String mOrderId;

    /**
     * The order id travels in the arguments Bundle under "key-string", which onCreate reads back.
     */
    public static EarthTempleCancelFragment getInstance(String orderId) {
        EarthTempleCancelFragment fragment = new EarthTempleCancelFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key-string", orderId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments mOrderId stays null and is sent that way on commit.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mOrderId = bundle.getString("key-string");
        }
    }

    @Override
    public void initToolBar() {
        if (topBanner != null) {
            setLeft(R.drawable.icon_back, new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    finishFragment();
                }
            });
            topBanner.setCentre(null, "取消理由", null);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.earthtemple_cancel_fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mEditCancel = (EditText) findViewById(R.id.edit_cancel_input);
        mListCancelReason = (ListViewForScrollView) findViewById(R.id.list_cancel_reason);
        mBtnCommit = (Button) findViewById(R.id.btn_commit);
        mBtnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing if the list has not loaded yet or came back empty, because
                // mCancelReasonList is then null or has no index 0.
                if (mCancelReasonList == null || mSelectId >= mCancelReasonList.size()) {
                    return;
                }
                // The selected index is turned into the reason's own id here, and the note goes as
                // typed, possibly empty.
                RequestParem requestParem = RequestParemUtils.getEarhthTempleCReason(mOrderId, mCancelReasonList.get(mSelectId).getId(), mEditCancel.getText().toString());
                request(requestParem, new LdingDialogRequestListner<String>(String.class) {
                    @Override
                    public boolean onSuccess(final String result) throws Exception {
                        EventBus.getDefault().post(new UserCenterNumEvent(104));
                        finishFragment();
                        return super.onSuccess(result);
                    }

                    @Override
                    public void onEnd(ResultMessage e) {
                        super.onEnd(e);
                        if (!e.isSuccess()) {
                            AlyToast.show(e.getMessage());
                        }
                    }
                });
            }

        });
        loadCancel();
    }

    private void loadCancel() {
        RequestParem requestParem = RequestParemUtils.getEarhthTempleCReasonList();
        request(requestParem, new LdingDialogRequestListner<CancelReasonBean>(CancelReasonBean.class) {
            @Override
            public boolean onSuccess(final List<CancelReasonBean> cancelReasonList) throws Exception {
                mCancelReasonList = cancelReasonList;
                mListCancelReason.setAdapter(new CommonAdapter<CancelReasonBean>(getActivity(), cancelReasonList, R.layout.item_cancel_order_reason) {
                    @Override
                    public void convert(ViewHolder holder, final CancelReasonBean t, final int position) {
                        holder.setText(R.id.tv_cancel_reason, t.getContent());
                        // Every row is redrawn against mSelectId, so the tick follows the last
                        // tapped row.
                        if (position == mSelectId) {
                            holder.setImageResource(R.id.img_select, R.drawable.icon_select_select);

                        } else {
                            holder.setImageResource(R.id.img_select, R.drawable.icon_select_unselect);
                        }

                        holder.getView(R.id.ll_layout).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Only the index is stored and the whole list redrawn to move the
                                // tick; nothing is sent until commit.
                                mSelectId = position;
                                notifyDataSetChanged();
                            }
                        });
                    }
                });
                return super.onSuccess(cancelReasonList);
            }

            @Override
            public void onEnd(ResultMessage e) {
                // super.onEnd runs first, and then a failed load shows the server's message.
                super.onEnd(e);

                if (!e.isSuccess()) {
                    AlyToast.show(e.getMessage());
                }

            }
        });

    }
}
