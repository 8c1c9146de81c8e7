/*
 * Concrete filter panel for the footprint list, with three options in one grid row, drawn by
 * TrackFliterAdapter.
 */
package cn.com.jalmevan.usercenter.track.fliter;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 足迹filter
 */
public class TrackFilterLayout extends BaseFliterLayout<TrackFliter>{

    public TrackFilterLayout(Context context, OnActionListener onActionListener) {
        super(context, onActionListener);
    }

    public TrackFilterLayout(Context context) {
        super(context);
    }

    public TrackFilterLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TrackFilterLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TrackFilterLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected List<TrackFliter> getList() {
        // The first option carries a null feed type. The others use 101 and 301, the same codes
        // TrackSearchPresenter sets on post and activity results.
        List<TrackFliter> list = new ArrayList<>();

        list.add(new TrackFliter(null, "全部"));
        list.add(new TrackFliter(101, "话题"));
        list.add(new TrackFliter(301, "活动"));
        return list;
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // Span count equals the option count, 3 here, so all options share one row; getList builds
        // a fresh list just to be counted.
        return new GridLayoutManager(getContext(),getList().size());
    }

    @Override
    protected BaseFliterAdapter<TrackFliter> getAdapter() {
        // Called from init after list is assigned, so list is already filled here.
        return new TrackFliterAdapter(getContext(),onClickTrackFliterItemListener,list);
    }
}
