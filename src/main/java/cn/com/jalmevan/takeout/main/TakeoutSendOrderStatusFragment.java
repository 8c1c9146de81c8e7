/*
 * Shows the progress timeline of one delivery order as a vertical list. onCreate takes the order
 * code from the "key-string" argument, and initView sets up a linear RecyclerView and calls
 * loadSttaus. A successful response builds an adapter that draws each entry as a timeline node.
 * The first entry gets the selected icon, and the connector lines are hidden above the first row
 * and below the last.
 */
package cn.com.jalmevan.takeout.main;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.server.bean.AllOrderStatusBean;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.ReqParamUtils;
import cn.com.jalmevan.utils.TimeUtils;
import cn.com.jalmevan.widget.CircleImageView;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.List;

public class TakeoutSendOrderStatusFragment extends BaseFragment {

    /**
     * The order code used for the status request; it stays null when no arguments were set.
     */
    private String code;
    private RecyclerView mRecyclerView;

    public static TakeoutSendOrderStatusFragment getInstance(String id) {
        TakeoutSendOrderStatusFragment takeoutStatusFragment = new TakeoutSendOrderStatusFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key-string", id);
        takeoutStatusFragment.setArguments(bundle);
        return takeoutStatusFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            code = getArguments().getString("key-string");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.allorder_status_fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        loadSttaus();
    }

    private void loadSttaus() {
        RequestParem requestParem = ReqParamUtils.getTakeOutSendOrdersttaus(code);
        IonNetInterface.get().doRequest(requestParem, new RequestListner<AllOrderStatusBean>(AllOrderStatusBean.class) {

            @Override
            public boolean onSuccess(List<AllOrderStatusBean> allOrderStatusBeans) throws Exception {
                // A new adapter over the returned list is created on each successful response and
                // replaces any earlier one.
                CommonAdapter<AllOrderStatusBean> mAdapter = new CommonAdapter<AllOrderStatusBean>(mActivity, R.layout.item_star_status, allOrderStatusBeans) {
                    @Override
                    public void convert(ViewHolder holder, final AllOrderStatusBean allOrderStatusBean) {
                        holder.getItemView().setBackgroundColor(Color.WHITE);
                        // Example with three entries: row 0 hides its upper line and gets the
                        // selected icon, row 1 shows both lines, and row 2 hides its lower line. A
                        // single entry hides both lines.
                        holder.getView(R.id.line_up).setVisibility(holder.getLayoutPosition() == 0 ? View.INVISIBLE : View.VISIBLE);
                        holder.getView(R.id.line_down).setVisibility(holder.getLayoutPosition() == mDatas.size() - 1 ? View.INVISIBLE : View.VISIBLE);
                        holder.setImageResource(R.id.iv_item_state, holder.getLayoutPosition() == 0 ? R.drawable.icon_status_select : R.drawable.icon_status_unselect);
                        holder.setText(R.id.tvStatus, allOrderStatusBean.getProgressInfo());
                        holder.setText(R.id.tvName, allOrderStatusBean.getHandlers());
                        holder.setText(R.id.tvPhone, allOrderStatusBean.getHandlersTel());
                        // The execution time passes through Long.valueOf before formatting, so it
                        // must hold a numeric value.
                        holder.setText(R.id.tvTime, TimeUtils.getStrDate(Long.valueOf(allOrderStatusBean.getExecutionTime()), TimeUtils.YEAR_MONTH_DATA_HOUR_MIN_SECOND));
                        CircleImageView imageView = (CircleImageView) holder.getView(R.id.img);
                        // An empty image hides the avatar, but the avatar is still passed to
                        // loadAvatar with the jump user id in both cases.
                        if (TextUtils.isEmpty(allOrderStatusBean.getImage())) {
                            imageView.setVisibility(View.GONE);
                        } else {
                            imageView.setVisibility(View.VISIBLE);
                        }
                        LoadImgUtils.loadAvatar(imageView, allOrderStatusBean.getImage(), allOrderStatusBean.getJumpUserId());
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Tapping only navigates when the entry has a jump user id;
                                // entries without one ignore the tap.
                                if (!TextUtils.isEmpty(allOrderStatusBean.getJumpUserId())) {
                                    JumpUtils.toOtherUserCenterActivity111(mActivity, allOrderStatusBean.getJumpUserId());
                                }
                            }
                        });
                    }
                };
                mRecyclerView.setAdapter(mAdapter);
                return super.onSuccess(allOrderStatusBeans);
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                // The list view is shown whether or not the request succeeded; a failed result
                // also shows the server message as a toast.
                showSuccessView();
                if (!e.isSuccess()) {
                    AlyToast.show(e.getMessage());
                }
            }

        });

    }

}
