/*
 * Wraps every adapter in MenuAdapter, which puts each row view inside a RowLayout: the row's own
 * view fills the list width, and a strip of buttons sits just past its right edge. onTouchEvent
 * scrolls the touched row left as the finger moves, then on release opens it fully or closes it.
 * The creator fills a fresh SwipeMenu at each bind, and a tapped button reports the row position,
 * the menu and the button index.
 */
package cn.com.jalmevan.kj.com.jalmevan.views.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

/**
 * A list whose rows slide left to show the buttons the menu creator gives each row; a tap on a
 * button reaches the menu item listener with the row's position and the button's index.
 */
public class SwipeMenuListView extends ListView {

    public interface OnMenuItemClickListener {
        void onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private SwipeMenuCreator mMenuCreator;
    private OnMenuItemClickListener mOnMenuItemClickListener;
    private RowLayout mTouchedRow;
    private float mDownX;

    public SwipeMenuListView(Context context) {
        super(context);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMenuCreator(SwipeMenuCreator creator) {
        mMenuCreator = creator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        mOnMenuItemClickListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The list only ever sees the wrapper; a null adapter is passed on as null, so the list
        // can still be cleared.
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                // pointToPosition gives an adapter position, and subtracting the first visible
                // position turns it into a child index: position 12 with first visible 10 is child
                // 2.
                int position = pointToPosition((int) ev.getX(), (int) ev.getY());
                View row = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
                if (mTouchedRow != null && mTouchedRow != row) {
                    mTouchedRow.close();
                }
                mTouchedRow = row instanceof RowLayout ? (RowLayout) row : null;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mTouchedRow != null) {
                    // The offset grows as the finger moves left: down at 300 and now at 180 gives
                    // 120 pixels, which slideTo clamps to the menu width.
                    mTouchedRow.slideTo((int) (mDownX - ev.getX()));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mTouchedRow != null) {
                    mTouchedRow.settle();
                }
                break;
            default:
                break;
        }
        // The event always goes on to ListView, so the list still scrolls and rows still get
        // clicks while a row slides.
        return super.onTouchEvent(ev);
    }

    /** A row: the adapter's view, then the menu buttons beyond its right edge. */
    private class RowLayout extends LinearLayout {
        private final LinearLayout mMenuView;
        private int mMenuWidth;
        private int mPosition;
        private SwipeMenu mMenu;

        RowLayout(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            mMenuView = new LinearLayout(context);
        }

        void bind(View content, final int position) {
            removeAllViews();
            mPosition = position;
            addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            mMenuView.removeAllViews();
            // A fresh menu is made at each bind. Without a creator the menu stays empty, its width
            // is 0 and the row cannot slide.
            mMenu = new SwipeMenu(getContext());
            if (mMenuCreator != null) {
                mMenuCreator.create(mMenu);
            }
            mMenuWidth = 0;
            for (int i = 0; i < mMenu.getMenuItems().size(); i++) {
                SwipeMenuItem item = mMenu.getMenuItems().get(i);
                LinearLayout button = new LinearLayout(getContext());
                button.setGravity(Gravity.CENTER);
                button.setBackground(item.getBackground());
                // An icon of 0 or a null title leaves that part out, so a button shows either one
                // or both.
                if (item.getIcon() != 0) {
                    ImageView icon = new ImageView(getContext());
                    icon.setImageResource(item.getIcon());
                    button.addView(icon);
                }
                if (item.getTitle() != null) {
                    TextView title = new TextView(getContext());
                    title.setText(item.getTitle());
                    button.addView(title);
                }
                final int index = i;
                button.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The row closes before the listener runs. mPosition and mMenu are read at
                        // tap time, so they are those of the last bind.
                        close();
                        if (mOnMenuItemClickListener != null) {
                            mOnMenuItemClickListener.onMenuItemClick(mPosition, mMenu, index);
                        }
                    }
                });
                mMenuView.addView(button, new LinearLayout.LayoutParams(item.getWidth(), ViewGroup.LayoutParams.MATCH_PARENT));
                // The menu width is the sum of the button widths: two default buttons at density
                // 2.0 give 320 pixels.
                mMenuWidth += item.getWidth();
            }
            addView(mMenuView, new LinearLayout.LayoutParams(mMenuWidth, ViewGroup.LayoutParams.MATCH_PARENT));
            scrollTo(0, 0);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            View content = getChildAt(0);
            // The content gets exactly the row's width, and the row takes the content's height, so
            // the menu never widens the row. getChildAt(0) holds the content only after bind has
            // run.
            content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
            mMenuView.measure(MeasureSpec.makeMeasureSpec(mMenuWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(content.getMeasuredHeight(), MeasureSpec.EXACTLY));
            setMeasuredDimension(width, content.getMeasuredHeight());
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            View content = getChildAt(0);
            content.layout(0, 0, r - l, b - t);
            // The menu is laid out just past the right edge. With a width of 1080 and a menu of
            // 320 it spans 1080 to 1400, and a scroll of 320 brings it fully into view.
            mMenuView.layout(r - l, 0, r - l + mMenuWidth, b - t);
        }

        void slideTo(int x) {
            // Clamps to 0..menu width: -50 gives 0, and 500 with a menu of 320 gives 320.
            scrollTo(Math.max(0, Math.min(mMenuWidth, x)), 0);
        }

        void settle() {
            // Opens fully past half the menu width: with a menu of 320, 170 opens to 320 and 150
            // closes to 0.
            scrollTo(getScrollX() > mMenuWidth / 2 ? mMenuWidth : 0, 0);
        }

        void close() {
            scrollTo(0, 0);
        }
    }

    /**
     * Hands every call on to the wrapped adapter except getView and the view types. Observers are
     * registered on the wrapped adapter, so its data changes reach the list.
     */
    private class MenuAdapter implements WrapperListAdapter {
        private final ListAdapter mAdapter;

        MenuAdapter(ListAdapter adapter) {
            mAdapter = adapter;
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return mAdapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is made on each call, and the wrapped adapter always gets a null
            // convertView, so it builds its view anew each time too.
            RowLayout row = new RowLayout(getContext());
            row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            row.bind(mAdapter.getView(position, null, row), position);
            return row;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return mAdapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return mAdapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            mAdapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            mAdapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return mAdapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return mAdapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return mAdapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return mAdapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            // Every row is a RowLayout, so the list sees one view type whatever types the wrapped
            // adapter has.
            return 0;
        }

        @Override
        public int getViewTypeCount() {
            return 1;
        }

        @Override
        public boolean isEmpty() {
            return mAdapter.isEmpty();
        }
    }
}
