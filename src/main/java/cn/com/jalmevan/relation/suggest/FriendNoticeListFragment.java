/*
 * Shows the notification list on a BasePullRecyclerViewFragment by supplying it with a layout
 * manager, a request, a data class, an adapter, a click handler and a divider decoration. The
 * adapter and the decoration share the fragment's list instance. Tapping a notice marks it read on
 * screen at once and sends a mark-as-read request. When the notice has a jump type, the tap then
 * opens its target.
 */
package cn.com.jalmevan.relation.suggest;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BasePullRecyclerViewFragment;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.relation.model.NoticeMsgV2Bean;
import cn.com.jalmevan.relation.model.NoticeMsgV2ListData;
import cn.com.jalmevan.takeout.util.TakeoutRequestParamUtils;
import cn.com.jalmevan.utils.AppMsgJumpUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;

public class FriendNoticeListFragment extends
        BasePullRecyclerViewFragment<NoticeMsgV2ListData, NoticeMsgV2Bean> {

    /**
     * Header count for the divider decoration; with 0, every position from the first up to the
     * list size is a data row.
     */
    protected int mHeaderCount = 0;

    /**
     * Assigned only in getAdapter, and the click handler calls notifyDataSetChanged on it, so
     * getAdapter must run before any tap.
     */
    private TakeoutMessageListAdapter messageListAdapter;

    @Override
    public void initToolBar() {
        if (topBanner != null) {
            topBanner.setLeft(R.drawable.icon_back, null,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finishAll();
                        }
                    });
            topBanner.setCentre(null, "消息通知", null);
            topBanner.setRight(null, null, null);
        }
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    public RequestParem getRequestParem() {
        return TakeoutRequestParamUtils.getTakeoutMessageList(0);
    }

    @Override
    public Class<NoticeMsgV2ListData> getDataClass() {
        return NoticeMsgV2ListData.class;
    }

    @Override
    public OnRecyclerViewItemClickListener<NoticeMsgV2Bean> getOnItemClickListener() {
        return new OnRecyclerViewItemClickListener<NoticeMsgV2Bean>() {
            @Override
            public void onClick(int position, NoticeMsgV2Bean noticeBean) {
                // Status is set to 1 before the request is sent, so the adapter, which shows the
                // unread badge only for status 0, hides it right away; nothing reverts it if the
                // request fails.
                noticeBean.setStatus(1);
                messageListAdapter.notifyDataSetChanged();
                // Both overrides only call the superclass, so the response is not used here.
                request(TakeoutRequestParamUtils.getTakeoutMessageToRead(noticeBean.getId()), new RequestListner<String>(String.class) {
                    @Override
                    public boolean onSuccess(String s) throws Exception {
                        return super.onSuccess(s);
                    }

                    @Override
                    public void onEnd(ResultMessage e) {
                        super.onEnd(e);
                    }
                });
                // The jump does not wait for the read request to finish.
                if (!NoNullUtils.isEmpty(noticeBean.getJumpType())) {
                    AppMsgJumpUtils.jumpTo(mActivity, noticeBean.getJumpType(), noticeBean.getJumpParam(), null, false);
                }
            }
        };
    }

    @Override
    protected void initRecylerView(RecyclerView recyclerViewJalmevan) {
        super.initRecylerView(recyclerViewJalmevan);
        // Given the same list as the adapter, so divider ranges follow data loaded later.
        CstSuggestItemDecoration itemDecoration = new CstSuggestItemDecoration(mActivity, list, mHeaderCount);
        recyclerViewJalmevan.addItemDecoration(itemDecoration);
    }

    @Override
    public BaseRecyclerViewAdapter<NoticeMsgV2Bean> getAdapter() {
        messageListAdapter = new TakeoutMessageListAdapter(mActivity, list);
        return messageListAdapter;
    }

    @Override
    protected String getPageName() {
        return "消息-通知";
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
