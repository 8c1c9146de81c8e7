/*
 * Lists products for one status filter, sort and search key as a pull-to-refresh, load-more list,
 * with OldBasePullRecyclerViewFragment running the requests through the hooks below. The three
 * parameters arrive as arguments set by getInstance and are read back in onCreate before
 * getRequestParem builds the request. The adapter's ModifyProductListener sends two edits: a
 * status change followed by a full refresh, and a price change that patches one row locally.
 */
package cn.com.jalmevan.usercenter.earthtemple.earthtempleproduct;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.base.OldBasePullRecyclerViewFragment;
import cn.com.jalmevan.base.OldBaseRecyclerViewAdapter;
import cn.com.jalmevan.model.user.SaleGoodsBean;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;
import cn.com.jalmevan.widget.toast.AlyToast;

public class ETProductListFragment
        extends
        OldBasePullRecyclerViewFragment<ProductAdapter.ViewHolder, EarthTempleProductListData, SaleGoodsBean> {

    private ProductAdapter mProductAdapter;

    private int mSortId = 0;

    private int mType = 1;

    private String mSearchKey = "";

    /**
     * Keys must match those read in onCreate; getInstance(1, 0, "") yields a list of type 1, sort
     * 0 and no search term.
     */
    public static ETProductListFragment getInstance(int type, int sort, String searchKey) {

        ETProductListFragment fragment = new ETProductListFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("key-int", type);
        bundle.putInt("key-other", sort);
        bundle.putString("key-string", searchKey);
        fragment.setArguments(bundle);

        return fragment;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();

        // Without arguments the defaults stay: type 1, sort 0, empty key.
        if (bundle != null) {
            mType = bundle.getInt("key-int");
            mSortId = bundle.getInt("key-other");
            mSearchKey = bundle.getString("key-string");
        }


        // The adapter is built over the base class's list field; the price edit below writes into
        // that list by position and then notifies this adapter.
        mProductAdapter = new ProductAdapter(getActivity(), list);
        mProductAdapter.setModifyProductListener(new ProductAdapter.ModifyProductListener() {
            @Override
            public void addSubProduct(int status, String goodsId) {

                RequestParem request = RequestParemUtils.getAddSubProduct(status, goodsId);

                // Success calls onRefresh to reload the list, since a status change can move the
                // product out of the current filter.
                request(request, new LdingDialogRequestListner<String>(String.class) {
                    @Override
                    public boolean onSuccess(String result) throws Exception {
                        onRefresh();
                        return super.onSuccess(result);
                    }
                });
            }

            @Override
            public void editPrice(final String price, String goodsId, final int position) {

                RequestParem request = RequestParemUtils.getmodifyProductPrice(price, goodsId);

                request(request, new LdingDialogRequestListner<String>(String.class) {
                    @Override
                    public boolean onSuccess(String result) throws Exception {
                        // Only the edited row is patched; the price string is parsed as a float,
                        // so "12.5" becomes 12.5f, and a non-numeric string throws inside
                        // onSuccess.
                        list.get(position).setPrice(Float.parseFloat(price));
                        mProductAdapter.notifyDataSetChanged();
                        return super.onSuccess(result);
                    }

                    @Override
                    public void onEnd(final ResultMessage msg) {
                        super.onEnd(msg);
                        AlyToast.show(msg.getMessage());
                    }
                });

            }
        });
    }


    @Override
    public OldBaseRecyclerViewAdapter<ProductAdapter.ViewHolder, SaleGoodsBean> getOldAdapter() {
        return mProductAdapter;
    }


    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    @Override
    public RequestParem getRequestParem() {
        return RequestParemUtils.getETProductList(mType, mSortId, mSearchKey);
    }

    @Override
    public Class<EarthTempleProductListData> getDataClass() {
        return EarthTempleProductListData.class;
    }

    /**
     * No row click handling; rows act only through the adapter's listener.
     */
    @Override
    public OnRecyclerViewItemClickListener getOnItemClickListener() {
        return null;
    }

    /**
     * Pull-down refresh and pull-up loading are both enabled.
     */
    @Override
    public boolean isPullDown() {
        return true;
    }

    @Override
    public boolean isPullUp() {
        return true;
    }
}
