/*
 * Lets the user reorder navigation entries by dragging, then submits the new order.
 * initSuccessView sets up the list and starts requestAppHomeNavigation. Its success handler fills
 * the shared list, and fixedList too when isFreshPlanet is set, and then attaches the adapter. The
 * ItemTouchHelper callback swaps items in that same list as rows are dragged. Tapping 完成 turns
 * fixedList followed by list into business keys and sends them through requestSort, which closes
 * the fragment with a result only when the request succeeds.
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
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.model.home.HomeNavigation;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.BaseTagRequestLisenter;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SortFragment extends BaseLodingFragment {
    private RecyclerView recyclerView;
    private ItemTouchHelper itemTouchHelper;
    /**
     * Assigned only in the success handler of requestAppHomeNavigation, not in initSuccessView, so
     * it stays null until the first load succeeds.
     */
    private CommonAdapter commonAdapter;
    /**
     * Holds the draggable entries in display order. The adapter and onMove both work on this one
     * instance, so it is cleared and refilled rather than replaced.
     */
    private List<HomeNavigation> list = new ArrayList<>();

    /**
     * 是否是星球
     */
    boolean isFreshPlanet = false;

    /**
     * 星球模式下前4项固定不参与拖拽
     */
    private List<HomeNavigation> fixedList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bundle comes from the base class. Without one, isFreshPlanet stays false and every entry
        // is draggable.
        if (bundle != null) {
            isFreshPlanet = bundle.getBoolean("key-boolean");
        }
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

                // Fixed entries go first so the submitted order keeps them ahead of the dragged
                // ones. For example, fixed A B C D and dragged F E give A B C D F E.
                if (isFreshPlanet) {
                    for (int i = 0; i < fixedList.size(); i++) {
                        sortList.add(fixedList.get(i).getBusiness());
                    }
                }

                for (int i = 0; i < list.size(); i++) {
                    sortList.add(list.get(i).getBusiness());
                }
                requestSort(sortList);
            }
        });
    }

    private void requestAppHomeNavigation() {
        RequestParem requestParem = RequestParemUtils.getAppHomeNavigation();
        NetInterfaceFactory.getNetInterface().doRequest(requestParem, new BaseTagRequestLisenter<HomeNavigation>(this, HomeNavigation.class) {
            @Override
            public boolean onSuccess(List<HomeNavigation> list) throws Exception {
                // Cleared first so that a reload through onReloadData does not append to the
                // previous results.
                SortFragment.this.list.clear();
                if (isFreshPlanet) {
                    fixedList.clear();
                    // With fewer than four entries, or none, neither list gets anything and the
                    // screen shows no rows. With six entries, indices 0 to 3 go to fixedList and
                    // indices 4 and 5 go to list.
                    if (list != null && list.size() >= 4) {
                        for (int i = 0; i < list.size(); i++) {
                            if (i < 4) {
                                fixedList.add(list.get(i));
                            } else {
                                SortFragment.this.list.add(list.get(i));
                            }
                        }
                    }
                } else {
                    // Outside planet mode every entry is draggable; a null result adds none.
                    if (list != null) {
                        SortFragment.this.list.addAll(list);
                    }
                }

                //适配器
                recyclerView.setAdapter(commonAdapter =
                        new CommonAdapter<HomeNavigation>(mActivity, R.layout.item_sort, SortFragment.this.list) {
                            @Override
                            public void convert(ViewHolder holder, HomeNavigation homeNavigation) {
                                // Binds the title and image of one entry. An empty title or image
                                // leaves that view untouched.
                                if (homeNavigation != null) {
                                    if (!TextUtils.isEmpty(homeNavigation.getTitle())) {
                                        holder.setText(R.id.tvText, homeNavigation.getTitle());
                                    }
                                    if (!TextUtils.isEmpty(homeNavigation.getImage())) {
                                        LoadImgUtils.loadImage((ImageView) holder.getView(R.id.imgIcon), homeNavigation.getImage());
                                    }
                                }
                            }
                        });
                // Returns the base listener's result, after the adapter is already in place.
                return super.onSuccess(list);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                // The success view is shown whether or not the request worked; on failure the
                // server's message is also shown as a toast.
                showSuccessView();
                if (!resultMessage.isSuccess()) {
                    AlyToast.show(resultMessage.getMessage());
                }
            }
        });

    }


    @Override
    protected int getSuccessLayoutId() {
        return R.layout.sort_fragment;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));

        // The load starts before the drag helper is attached; the adapter is set later, when the
        // response arrives.
        requestAppHomeNavigation();

        itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            //设置滑动类型标记
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // Only vertical drags are allowed. The zero swipe mask turns swiping off, which is
                // why onSwiped does nothing.
                int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;//列表类型的拖拽
                int swipeFlags = 0; //列表类型的侧滑
                return makeMovementFlags(dragFlags, swipeFlags);
            }

            //拖拽 交换数据
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {

                int fromPosition = viewHolder.getAdapterPosition();
                int toPosition = target.getAdapterPosition();
                // Moves the item one step at a time so the rows in between shift by one. Dragging
                // from 1 to 3 swaps 1 with 2, then 2 with 3, which leaves the dragged item at 3
                // and the old items 2 and 3 at 1 and 2.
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
                // Returning true tells ItemTouchHelper the move was applied, so it keeps tracking
                // the drag from the new position.
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            }


            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                // Highlights the row when a drag starts. The idle state is skipped because
                // ItemTouchHelper passes a null view holder for it.
                if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                    viewHolder.itemView.setBackgroundColor(Color.LTGRAY);//设置选择viewholder背景颜色
                }
                super.onSelectedChanged(viewHolder, actionState);
            }

            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                // clearView runs when the drag ends, so the row goes back to white here.
                viewHolder.itemView.setBackgroundColor(Color.WHITE);//释放viewholder时设置背景颜色
            }

        });

        itemTouchHelper.attachToRecyclerView(recyclerView);
    }

    @Override
    public void onReloadData() {
        // Retries the same navigation load; onSuccess rebuilds both lists from the fresh result.
        requestAppHomeNavigation();
    }


    /**
     * Sends the ordered business keys collected by the 完成 button.
     */
    private void requestSort(List<String> list) {
        RequestParem requestParem = RequestParemUtils.getSortHome(list);
        NetInterfaceFactory.getNetInterface().doRequest(requestParem, new BaseTagRequestLisenter<String>(this, String.class) {
            @Override
            public boolean onSuccess(String s) throws Exception {
                return super.onSuccess(s);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                showSuccessView();
                if (!resultMessage.isSuccess()) {
                    AlyToast.show(resultMessage.getMessage());
                } else {
                    // Closes with a result only after the server accepts the order. On failure the
                    // user stays on this screen and can tap 完成 again.
                    finishFragmentWithResult();
                }
            }
        });
    }

}
