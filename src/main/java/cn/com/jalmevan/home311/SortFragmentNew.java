/*
 * Lets the user reorder entries passed in as JSON and saves the new order through
 * BuyIconUtil.saveBuyIcon, with no network request. onCreate parses the "key-string" argument into
 * the shared list. initView attaches the drag helper and an adapter over that same list. The 完成
 * button reads the business codes in their dragged order.
 */
package cn.com.jalmevan.home311;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.buytab.BuyIconUtil;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.model.buy.BuyHomeBean;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.toast.AlyToast;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SortFragmentNew extends BaseFragment {
    private RecyclerView recyclerView;
    private ItemTouchHelper itemTouchHelper;
    private CommonAdapter commonAdapter;
    /**
     * Shared by the adapter and the drag callback, and filled in place in onCreate so it stays the
     * same instance.
     */
    private List<BuyHomeBean> list = new ArrayList<>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (bundle != null) {
            // Without this argument, the list stays empty and the screen shows no rows.
            String buyBean = bundle.getString("key-string");
            if (buyBean != null) {
                try {
                    // The TypeToken keeps the element type, so each entry becomes a BuyHomeBean.
                    List<BuyHomeBean> buyBeans = Constant.gson.fromJson(buyBean,
                            new TypeToken<List<BuyHomeBean>>() {
                            }.getType());
                    if (buyBeans != null) {
                        this.list.clear();
                        this.list.addAll(buyBeans);
                        // 末项为类型"1"时不参与排序
                        if (!NoNullUtils.isEmptyOrNull(this.list)) {
                            // Only the last entry is checked. With entries A, B and C, where C's
                            // business type is "1", C is dropped and the saved order holds only A
                            // and B.
                            BuyHomeBean processing = this.list.get(this.list.size() - 1);
                            if ("1".equals(processing.getBusinessType())) {
                                this.list.remove(this.list.size() - 1);
                            }
                        }
                    }
                } catch (Exception e) {
                    // A JSON parse failure is thrown before the list is touched, so the list stays
                    // empty.
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sort_fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            //设置滑动类型标记
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;//列表类型的拖拽
                int swipeFlags = 0; //列表类型的侧滑
                // Only vertical dragging is allowed, and swiping is off, which is why onSwiped is
                // empty.
                return makeMovementFlags(dragFlags, swipeFlags);
            }

            //拖拽 交换数据
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {

                int fromPosition = viewHolder.getAdapterPosition();
                int toPosition = target.getAdapterPosition();
                // Uses the same stepwise swap as SortFragment. Dragging from 3 to 0 swaps 3 with
                // 2, then 2 with 1, then 1 with 0.
                if (fromPosition < toPosition) {
                    for (int i = fromPosition; i < toPosition; i++) {
                        Collections.swap(list, i, i + 1);
                    }
                } else {
                    for (int i = fromPosition; i > toPosition; i--) {
                        Collections.swap(list, i, i - 1);
                    }
                }

                commonAdapter.notifyItemMoved(fromPosition, toPosition);
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            }


            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                    // Rows built by CommonAdapter are ViewHolder instances and get the gray
                    // drawable on their layout_sort view. Any other holder gets a light gray item
                    // background instead.
                    if (viewHolder instanceof ViewHolder) {
                        ((ViewHolder) viewHolder).setBackgroundRes(R.id.layout_sort, R.drawable.home_icon_sort_bg_gray);
                    } else {
                        viewHolder.itemView.setBackgroundColor(Color.LTGRAY);//设置选择viewholder背景颜色
                    }
                }
                super.onSelectedChanged(viewHolder, actionState);
            }

            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                // Restores the normal drawable, or white for other holders, once the drag ends.
                if (viewHolder instanceof ViewHolder) {
                    ((ViewHolder) viewHolder).setBackgroundRes(R.id.layout_sort, R.drawable.home_icon_sort_bg);
                } else {
                    viewHolder.itemView.setBackgroundColor(Color.WHITE);//释放viewholder时设置背景颜色
                }
            }

        });

        itemTouchHelper.attachToRecyclerView(recyclerView);

        //适配器
        recyclerView.setAdapter(commonAdapter =
                new CommonAdapter<BuyHomeBean>(mActivity, R.layout.item_sort, list) {
                    @Override
                    public void convert(ViewHolder holder, BuyHomeBean homeNavigation) {
                        // Sets the item background to transparent on every bind, so a recycled row
                        // does not keep an earlier background.
                        holder.getItemView().setBackgroundResource(R.color.transparent);
                        if (homeNavigation != null) {
                            if (!TextUtils.isEmpty(homeNavigation.getTitle())) {
                                holder.setText(R.id.tvText, homeNavigation.getTitle());
                            }
                            if (!TextUtils.isEmpty(homeNavigation.getIcon())) {
                                LoadImgUtils.loadImage((ImageView) holder.getView(R.id.imgIcon), homeNavigation.getIcon());
                            }
                        }
                    }
                });
    }


    @Override
    public void initToolBar() {
        setCenter("调整顺序");
        setLeft("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishFragment();
            }
        });
        setRight("完成", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                List<String> sortList = new ArrayList<>();

                // Collects business codes in the current dragged order. An entry dropped in
                // onCreate is not included.
                for (int i = 0; i < list.size(); i++) {
                    sortList.add(list.get(i).getBusinessCode());
                }
                // Saving, the success toast and closing all happen straight away, with no response
                // to wait on.
                BuyIconUtil.saveBuyIcon(sortList);
                AlyToast.show("修改成功");
                finishFragmentWithResult();
            }
        });
    }

}
