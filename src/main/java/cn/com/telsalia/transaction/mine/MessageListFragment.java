/*
 * Message-centre list built on the pull-recycler base fragment. The base is given the page
 * request, the MessageListData class, a vertical LinearLayoutManager and an adapter with a single
 * row type. Both pull down and pull up are enabled, and no item click listener is supplied. Rows
 * show a date header only above the first message of each date, and each time onLoadOver runs the
 * stored unread message count is reset to zero. A MessagePresenter is created in onCreate with
 * this fragment as its view.
 */
package cn.com.telsalia.transaction.mine;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.bridge.YijinjingCoreConstant;
import cn.com.telsalia.base.BaseRecyclerViewAdapter;
import cn.com.telsalia.base.BaseRecyclerViewHolder;
import cn.com.telsalia.rx.BasePullRecyclerViewRxFragment;
import cn.com.telsalia.transaction.R;
import cn.com.telsalia.transaction.contract.MessageContract;
import cn.com.telsalia.transaction.contract.MessagePresenter;
import cn.com.telsalia.transaction.model.MessageBean;
import cn.com.telsalia.transaction.model.MessageListData;
import cn.com.telsalia.transaction.utils.PurchaseRetrofit;
import cn.com.telsalia.widget.pullrecyclerview.OnRecyclerViewItemClickListener;

import io.reactivex.Single;

public class MessageListFragment extends BasePullRecyclerViewRxFragment<MessageListData, MessageBean> implements MessageContract.IView {
    MessagePresenter messagePresenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        messagePresenter = new MessagePresenter(this);
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        // The back arrow and the title are only set when the base class provided a banner.
        if (topBanner != null) {
            setLeft(R.drawable.icon_blue_back, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishAll();
                }
            });
            setCenter("消息中心");
        }
    }

    @Override
    public BaseRecyclerViewAdapter<MessageBean> getAdapter() {
        return new BaseRecyclerViewAdapter<MessageBean>(mActivity, list) {
            @Override
            protected int getViewType(int position) {
                // Every row uses view type 0, so all holders share the item_message layout.
                return 0;
            }

            @Override
            protected BaseRecyclerViewHolder<MessageBean> getViewHolder(final Context context, ViewGroup parent, int viewType) {
                return new cn.com.telsalia.base.adapter.recyclerview.ViewHolder(context, MessageListFragment.this.mInflater.inflate(R.layout.item_message, parent, false)) {
                    @Override
                    public void bindData(int position, Object o) {
                        // The background and the header visibility are reset on each bind because
                        // holders are reused. Without setVisible(true), a recycled row that once
                        // hid its header would keep it hidden.
                        itemView.setBackgroundResource(R.color.transparent);
                        final MessageBean bean = (MessageBean) o;
                        setVisible(R.id.yjj_tvDate, true);
                        // Only the first message of each day shows the date header
                        if (position > 0) {
                            // Compares the raw date strings of this item and the previous one: for
                            // dates A, A, B the headers show at positions 0 and 2 and are hidden
                            // at 1.
                            if (TextUtils.equals(bean.getCreateTimeStr(), getItem(position - 1).getCreateTimeStr())) {
                                setVisible(R.id.yjj_tvDate, false);
                            }
                        }
                        setText(R.id.yjj_tvDate, bean.getCreateTimeStr());
                        setText(R.id.yjj_tvTitle, bean.getTitle());
                        setText(R.id.yjj_tvContent, bean.getMessage());
                    }
                };
            }

        };
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    public Class<MessageListData> getDataClass() {
        return MessageListData.class;
    }

    @Override
    public Single<MessageListData> getRequestSingle(int pageNo, int pageSize, String nt) {
        // pageNo and pageSize go straight into the request, and the nt argument is not used.
        return PurchaseRetrofit.getJavaService().getMessageList(YijinjingCoreConstant.getLoginToken(), pageNo, pageSize);
    }

    @Override
    protected void onLoadOver(boolean isEmpty) {
        super.onLoadOver(isEmpty);
        // The count is reset whatever isEmpty is, so even an empty result clears the stored unread
        // count.
        MessagePresenter.saveUnreadMessageCount(0);
    }

    @Override
    public void getMessageNum(int num) {

    }

    @Override
    public boolean isPullDown() {
        return true;
    }

    @Override
    public boolean isPullUp() {
        return true;
    }

    @Override
    public OnRecyclerViewItemClickListener<MessageBean> getOnItemClickListener() {
        return null;
    }

}
