/*
 * Lays out a goods sort bar of three SortView tabs and turns taps on them into a single int rule
 * sent to a SortCallBack. The price and cash-back tabs flip between ascending and descending on
 * repeated taps and report the matching constants. The complex tab selects itself and opens a
 * lazily created ComplexSortPop, whose choice is relayed back and shown as the tab's label.
 * Selecting any tab deselects the other two and resets their arrow modes, and currentSort records
 * the most recent rule.
 */
package cn.com.jalmevan.myshop.widget.sort;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import cn.com.jalmevan.myshop.R;

public class SortGoodsView extends LinearLayout {
    /**
     * These are the rule codes passed to SortCallBack.sort. Codes 0 to 3 come from the price and
     * cash-back tabs, and codes 4 to 6 come from the complex popup.
     */
    public static final int SORT_PRICE_DESC = 0;    //价格，降序
    public static final int SORT_PRICE_ESC = 1;     //价格，升序
    public static final int SORT_MAKE_MONEY_DESC = 2; //返现，降序
    public static final int SORT_MAKE_MONEY_ESC = 3; //返现，升序
    public static final int SORT_COMPLEX = 4; //综合
    public static final int SORT_SALE_NUM = 5; //销量优先
    public static final int SORT_NEW = 6; //新上优先
    /**
     * Starts at SORT_COMPLEX to match defaultSort, and defaultSort itself reports nothing to the
     * callback.
     */
    private int currentSort = SORT_COMPLEX;
    private SortView complexSortView;
    private SortView priceSortView;
    private SortView moneySortView;
    private ComplexSortPop complexSortPop;
    private SortCallBack sortCallBack;

    /**
     * This constructor also runs initView, so a view created in code has its child views bound.
     */
    public SortGoodsView(Context context) {
        super(context);
        initView(context);
    }

    public SortGoodsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.myshop_layout_sort_goods_view, this);
        complexSortView = findViewById(R.id.complexSortView);
        priceSortView = findViewById(R.id.priceSortView);
        moneySortView = findViewById(R.id.moneySortView);
        complexSortView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a switch from another tab reselects this tab, resets the others and
                // re-reports SORT_COMPLEX. Tapping an already selected complex tab just opens the
                // popup again.
                if (!complexSortView.isSelect()) {
                    complexSortView.setSelect(true);
                    priceSortView.setSortMode(SortView.SORT_MODE_NONE);
                    priceSortView.setSelect(false);
                    moneySortView.setSortMode(SortView.SORT_MODE_NONE);
                    moneySortView.setSelect(false);
                    currentSort = SORT_COMPLEX;
                    // Going through the popup keeps its highlight in step with the bar. Because
                    // initComplexPop registers the relay first, this also sends SORT_COMPLEX to
                    // sortCallBack and restores the tab label.
                    setComplexPopSort(SortGoodsView.SORT_COMPLEX);
                }
                showComplexPop();
            }
        });
        priceSortView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (priceSortView.isSelect()) {
                    // For example, the first tap moves the price mode from none to the view's
                    // default ascending mode and reports SORT_PRICE_ESC. The next tap flips it to
                    // descending and reports SORT_PRICE_DESC.
                    priceSortView.changeMode();
                } else {
                    priceSortView.changeMode();
                    priceSortView.setSelect(true);
                    complexSortView.setSelect(false);
                    complexSortView.setSortName("综合排序");
                    moneySortView.setSortMode(SortView.SORT_MODE_NONE);
                    moneySortView.setSelect(false);
                }
                // currentSort is updated only inside this null check, here and in the cash-back
                // handler. It stays unchanged while no callback is registered.
                if (sortCallBack != null) {
                    if (priceSortView.getSortMode() == SortView.SORT_MODE_ESC) {
                        sortCallBack.sort(SORT_PRICE_ESC);
                        currentSort = SORT_PRICE_ESC;
                    } else if (priceSortView.getSortMode() == SortView.SORT_MODE_DESC) {
                        sortCallBack.sort(SORT_PRICE_DESC);
                        currentSort = SORT_PRICE_DESC;
                    }
                }
            }
        });

        moneySortView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (moneySortView.isSelect()) {
                    moneySortView.changeMode();
                } else {
                    complexSortView.setSelect(false);
                    complexSortView.setSortName("综合排序");
                    moneySortView.setSelect(true);
                    moneySortView.changeMode();
                    priceSortView.setSelect(false);
                    // Resetting the price tab to none means its next selection starts again from
                    // the default ascending mode.
                    priceSortView.setSortMode(SortView.SORT_MODE_NONE);
                }
                if (sortCallBack != null) {
                    if (moneySortView.getSortMode() == SortView.SORT_MODE_ESC) {
                        sortCallBack.sort(SORT_MAKE_MONEY_ESC);
                        currentSort = SORT_MAKE_MONEY_ESC;
                    } else if (moneySortView.getSortMode() == SortView.SORT_MODE_DESC) {
                        sortCallBack.sort(SORT_MAKE_MONEY_DESC);
                        currentSort = SORT_MAKE_MONEY_DESC;
                    }
                }
            }
        });
        defaultSort();
    }

    private void defaultSort() {
        complexSortView.setSelect(true);
        priceSortView.setSortMode(SortView.SORT_MODE_NONE);
        priceSortView.setSelect(false);
        moneySortView.setSortMode(SortView.SORT_MODE_NONE);
        moneySortView.setSelect(false);
    }

    /**
     * Creates the popup once and reuses it afterwards. Both showComplexPop and setComplexPopSort
     * call this method, so the relay is registered before the popup is used.
     */
    private void initComplexPop() {
        if (complexSortPop == null) {
            complexSortPop = new ComplexSortPop(getContext());
            complexSortPop.setComplexSortCallBack(new ComplexSortPop.ComplexSortCallBack() {
                @Override
                public void sort(int rule) {
                    if (sortCallBack != null) {
                        sortCallBack.sort(rule);
                    }
                    // Any rule other than the three popup rules is still stored and forwarded, but
                    // leaves the label as it was.
                    currentSort = rule;
                    if (currentSort == SortGoodsView.SORT_COMPLEX) {
                        complexSortView.setSortName("综合排序");
                    } else if (currentSort == SortGoodsView.SORT_SALE_NUM) {
                        complexSortView.setSortName("销量优先");
                    } else if (currentSort == SortGoodsView.SORT_NEW) {
                        complexSortView.setSortName("新品优先");
                    }
                }
            });
        }
    }

    private void showComplexPop() {
        initComplexPop();
        complexSortPop.showAsDropDown(complexSortView);
    }

    private void setComplexPopSort(int rule) {
        initComplexPop();
        complexSortPop.changeSort(rule);
    }

    /**
     * Only hides the cash-back tab. Its listener and its selection state stay in place.
     */
    public void setGoneMoneySort() {
        moneySortView.setVisibility(GONE);
    }

    public void setSortCallBack(SortCallBack sortCallBack) {
        this.sortCallBack = sortCallBack;
    }

    public interface SortCallBack {
        void sort(int rule);
    }

}
