/*
 * Shows the life-track filter options as a four-column grid: getList builds the fixed option set,
 * getLayoutManager and getAdapter give the base layout its grid and LifeTrackFliterAdapter, and
 * init sizes the view to the number of rows before calling the base init.
 */
package cn.com.jalmevan.usercenter.life.fliter;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.usercenter.track.fliter.BaseFliterAdapter;
import cn.com.jalmevan.usercenter.track.fliter.BaseFliterLayout;

import java.util.ArrayList;
import java.util.List;

public class LifeTrackFliterLayout extends BaseFliterLayout<LifeTrackFliter> {

    /**
     * Used both as the grid span count and as the divisor for the row count.
     */
    private final int ROW_NUM = 4;

    public LifeTrackFliterLayout(Context context) {
        super(context);
    }

    public LifeTrackFliterLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LifeTrackFliterLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LifeTrackFliterLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public LifeTrackFliterLayout(Context context, OnActionListener<LifeTrackFliter> onClickTrackFliterItemListener) {
        super(context, onClickTrackFliterItemListener);
    }

    @Override
    protected void init(Context context) {
        setBackgroundColor(Color.TRANSPARENT);
        // getList builds a fresh list here just to count options; 7 options give 7 / 4 = 1.75,
        // rounded to 2 rows.
        int round = Math.round(getList().size() * 1.0f / ROW_NUM);
        // The height is rows times the q250 dimension.
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, round * getResources().getDimensionPixelOffset(R.dimen.q250)));
        super.init(context);
    }

    @Override
    protected List<LifeTrackFliter> getList() {
        // List order is grid order, filled four to a row.
        List<LifeTrackFliter> list = new ArrayList<>();
        list.add(new LifeTrackFliter(-1, "全部", R.drawable.uc_up_icon));
        list.add(new LifeTrackFliter(10, "俺来买", R.drawable.home_icon_test_buy));
        list.add(new LifeTrackFliter(90, "品牌馆", R.drawable.home_icon_test_ppg));
        list.add(new LifeTrackFliter(60, "西游早餐", R.drawable.home_icon_test_zctz));
        list.add(new LifeTrackFliter(20, "月光宝盒", R.drawable.uc_up_icon));
        list.add(new LifeTrackFliter(80, "蟠桃大厅", R.drawable.home_icon_test_points));
        list.add(new LifeTrackFliter(70, "数码管家", R.drawable.home_icon_test_smbb));
        return list;
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new GridLayoutManager(getContext(), ROW_NUM);
    }

    @Override
    protected BaseFliterAdapter<LifeTrackFliter> getAdapter() {
        // list and onClickTrackFliterItemListener are fields of the base layout.
        return new LifeTrackFliterAdapter(getContext(), onClickTrackFliterItemListener, list);
    }
}
