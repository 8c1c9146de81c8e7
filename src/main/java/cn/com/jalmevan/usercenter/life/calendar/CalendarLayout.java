/*
 * Overlay month picker that slides in, lets the user page through months and reports the chosen
 * day. init inflates the layout and wires the arrow buttons to CstCalendar paging. It also starts
 * a background task that builds the month list and hands it to the calendar. The calendar then
 * reports each page change back through onChanged, which updates the title and arrow icons. show
 * makes the view visible and plays the in-animation. hidden plays the out-animation, whose end
 * handler sets GONE and passes the calendar's current selection to OnClickSureListener, so that
 * listener must be set before the animation finishes.
 */
package cn.com.jalmevan.usercenter.life.calendar;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.loadview.AppProgressBar;

import java.util.List;
import java.util.concurrent.Executors;

public class CalendarLayout extends RelativeLayout implements CstCalendarChangeListener<MonthData> {
    private AppProgressBar progressBar;


    private ImageView left;
    private ImageView right;
    private TextView title;
    private View sure;

    private CstCalendar calendar;

    private Animation.AnimationListener inAnimationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {

        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };

    private Animation.AnimationListener outAnimationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        // The view is set to GONE only once the slide-out finishes, so the animation stays
        // visible. The listener then receives calendar.getCurrent(), which is null if no day was
        // tapped.
        @Override
        public void onAnimationEnd(Animation animation) {
            CalendarLayout.this.setVisibility(View.GONE);
            if (onClickSureListener != null && calendar != null) {
                onClickSureListener.onClickSure(calendar.getCurrent());
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };

    private Animation inAnim;
    private Animation outAnim;

    private OnClickSureListener onClickSureListener;

    public void setOnClickSureListener(OnClickSureListener onClickSureListener) {
        this.onClickSureListener = onClickSureListener;
    }

    /**
     * Every constructor runs init, so the layout is inflated however the view is created.
     */
    public CalendarLayout(Context context) {
        super(context);
        init();
    }

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CalendarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public CalendarLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        setBackgroundColor(Color.TRANSPARENT);

        // Inflating into this makes the dialog views children of this layout, which the
        // findViewById calls below depend on.
        LayoutInflater.from(getContext()).inflate(R.layout.usercenter_calendar_dialog, this);

        left = (ImageView) findViewById(R.id.uc_calendar_left_img);
        right = (ImageView) findViewById(R.id.uc_calendar_right_img);
        title = (TextView) findViewById(R.id.uc_calendar_title);
        sure = findViewById(R.id.uc_calendar_sure);

        calendar = (CstCalendar) findViewById(R.id.uc_calendar_calendar);
        progressBar = (AppProgressBar) findViewById(R.id.app_progress);
        if (progressBar != null) {
            // The progress bar stays visible until the background task's onPostExecute hides it.
            progressBar.setInnerVisibility(View.VISIBLE);
        }
        // Each init creates its own single-thread executor for this task. The month list is built
        // off the main thread and delivered to the UI thread in onPostExecute.
        new ApiSimulator().executeOnExecutor(Executors.newSingleThreadExecutor());
        inAnim = AnimationUtils.loadAnimation(getContext(), R.anim.lib_top_in);
        outAnim = AnimationUtils.loadAnimation(getContext(), R.anim.lib_top_out);

        inAnim.setAnimationListener(inAnimationListener);
        outAnim.setAnimationListener(outAnimationListener);

        NoNullUtils.setOnClickListener(findViewById(R.id.uc_calendar_cancle), new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        NoNullUtils.setOnClickListener(findViewById(R.id.uc_calendar_top_layout), new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // The confirm button only starts the out-animation; the selection is delivered when the
        // animation ends.
        NoNullUtils.setOnClickListener(findViewById(R.id.uc_calendar_sure), new OnClickListener() {
            @Override
            public void onClick(View v) {
                hidden();
            }
        });
        NoNullUtils.setOnClickListener(left, new OnClickListener() {
            @Override
            public void onClick(View v) {
                showLast();
            }
        });
        NoNullUtils.setOnClickListener(right, new OnClickListener() {
            @Override
            public void onClick(View v) {
                showNext();
            }
        });
        if (calendar != null) {
            calendar.setChangeListener(this);
        }
    }

    /**
     * Visibility is set before the animation starts so the slide-in can be drawn.
     */
    public void show() {
        setVisibility(View.VISIBLE);
        startAnimation(inAnim);
    }

    /**
     * Visibility is not changed here, so isShow stays true until the out-animation's end handler
     * sets GONE.
     */
    public void hidden() {
        startAnimation(outAnim);
    }

    public void showLast() {
        if (calendar != null) {
            calendar.showLast();
        }
    }

    public void showNext() {
        if (calendar != null) {
            calendar.showNext();
        }
    }

    public boolean isShow() {
        return (getVisibility() == View.VISIBLE);
    }

    private class ApiSimulator extends AsyncTask<Void, Void, List<MonthData>> {

        @Override
        protected List<MonthData> doInBackground(Void... params) {
            // Runs on the executor thread; the resulting list is passed to onPostExecute.
            return CstCalendarUtils.getList(5, 0, true);
        }

        @Override
        protected void onPostExecute(List<MonthData> list) {
            super.onPostExecute(list);
            if (progressBar != null) {
                progressBar.setInnerVisibility(View.GONE);
            }
            if (calendar != null) {
                // Opens the calendar on the last month in the list rather than the first.
                calendar.show(list, list != null ? (list.size() - 1) : 0);
                if (list != null && !list.isEmpty()) {
                    MonthData monthData = list.get(list.size() - 1);
                    if (monthData != null) {
                        // Month M and year Y produce the title "M月Y年". onChanged uses the same
                        // format after each page change.
                        setTitle(monthData.getMonth() + "月" + monthData.getYear() + "年");
                    }
                }
            }
        }
    }

    private void setTitle(String s) {
        NoNullUtils.setText(title, s);
    }

    @Override
    public void onChanged(int position, int total, MonthData monthData) {
        if (monthData != null) {
            setTitle(monthData.getMonth() + "月" + monthData.getYear() + "年");
        }
        if (total > 1) {
            if (position == 0) {
                NoNullUtils.setImageResource(left, R.drawable.uc_calendar_left_gray);
                NoNullUtils.setImageResource(right, R.drawable.uc_calendar_right_black);
            } else if (position == total - 1) {
                NoNullUtils.setImageResource(left, R.drawable.icon_back);
                NoNullUtils.setImageResource(right, R.drawable.uc_calendar_right_gray);
            } else {
                NoNullUtils.setImageResource(left, R.drawable.icon_back);
                NoNullUtils.setImageResource(right, R.drawable.uc_calendar_right_black);
            }
        } else {
            NoNullUtils.setImageResource(left, R.drawable.uc_calendar_left_gray);
            NoNullUtils.setImageResource(right, R.drawable.uc_calendar_right_gray);
        }
    }

    /**
     * Receives the Data last tapped in the calendar, or null if nothing was tapped.
     */
    public interface OnClickSureListener {
        void onClickSure(Data data);
    }
}
