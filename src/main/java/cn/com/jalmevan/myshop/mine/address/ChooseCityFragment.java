/*
 * Lets the user pick a province, then a city, then a district, fetching each level into one
 * RecyclerView. ids and names hold the pick at each level, indexed by depth 0 to 2, and nowDepth
 * says which level the list shows. A tap records the row at nowDepth, then either fetches the next
 * level or, at depth 2, hands all three picks to OnBackCallBack and closes. The list moves to a
 * new depth only when that level's fetch succeeds, so a failed fetch leaves the previous level on
 * screen for another tap.
 */
package cn.com.jalmevan.myshop.mine.address;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.myshop.R;
import cn.com.jalmevan.myshop.mine.bean.AddressBean;
import cn.com.jalmevan.myshop.mine.bean.AreaBean;
import cn.com.jalmevan.myshop.utils.net.RetrofitUtils;
import cn.zalbetix.base.common.activity.BaseDialogFragment;
import cn.zalbetix.base.common.utils.debug.ToastUtils;
import cn.zalbetix.base.common.widget.recyclerview.CommonAdapter;
import cn.zalbetix.base.common.widget.recyclerview.CommonViewHolder;
import cn.zalbetix.base.middle.net.ResultException;
import cn.zalbetix.base.middle.net.observer.BaseNetSingleObserver;

import java.util.List;

/**
 * Bottom picker of province, city and district from the mall's district list, one level at a time
 * in one list, starting at the provinces. The region goes back through OnBackCallBack once a
 * district is picked.
 */
public class ChooseCityFragment extends BaseDialogFragment {

    /**
     * Picked area ids by depth: 0 province, 1 city, 2 district. Slots below the level now shown
     * keep an earlier pick until a later tap overwrites them.
     */
    private final int[] ids = new int[3];
    private final String[] names = new String[3];
    private int nowDepth = 0;
    private CommonAdapter<AreaBean> mAdapter;
    private OnBackCallBack onBackCallBack;

    public interface OnBackCallBack {
        void onback(AddressBean addressBean);
    }

    /** address: the region the caller has now (may be null). */
    public static ChooseCityFragment newInstance(AddressBean address) {
        ChooseCityFragment fragment = new ChooseCityFragment();
        Bundle args = new Bundle();
        args.putSerializable("address", address);
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnBackCallBack(OnBackCallBack onBackCallBack) {
        this.onBackCallBack = onBackCallBack;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.srcbwallet_fragment_choose_address;
    }

    @Override
    protected void initEnterStyle() {
        setEnterStyle(3);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        RecyclerView areaRV = findViewById(R.id.rv_area);
        areaRV.setLayoutManager(new LinearLayoutManager(getActivity()));
        areaRV.setAdapter(mAdapter = new CommonAdapter<AreaBean>(getActivity()) {
            @Override
            public int getLayoutIdByType(int viewType) {
                return R.layout.srcbwallet_item_normal_select;
            }

            @Override
            public void bindData(CommonViewHolder<AreaBean> holder, int position, AreaBean data) {
                holder.setText(R.id.tv_name, data.getName());
                holder.setOnItemClickListener(position, data, new CommonViewHolder.OnItemClickListener<AreaBean>() {
                    @Override
                    public void onItemClick(int position, AreaBean data) {
                        // Writes into the slot of the level now shown, so tapping again at the
                        // same level replaces the earlier pick instead of adding one.
                        ids[nowDepth] = data.getId();
                        names[nowDepth] = data.getName();
                        // Depth 0 or 1 fetches the children of the tapped area. For example,
                        // tapping province 11 at depth 0 calls requestData(1), which asks for
                        // level 2 under parent "11".
                        if (nowDepth < 2) {
                            requestData(nowDepth + 1);
                        } else {
                            if (onBackCallBack != null) {
                                // Built only after a district tap, by which point all three slots
                                // have been written on the way down through the levels.
                                onBackCallBack.onback(new AddressBean(names[0], ids[0], names[1], ids[1], names[2], ids[2]));
                            }
                            dismiss();
                        }
                    }
                });
            }
        });
        // First load shows the provinces at depth 0.
        requestData(0);
    }

    /** The areas of a level (1 provinces, 2 cities, 3 districts) under the one picked above it. */
    private void requestData(final int depth) {
        // Parent id captured when the request is made, so onSuccess can tell whether the pick
        // above has changed since.
        final int parentId = depth == 0 ? 0 : ids[depth - 1];
        // The server level is depth + 1, and the parent id goes as a decimal string, with "0" for
        // the top level.
        RetrofitUtils.getJavaOrderService().getDistrictList(depth + 1, depth == 0 ? "0" : "" + ids[depth - 1])
                .compose(this.<List<AreaBean>>toBindLifecycle())
                .subscribe(new BaseNetSingleObserver<List<AreaBean>>() {
                    @Override
                    public void onSuccess(List<AreaBean> areaBeans) {
                        // Drops a reply whose parent is no longer the current pick above it. If
                        // the user taps another province before the first one's cities arrive, the
                        // older reply is ignored and the later one fills the list.
                        if (depth > 0 && ids[depth - 1] != parentId) {
                            return;
                        }
                        // nowDepth advances only here, so taps made while a fetch is pending still
                        // write to the old level.
                        nowDepth = depth;
                        mAdapter.setList(areaBeans);
                    }

                    @Override
                    public void onException(ResultException e) {
                        ToastUtils.showShortToast(e.getMessage());
                    }
                });
    }
}
