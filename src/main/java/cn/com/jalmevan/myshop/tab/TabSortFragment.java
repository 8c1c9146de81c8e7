/*
 * Shows a two-pane category browser: top-level categories in a vertical list, and the selected
 * one's children in a three-column grid under a banner image. refresh loads every category into
 * allSortList, resets the selection to the first and fills both adapters. Tapping a parent moves
 * index, redraws the highlight and swaps in that category's children. enterType, read from the
 * arguments in onCreate, sets the back and logo buttons and whether taps open add-goods or
 * goods-list screens. initView must run before a response arrives, since the callback uses the
 * adapters and banner view it creates.
 */
package cn.com.jalmevan.myshop.tab;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.bridge.MyShopCoreConstant;
import cn.com.jalmevan.myshop.R;
import cn.com.jalmevan.myshop.main.MainActivity;
import cn.com.jalmevan.myshop.tab.mode.SortBean;
import cn.com.jalmevan.myshop.utils.jump.JumpUtils;
import cn.com.jalmevan.myshop.utils.net.RetrofitUtils;
import cn.zalbetix.base.common.activity.FRouter;
import cn.zalbetix.base.common.image.ImageLoader;
import cn.zalbetix.base.common.widget.TopBar;
import cn.zalbetix.base.common.widget.recyclerview.CommonAdapter;
import cn.zalbetix.base.common.widget.recyclerview.CommonViewHolder;
import cn.zalbetix.base.middle.components.BasePullFragment;
import cn.zalbetix.base.middle.net.observer.BasePullSingleObserver;
import cn.zalbetix.base.middle.umeng.EventCountUtils;

import java.util.ArrayList;
import java.util.List;

public class TabSortFragment extends BasePullFragment {


    private TopBar topBanner;
    /**
     * Both are created in initView: parentAdapter lists top-level categories, childAdapter the
     * children of the category at index.
     */
    private CommonAdapter parentAdapter, childAdapter;

    /**
     * Reset to 0 on every load; parent binding reads it to pick the highlighted row, and clicks
     * use it to pick children from allSortList.
     */
    private int index;//当前选中的parent的下标
    private ImageView bannerView;
    /**
     * Stays 0 without arguments; 1 and 2 show a back button instead of the logo, and only 2 sends
     * taps to the add-goods screens.
     */
    private int enterType;
    /**
     * Copy of the last response; parent clicks look up children here by index.
     */
    private List<SortBean> allSortList = new ArrayList<>();

    @Override
    protected int getContentLayoutId() {
        return R.layout.myshop_fragment_tab_sort;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (bundle != null) {
            enterType = bundle.getInt("enterType");
        }
    }

    @Override
    protected void refresh() {
        // Loads the full category tree with the login token, bound to this fragment's lifecycle;
        // only onNext updates the views.
        RetrofitUtils.getJavaOrderService().getAllSort(MyShopCoreConstant.loginToken)
                .compose(toBindLifecycle())
                .subscribe(new BasePullSingleObserver<List<SortBean>>(this) {
                    @Override
                    public void onNext(List<SortBean> sortList) {
                        // Clearing before adding replaces the data, so repeated loads of five
                        // categories still hold five.
                        allSortList.clear();
                        allSortList.addAll(sortList);

                        // After every reload the selection goes back to the first category,
                        // whatever was chosen before.
                        index = 0;
                        parentAdapter.setList(sortList);
                        // Empty result: no children and no banner, and the return skips get(0),
                        // which would fail on an empty list.
                        if (sortList.isEmpty()) {
                            childAdapter.setList(new ArrayList<SortBean>());
                            bannerView.setVisibility(View.GONE);
                            return;
                        }
                        childAdapter.setList(sortList.get(index).getChildren());
                        // The banner follows the first category's icon: shown when it has a url,
                        // hidden otherwise.
                        if (TextUtils.isEmpty(sortList.get(0).getIconUrl())) {
                            bannerView.setVisibility(View.GONE);
                        } else {
                            ImageLoader.getLoader().loadImage(bannerView, sortList.get(0).getIconUrl());
                            bannerView.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        topBanner = findViewById(R.id.topBanner);

        topBanner.setCenterTextStr("分类").setLeftImage(R.drawable.common_app_icon_back).setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mActivity instanceof MainActivity) {
                    ((MainActivity) mActivity).changeToTabFragment(0);
                }
            }
        }).setBgColor(Color.parseColor("#FFDF00"));

        LinearLayout searchGoodsLL = findViewById(R.id.searchGoodsLL);
        searchGoodsLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FRouter.getInstance().build("/myshop/search").navigation(mActivity);
            }
        });

        ImageView logoIV = findViewById(R.id.logoIV);
        ImageView backIV = findViewById(R.id.backIV);
        // Types 1 and 2 swap the logo for a back button that closes via finishAll; for any other
        // type no back handler is set.
        if (enterType == 1 || enterType == 2) {
            logoIV.setVisibility(View.GONE);
            backIV.setVisibility(View.VISIBLE);
            backIV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishAll();
                }
            });
        }
        findViewById(R.id.allGoodsTV).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 2 opens the add-goods version of the all-goods screen; every other type
                // opens the plain list.
                if (enterType == 2) {
                    JumpUtils.toAllGoodsAddFragment(mActivity);
                } else {
                    JumpUtils.toAllGoodsListFragment(mActivity);
                }
            }
        });

        RecyclerView parentRV = findViewById(R.id.parentRV);
        RecyclerView childRV = findViewById(R.id.childRV);
        parentRV.setLayoutManager(new LinearLayoutManager(mActivity));
        // Starts with no data; refresh supplies the list.
        parentRV.setAdapter(parentAdapter = new CommonAdapter<SortBean>(mActivity, null) {
            @Override
            public int getLayoutIdByType(int viewType) {
                return R.layout.myshop_item_tab_sort_parent;
            }

            @Override
            public void bindData(CommonViewHolder holder, int position, SortBean o) {
                TextView sortNameTV = (TextView) holder.getView(R.id.sortNameTV);
                // Selected row: white background, marker shown, black bold text. Other rows: light
                // grey, no marker, grey regular text. The test reads the field index, so changing
                // it and notifying restyles every row.
                if (index == position) {
                    holder.itemView.setBackgroundColor(Color.WHITE);
                    holder.setVisible(R.id.selectView, true);
                    sortNameTV.setTextColor(Color.parseColor("#000000"));
                    sortNameTV.setTypeface(Typeface.DEFAULT_BOLD);
                } else {
                    holder.itemView.setBackgroundColor(Color.parseColor("#f6f6f6"));
                    holder.setVisible(R.id.selectView, false);
                    sortNameTV.setTextColor(Color.parseColor("#9b9b9b"));
                    sortNameTV.setTypeface(Typeface.DEFAULT);
                }
                holder.setText(R.id.sortNameTV, o.getName());
                holder.setOnItemClickListener(position, o, new CommonViewHolder.OnItemClickListener<SortBean>() {
                    @Override
                    public void onItemClick(int position, SortBean o) {
                        // Notifying after updating index redraws all rows, clearing the old
                        // highlight. The banner and grid then follow the tapped category, e.g.
                        // tapping position 2 shows allSortList.get(2)'s children.
                        index = position;
                        parentAdapter.notifyDataSetChanged();

                        if (TextUtils.isEmpty(o.getIconUrl())) {
                            bannerView.setVisibility(View.GONE);
                        } else {
                            ImageLoader.getLoader().loadImage(bannerView, o.getIconUrl());
                            bannerView.setVisibility(View.VISIBLE);
                        }
                        childAdapter.setList(allSortList.get(index).getChildren());
                        EventCountUtils.onEvent("aly_category_level_1_click", String.valueOf(o.getId()));
                    }
                });
            }
        });

        // Three child categories per row.
        childRV.setLayoutManager(new GridLayoutManager(mActivity, 3));
        childRV.setAdapter(childAdapter = new CommonAdapter<SortBean>(mActivity, null) {
            @Override
            public int getLayoutIdByType(int viewType) {
                return R.layout.myshop_item_tab_sort_child;
            }

            @Override
            public void bindData(CommonViewHolder holder, int position, SortBean o) {
                holder.setText(R.id.sortNameTV, o.getName());
                // Loads the category icon from its url, with the given drawable as placeholder.
                holder.setImageResource(R.id.sortImageIV, o.getIconUrl(), R.drawable.myshop_bg_f2f2f2_radius_43);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the category id as text plus its name; type 2 opens the add-goods
                        // screen, other types the goods list, and every tap is logged with the id.
                        if (enterType == 2) {
                            JumpUtils.toGoodsAddFragment(mActivity, String.valueOf(o.getId()), o.getName());
                        } else {
                            JumpUtils.toGoodsListFragment(mActivity, String.valueOf(o.getId()), o.getName());
                        }
                        EventCountUtils.onEvent("aly_category_level_2_click", String.valueOf(o.getId()));
                    }
                });
            }
        });
        // The banner is a header of the child grid, so it scrolls with the children. bannerView
        // must be assigned here, because refresh and parent clicks both set its image and
        // visibility.
        View headerView = View.inflate(mActivity, R.layout.myshop_header_tab_sort_child, null);
        bannerView = headerView.findViewById(R.id.bannerView);

        childAdapter.addHeaderView(headerView);
    }
}
