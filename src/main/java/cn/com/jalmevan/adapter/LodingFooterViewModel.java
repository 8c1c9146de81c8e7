/*
 * Drives a one-item load-more footer for a list: the footer's state doubles as its view type and
 * picks both layout and holder. When the normal-state footer is bound, it posts a switch to
 * loading and fires the OnLoadMoreLisentner; with no listener it posts a switch to no-more
 * instead. Callers report the load's outcome through setState, and the error footer retries when
 * tapped.
 */
package cn.com.jalmevan.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.widget.loadview.AppProgressBar;

/**
 * Footer states: 1 loading, 2 no more, 3 error, 4 normal, 5 no request.
 */
public class LodingFooterViewModel extends ViewModle<Footer> {

    /**
     * The single data item; setData in the constructor makes it item 0, which setState mutates and
     * then redraws.
     */
    private Footer footer = new Footer();
    private OnLoadMoreLisentner onLoadMoreLisentner;
    /**
     * Taken from the parent in onCreateViewHolder; postSetState dereferences it, so nothing can be
     * posted before a holder has been created.
     */
    private RecyclerView recyclerView;

    public LodingFooterViewModel() {
        super();
        setData(footer);
    }

    /**
     * State 5 stores 4 without notifying, so the visible footer is not redrawn, and a later bind
     * of the normal layout starts a load. Any other state is stored and item 0 is redrawn; for
     * example, setState(3) rebinds it as the error footer.
     */
    public void setState(int state) {
        if (state == 5) {
            footer.setState(4);
        } else {
            footer.setState(state);
            notifyItemChanged(0);
        }
    }

    @Override
    public BaseViewHolder<Footer> onCreateViewHolder(ViewGroup parent, final int viewType) {
        if (recyclerView == null) {
            recyclerView = (RecyclerView) parent;
        }
        View header = getItemView(parent, viewType);
        // Type 1 gets an animated progress bar and type 3 retries on click; types 2, 4 and any
        // other get a plain holder.
        switch (viewType) {
            case 1:
                return new LodingViewHolder(header);
            case 3:
                return new ErrorViewHolder(header);
            default:
                return new BaseViewHolder<Footer>(header) {
                    @Override
                    protected void onBindData(Footer data, int dataPosition, int layoutPosition) {
                        // Binding the normal footer means it has been laid out at the list end, so
                        // loading starts here; other types go to the subclass hook.
                        if (viewType == 4) {
                            loadData();
                        } else {
                            onBindOtherTypeData(this, viewType, data, dataPosition, layoutPosition);
                        }
                    }
                };
        }
    }

    @Override
    public int getLayoutId(int viewType) {
        switch (viewType) {
            case 3:
                return R.layout.a_test_item_fail;
            case 1:
                return R.layout.a_test_item_loding;
            case 2:
                return R.layout.a_test_item_no_more;
            case 4:
            case 5:
                return R.layout.a_test_item_normal;
        }
        // Unknown types, including 0 for a missing item, fall back to the no-more layout.
        return R.layout.a_test_item_no_more;
    }

    @Override
    public int getItemViewType(int dataPosition) {
        if (getItem(dataPosition) == null) {
            return 0;
        }
        return getItem(dataPosition).getState();
    }


    protected void onBindOtherTypeData(BaseViewHolder baseViewHolder, int viewType, Footer data, int dataPosition, int layoutPosition) {

    }

    /**
     * Without a listener there is nothing to load, so the footer goes straight to no-more (2);
     * otherwise it shows loading (1) before calling out.
     */
    private void loadData() {
        if (onLoadMoreLisentner == null) {
            postSetState(2);
        } else {
            postSetState(1);
            onLoadMoreLisentner.onLoadMore();
        }
    }


    /**
     * Posting defers setState, and with it notifyItemChanged, until the current bind or click has
     * finished, because RecyclerView rejects change notifications made while it is computing a
     * layout.
     */
    private void postSetState(final int state) {
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                setState(state);
            }
        });
    }

    public void setOnLoadMoreLisentner(OnLoadMoreLisentner onLoadMoreLisentner) {
        this.onLoadMoreLisentner = onLoadMoreLisentner;
    }

    @Override
    public int getSpanCount() {
        return 1;
    }

    private class LodingViewHolder extends BaseViewHolder<Footer> {

        private AppProgressBar appProgressBar;

        public LodingViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void onBindData(Footer data, int dataPosition, int layoutPosition) {
            // The bar is looked up at bind time; before that it is null, and attach skips the
            // animation.
            appProgressBar = (AppProgressBar) getView(R.id.app_progress);
        }

        @Override
        public void onAttachedToWindow() {
            // The animation runs only while the footer is attached, so scrolling it away stops the
            // bar.
            super.onAttachedToWindow();
            if (appProgressBar != null) {
                appProgressBar.startAnimation();
            }
        }

        @Override
        public void onDetachedFromWindow() {
            super.onDetachedFromWindow();
            if (appProgressBar != null) {
                appProgressBar.stopAnimation();
            }
        }
    }

    private class ErrorViewHolder extends BaseViewHolder<Footer> {

        public ErrorViewHolder(View itemView) {
            super(itemView);
        }


        @Override
        protected void onBindData(Footer data, int dataPosition, int layoutPosition) {
            // Each bind installs a fresh listener; a tap reruns loadData, which turns the error
            // footer back into loading or no-more.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadData();
                }
            });
        }
    }

}
