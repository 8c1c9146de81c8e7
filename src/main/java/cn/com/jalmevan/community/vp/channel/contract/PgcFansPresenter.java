/*
 * Pages a channel's feed with a server cursor and pushes each page to the view. refresh clears the
 * cursor and the running count before requesting. loadMore sends the current cursor. Each response
 * updates the cursor and count, and onEnd maps the result code to a view state. Subclasses change
 * only the base request through getRequestParem.
 */
package cn.com.jalmevan.community.vp.channel.contract;

import android.text.TextUtils;

import cn.com.jalmevan.base.PullListIntercept;
import cn.com.jalmevan.community.CommunityRequestUtils;
import cn.com.jalmevan.community.model.merge.FeedBean;
import cn.com.jalmevan.community.model.merge.FeedBeanDataList;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.exception.NoDataException;
import cn.com.jalmevan.net.request.BaseTagRequestLisenter;

import java.util.List;

public class PgcFansPresenter implements IFeedBeanContract.IPresenter {
    /**
     * Protected so subclasses can build their own request for the same channel.
     */
    protected final String channleId;
    private static final int PAGE_SIZE = 20;
    /**
     * The server's next-page cursor; empty or null means the next response is a first page.
     */
    private String nt;
    private final IFeedBeanContract.IView view;
    /**
     * Rows received since the last refresh, compared against the server's total.
     */
    private int currentSize = 0;
    /**
     * A single interceptor instance is attached to every request this presenter sends.
     */
    private PullListIntercept pullListIntercept = new PullListIntercept();


    public PgcFansPresenter(IFeedBeanContract.IView view, String channleId) {
        this.view = view;
        this.channleId = channleId;
    }


    @Override
    public void refresh() {
        nt = null;
        currentSize = 0;
        requestPost();
    }

    @Override
    public void loadMore() {
        // Reuses the stored cursor; a loadMore before any refresh requests a first page.
        requestPost();
    }

    /**
     * Override point; PgcOfficePresenter swaps in a different base request.
     */
    protected RequestParem getRequestParem() {
        return CommunityRequestUtils.getChenelFancDt(channleId);
    }

    private void requestPost() {
        RequestParem requestParem = getRequestParem();
        // The cursor is added only when set, so the first request carries no nt.
        if (!TextUtils.isEmpty(nt))
            requestParem.put("nt", nt);
        requestParem.put("pageSize", PAGE_SIZE);
        requestParem.setInterceptNet(pullListIntercept);
        NetInterfaceFactory.getNetInterface().doRequest(requestParem, new BaseTagRequestLisenter<FeedBeanDataList>(view,FeedBeanDataList.class) {
            @Override
            public void onStart() {
                super.onStart();

            }

            @Override
            public boolean onSuccess(FeedBeanDataList feedBeanDataList) throws Exception {
                List<FeedBean> feedBeanList = feedBeanDataList.getList();
                // An empty page ends the call through NoDataException before any view update or
                // cursor change.
                if (feedBeanList == null || feedBeanList.size() == 0) {
                    throw new NoDataException();
                }
                currentSize += feedBeanList.size();
                // The cursor is still the one sent with this request, so an empty one marks this
                // as a first page that replaces the list.
                if (TextUtils.isEmpty(nt)) {
                    view.setPostInfoBeanList(feedBeanList);
                } else {
                    view.addPostInfoBeanList(feedBeanList);
                }
                nt = feedBeanDataList.getNextNt();
                // Example: total 45, pages of 20, 20 and 5 give counts of 20, 40 and 45. The third
                // page is shown first and then throws NoDataException, so the last page ends
                // through the exception path.
                if (currentSize >= feedBeanDataList.getTotal()) {
                    throw new NoDataException();
                }
                return super.onSuccess(feedBeanDataList);

            }

            @Override
            public void onEnd(final ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                // -10000 counts as success and -10005 as no more data; any other code is a
                // failure.
                switch (resultMessage.getErrorCode()) {
                    // success
                    case -10000:
                        view.loadSuccess();
                        break;
                    // no data
                    case -10005:
                        view.loadNoMore();
                        break;
                    default:
                        view.loadFail();
                        break;
                }
                // Runs in every branch so the refresh indicator always stops.
                view.overRefresh();

            }


        });

    }


}
