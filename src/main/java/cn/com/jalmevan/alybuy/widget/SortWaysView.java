/*
 * Shows a row of three sort options, named default, mount and price, and reports the chosen sort
 * to a SortClickListener as an integer code. A tap on an option's layout goes through change.
 * change first repaints all three options in the normal colour, with down arrows on mount and
 * price, and then highlights the tapped one. Mount and price each keep their own direction flag,
 * which picks the arrow and the code and flips after every tap, so repeated taps alternate between
 * the up and down arrows. The codes are 0 for default, 2 and 1 for mount up and down, and 4 and 3
 * for price up and down.
 */
package cn.com.jalmevan.alybuy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.com.jalmevan.R;

public class SortWaysView extends LinearLayout {
    private Context context;


    private CheckedTextView sortDefault;
    private CheckedTextView sortMount;
    private CheckedTextView sortPrice;

    private RelativeLayout sortDefaultLayout;
    private RelativeLayout sortMountLayout;
    private RelativeLayout sortPriceLayout;

    /**
     * Colour resources are read once in init and reused on every repaint.
     */
    private int pressColor;
    private int normalColor;

    private SortClickListener sortClickListener;

    private int tabIndex = -1;
    /**
     * True means the next price tap shows the up arrow and sends 4; neither flag is reset by
     * tapping another option or by reset.
     */
    private boolean tabPriceUp = true;
    private boolean tabMountUp = true;

    public SortWaysView(Context context) {
        super(context);
        init(context);

    }

    public SortWaysView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SortWaysView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        pressColor = context.getResources().getColor(R.color.red_orange_dark);
        normalColor = context.getResources().getColor(R.color.gray_333333);
        initView();
    }

    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.sort_ways_layout,
                this, true);
        // Centres the inflated options vertically within this row.
        setGravity(Gravity.CENTER_VERTICAL);

        sortDefault = (CheckedTextView) findViewById(R.id.sort_default);
        sortMount = (CheckedTextView) findViewById(R.id.sort_mount);
        sortPrice = (CheckedTextView) findViewById(R.id.sort_price);

        sortDefaultLayout = (RelativeLayout) findViewById(R.id.sort_default_layout);
        sortMountLayout = (RelativeLayout) findViewById(R.id.sort_mount_layout);
        sortPriceLayout = (RelativeLayout) findViewById(R.id.sort_price_layout);
        // Taps are taken on the surrounding layouts, not on the text views, so the whole cell is
        // clickable.
        sortPriceLayout.setOnClickListener(onClickListener);
        sortDefaultLayout.setOnClickListener(onClickListener);
        sortMountLayout.setOnClickListener(onClickListener);
    }

    private OnClickListener onClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Each layout id maps to an index for change.
            switch (v.getId()) {
                case R.id.sort_default_layout:
                    change(0);
                    break;
                case R.id.sort_mount_layout:
                    change(1);
                    break;
                case R.id.sort_price_layout:
                    change(2);
                    break;
                // Only the three layouts register this listener, so this branch handles any other
                // id as the default sort.
                default:
                    change(0);
                    break;
            }
        }
    };

    /**
     * index is 0, 1 or 2; any other value only repaints everything as normal and reports nothing.
     */
    private void change(int index) {
        setDefaultBg();
        if (index == 0) {
            sortDefault.setTextColor(pressColor);

            setOnclick(0);
        } else if (index == 1) {
            sortMount.setTextColor(pressColor);

            // Example: the first mount tap shows the up arrow and sends 2, then the flag becomes
            // false; the second tap shows the down arrow and sends 1.
            if (tabMountUp) {
                sortMount.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        context.getResources().getDrawable(R.drawable.arrow_up_press),
                        null);
                setOnclick(2);

            } else {
                sortMount.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        context.getResources().getDrawable(R.drawable.arrow_down_press),
                        null);
                setOnclick(1);
            }
            // The flip comes after the report, so the code sent always matches the arrow just
            // drawn.
            tabMountUp = !tabMountUp;
        } else if (index == 2) {
            sortPrice.setTextColor(pressColor);
            // Same pattern for price: the first tap sends 4 with the up arrow, and the next tap
            // sends 3 with the down arrow.
            if (tabPriceUp) {
                sortPrice.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        context.getResources().getDrawable(R.drawable.arrow_up_press),
                        null);
                setOnclick(4);
            } else {
                sortPrice.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        context.getResources().getDrawable(R.drawable.arrow_down_press),
                        null);
                setOnclick(3);
            }

            tabPriceUp = !tabPriceUp;

        }

    }

    /**
     * set default bg
     */
    private void setDefaultBg() {
        // Mount and price go back to the normal down arrow; the default option has no arrow to
        // reset.
        sortMount.setCompoundDrawablesWithIntrinsicBounds(null, null,
                context.getResources().getDrawable(R.drawable.arrow_down_normal),
                null);
        sortMount.setTextColor(normalColor);
        sortPrice.setCompoundDrawablesWithIntrinsicBounds(null, null,
                context.getResources().getDrawable(R.drawable.arrow_down_normal),
                null);
        sortPrice.setTextColor(normalColor);
        sortDefault.setTextColor(normalColor);
    }

    /**
     * With no listener set, the code is dropped, but the visual change has already happened.
     */
    private void setOnclick(int sort) {
        if (sortClickListener != null) {
            sortClickListener.onClickSortItem(sort);
        }
    }

    public void setSortClickListener(SortClickListener sortClickListener) {
        this.sortClickListener = sortClickListener;
    }

    /**
     * Highlights default and sends code 0 to the listener, just as a tap would; the direction
     * flags keep their values.
     */
    public void reset() {
        change(0);
    }

    /**
     * Receives the sort code from change, one of 0 to 4.
     */
    public interface SortClickListener {
        void onClickSortItem(int sort);
    }

}
