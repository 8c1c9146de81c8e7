/*
 * Shows a paged LifeTrack list with pull-down refresh and pull-up loading, limited to a feed type
 * and a date when the arguments bundle carries them. With no date, the top bar opens a category
 * filter panel and a calendar panel. Only one panel shows at a time: opening one hides the other
 * first and waits DELAY ms. Choosing a new filter reloads from the first page and rolls back the
 * page state and feed type if that load fails. Picking a calendar day opens a separate result
 * screen. A long press asks for confirmation and then deletes through LifeTrackPresenter, which
 * reports back through the IView callbacks.
 */
package cn.com.jalmevan.usercenter.life;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BasePullRecyclerViewFragment;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.usercenter.UcRequestParemUtils;
import cn.com.jalmevan.usercenter.life.calendar.CalendarLayout;
import cn.com.jalmevan.usercenter.life.calendar.Data;
import cn.com.jalmevan.usercenter.life.fliter.LifeTrackFliter;
import cn.com.jalmevan.usercenter.life.fliter.LifeTrackFliterLayout;
import cn.com.jalmevan.usercenter.model.life.LifeTrack;
import cn.com.jalmevan.usercenter.model.life.LifeTrackData;
import cn.com.jalmevan.usercenter.track.fliter.BaseFliterLayout;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.dialog.CstDialog;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemLongClickListener;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.jalmevan.widget.topbanner.CstTopBanner;

/**
 * @Title: LifeTrackFragment
 * @desc: View
 */
public class LifeTrackFragment extends BasePullRecyclerViewFragment<LifeTrackData, LifeTrack> implements ILifeTrackContract.IView, BaseFliterLayout.OnActionListener<LifeTrackFliter>, View.OnClickListener, CalendarLayout.OnClickSureListener, CstDialog.CstDialogOnClickListener {
    /**
     * Date string from the arguments. When it is present, the screen shows that day's results, and
     * the date is sent with every list request.
     */
    private String date;
    /**
     * True when a date was passed in, even an empty one. It turns off the filter and calendar
     * wiring, the header row and the title arrow.
     */
    private boolean isResult;
    private CalendarLayout calendarLayout;
    /**
     * The title arrow's animations are created only when there is no date, so on a result screen
     * both stay null.
     */
    private Animation downAnim;
    private Animation upAnim;
    private LifeTrackFliterLayout fliterLayout;
    private CstTopBanner toolBar;
    private ImageView topImg;
    private TextView title;
    /**
     * Milliseconds used both as the arrow rotation length and as the wait between hiding one panel
     * and showing the other.
     */
    private final int DELAY = 300;
    private TextView zm;
    private TextView counp;
    private TextView score;
    /**
     * Created at the end of initView. The two onClickSure handlers check it for null before use.
     */
    private ILifeTrackContract.IPresenter presenter;
    /**
     * Id of the entry picked by the last long press. It is sent when the dialog is confirmed and
     * cleared after either delete outcome.
     */
    private String delId;
    /**
     * Built on the first showDelDialog call and reused afterwards.
     */
    private CstDialog delDialog;
    @Override
    public void initToolBar() {
                    removeTopbanner();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.usercenter_life_track_fragment;
    }

    @Override
    protected void initView(Bundle b) {
        // Arguments come from the inherited bundle field. A feed type of 0 is stored as null, the
        // same no-filter value that onClickSure turns back into 0.
        if (bundle != null) {
            feedType = bundle.getInt("key-int");
            if (feedType == 0) {
                feedType = null;
            }
            date = bundle.getString("key-string");
            isResult = date != null;
        }
        calendarLayout = (CalendarLayout) findViewById(R.id.uc_life_track_calendar);
        toolBar = (CstTopBanner) findViewById(R.id.uc_life_track_toolbar);
        fliterLayout = (LifeTrackFliterLayout) findViewById(R.id.uc_life_track_fliter_layout);
        layout_2 = (RelativeLayout) findViewById(cn.com.comlibs.R.id.pull_layout);
        if (layout_2 != null && fliterLayout != null) {
            fliterLayout.setOnActionListener(this);
            // Tapping the filter layout closes the panel when hideIfShown reports it was open;
            // otherwise the tap backs out of the activity.
            fliterLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!fliterLayout.hideIfShown()) {
                        getActivity().onBackPressed();
                    }
                }
            });
        }

        if (toolBar != null) {
            View centerView = View.inflate(getActivity(), R.layout.usercenter_track_top_center_layout, null);
            toolBar.addToCenter(centerView);
            topImg = (ImageView) centerView.findViewById(R.id.uc_track_top_center_img);
            title = (TextView) centerView.findViewById(R.id.uc_track_top_center_text);
            toolBar.setLeft(R.drawable.icon_back, null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The back arrow closes an open filter panel first. Only when nothing was
                    // hidden does it go back, and if fliterLayout is null it does nothing.
                    if(fliterLayout!=null&&!fliterLayout.hideIfShown()){
                        getActivity().onBackPressed();
                    }
                }
            });
            // On a result screen the title is the date, the arrow is hidden, and no filter or
            // calendar handlers are attached.
            if (isResult) {
                setTopTitle(date);
                NoNullUtils.setVisible(topImg, false);
            } else {

                setTopTitle("全部");
                NoNullUtils.setImageResource(topImg, R.drawable.uc_track_title_flag);
                // Tapping the centre title toggles the category panel, swapping out the calendar
                // first if that is showing.
                centerView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showCategory();
                    }
                });
                // Tapping the inherited banner layout closes an open filter panel and turns the
                // arrow back down; when the panel is already closed, nothing happens.
                NoNullUtils.setOnClickListener(topBanner.getLayout(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (fliterLayout != null) {
                            if (fliterLayout.hideIfShown()) {
                                fliterLayout.onClickOther();
                                NoNullUtils.startAnimation(topImg, downAnim);
                            }
                        }
                    }
                });
                toolBar.setRight(R.drawable.uc_calendar, null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showCalendar();
                    }
                });

                // Both rotations pivot on the arrow's centre. upAnim turns it 0 to 180 degrees and
                // downAnim 180 to 360. Because of fill-after, each keeps its end angle, so the
                // arrow points up or down between taps.
                upAnim = new RotateAnimation(0f, 180f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                downAnim = new RotateAnimation(180f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                upAnim.setFillAfter(true);
                upAnim.setDuration(DELAY);
                downAnim.setFillAfter(true);
                downAnim.setDuration(DELAY);
                // The calendar confirm listener is only set on the unfiltered screen, which is the
                // only one with a calendar button.
                if (calendarLayout != null) {
                    calendarLayout.setOnClickSureListener(this);
                }
            }


        }

        super.initView(bundle);

        // The presenter holds this fragment as its IView and calls back into it for the wait
        // dialog and delete results.
        presenter = new LifeTrackPresenter(this);
    }

    private void setTopTitle(String text) {
        NoNullUtils.setText(title, text);

    }

    @Override
    protected void addHeaderFooterView() {
        super.addHeaderFooterView();
        // Only the unfiltered screen gets the header with the three count fields. On a result
        // screen zm, counp and score stay null, and the setters pass them as such to
        // NoNullUtils.setText.
        if (!isResult) {
            View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.usercenter_life_track_header_layout, null);
            // Stretches the header view to Constant.SCREEN_WIDTH. The cast requires that view's
            // parent to give it LinearLayout parameters.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) headerView.findViewById(R.id.uc_life_track_header_shame).getLayoutParams();
            if (layoutParams != null) {
                layoutParams.width = Constant.SCREEN_WIDTH;
            }
            zm = (TextView) headerView.findViewById(R.id.uc_life_track_header_zm);
            counp = (TextView) headerView.findViewById(R.id.uc_life_track_header_counp);
            score = (TextView) headerView.findViewById(R.id.uc_life_track_header_score);
            // All three header tiles route their clicks to this fragment's onClick.
            NoNullUtils.setOnClickListener(headerView.findViewById(R.id.uc_life_track_header_zm_layout), this);
            NoNullUtils.setOnClickListener(headerView.findViewById(R.id.uc_life_track_header_counp_layout), this);
            NoNullUtils.setOnClickListener(headerView.findViewById(R.id.uc_life_track_header_score_layout), this);
            addHeaderView(headerView);
        }
    }

    @Override
    public BaseRecyclerViewAdapter<LifeTrack> getAdapter() {
        // The adapter wraps the inherited list that the base class fills from each LifeTrackData
        // response.
        return new LifeTrackAdapter(getActivity(),list);
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    @Override
    public RequestParem getRequestParem() {
        // Each request carries the current date and feedType. Setting feedType before
        // onAutoPullDown is what makes a filter change load different data.
        return UcRequestParemUtils.getUcLifeTrackList(date,feedType);
    }

    @Override
    public Class<LifeTrackData> getDataClass() {
        return LifeTrackData.class;
    }

    @Override
    public OnRecyclerViewItemClickListener<LifeTrack> getOnItemClickListener() {
        return new OnRecyclerViewItemClickListener<LifeTrack>() {
            @Override
            public void onClick(int position, LifeTrack lifeTrack) {
                // Null items are the spacer rows and do not navigate.
                if(lifeTrack!=null){
                    lifeTrack.jump(getActivity());
                }
            }
        };
    }

    /**
     * If the filter panel was open, it is closed, the arrow turns down, and calendarR opens the
     * calendar DELAY ms later. Otherwise the calendar opens at once.
     */
    @Override
    public void showCalendar() {
        if (fliterLayout != null) {
            if (fliterLayout.hideIfShown()) {
                fliterLayout.onClickOther();
                NoNullUtils.startAnimation(topImg, downAnim);
                fliterLayout.postDelayed(calendarR, DELAY);
                return;
            }
        }

        onShowCalendar();
    }

    private void onShowCalendar() {
        if (calendarLayout != null) {
            calendarLayout.show();
        }
    }

    @Override
    public void showCategory() {
        if (calendarLayout != null) {
            if (calendarLayout.isShow()) {
                calendarLayout.hidden();
                calendarLayout.postDelayed(fliterR, DELAY);
                return;
            }
        }
        onShowCategory();
    }

    private void onShowCategory(){
        // onAction toggles the filter panel. A true result turns the arrow up and false turns it
        // down.
        if (fliterLayout.onAction()) {
            NoNullUtils.startAnimation(topImg, upAnim);
        } else {
            NoNullUtils.startAnimation(topImg, downAnim);
        }
    }

    @Override
    public void setZmNum(String text) {
        NoNullUtils.setText(zm,text);
    }

    @Override
    public void setCounpNum(String text) {
        NoNullUtils.setText(counp,text);
    }

    @Override
    public void setScoreNum(String text) {
        NoNullUtils.setText(score,text);

    }

    @Override
    public void showCalendarNext() {
        if(calendarLayout!=null){
            calendarLayout.showNext();
        }
    }

    @Override
    public void showCalendarLast() {
        if(calendarLayout!=null){
            calendarLayout.showLast();
        }
    }

    /**
     * After a delete, the list reloads through onAutoPullDown and the pending id is cleared.
     */
    @Override
    public void delLifeLifeSucess() {
        AlyToast.show("删除成功");
        onAutoPullDown();
        this.delId = null;
    }

    @Override
    public void delLifeTrackFailure(String err) {
        AlyToast.showWarningToast(err);
        this.delId = null;
    }

    /**
     * startShow and startHidden are the filter layout's callbacks for the arrow when the panel
     * itself starts to open or close.
     */
    @Override
    public void startShow() {
        NoNullUtils.startAnimation(topImg, upAnim);
    }


    @Override
    public void startHidden() {
        NoNullUtils.startAnimation(topImg, downAnim);
    }

    /**
     * Runs when the filter panel has closed, and only a changed position resets anything. The page
     * number returns to the first page, the cursor is cleared, and the old feedType is saved.
     * isChanged is set so onFailure can roll back. Example: moving from position 0 to 2 with a
     * non-null filter sets the title and feedType from it and pulls down. With a null filter, the
     * reset happens but no reload starts.
     */
    @Override
    public void endHidden(int currentPos, LifeTrackFliter currentT, int lastCurrentPos, LifeTrackFliter lastCurrentT) {
        if (currentPos != lastCurrentPos) {
            currentNt = null;
            pageNo = getFirstPageNo();
            isChanged = true;
            lastFeedType = feedType;
            if (currentT != null) {
                setTopTitle(currentT.getFeedName());
                feedType = currentT.getFeedType();
                onAutoPullDown();
            }
        }
    }
    /**
     * True from a filter-driven reset until the next load succeeds or fails.
     */
    private boolean isChanged;
    /**
     * feedType before the last filter change, restored if that reload fails.
     */
    private Integer lastFeedType;
    /**
     * Current filter. Null means no filter, from a 0 argument or before any choice.
     */
    private Integer feedType=null;
    @Override
    protected void onSuccess(LifeTrackData data) {
        super.onSuccess(data);
        // A successful load accepts the new filter, so there is nothing left to roll back.
        isChanged = false;
    }

    @Override
    protected void onFailure(ResultMessage result) {
        super.onFailure(result);
        // A failed load after a filter change restores the saved page number, cursor and feedType,
        // so the next pull loads with the previous filter. The title is not reset.
        if (isChanged) {
            isChanged = false;
            pageNo = lastPageNo;
            currentNt = lastNt;
            feedType = lastFeedType;
        }
    }

    /**
     * Header tiles only show a toast message for now.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();

        if(id==R.id.uc_life_track_header_zm_layout){
            AlyToast.show("去芝麻信用~");
        }else if(id==R.id.uc_life_track_header_counp_layout){
            AlyToast.show("去优惠券~");
        }else if(id==R.id.uc_life_track_header_score_layout){
            AlyToast.show("去我的蟠桃~");
        }
    }

    /**
     * Back first closes the filter panel, then the calendar. It finishes through finishAll only
     * when neither panel was open.
     */
    @Override
    public void onBackPressed() {
        if(fliterLayout!=null){
            if(fliterLayout.hideIfShown()){
                fliterLayout.onClickOther();
                NoNullUtils.startAnimation(topImg, downAnim);
                return;
            }
        }

        if(calendarLayout!=null){
            if(calendarLayout.isShow()){
                calendarLayout.hidden();
                return;
            }
        }

        finishAll();

    }

    @Override
    public void onClickSure(Data currentDay) {
        if(presenter !=null){
            if(currentDay!=null){
                JumpUtils.toLifeTrackFragmentFliterResult(getActivity(),feedType == null ? 0 : feedType,currentDay.getDetail());
            }
        }
    }

    /**
     * Posted by showCalendar so the calendar opens once the filter panel has had DELAY ms to hide.
     */
    private Runnable calendarR = new Runnable() {
        @Override
        public void run() {
           onShowCalendar();
        }
    };

    /**
     * Posted by showCategory so the filter panel toggles once the calendar has had DELAY ms to
     * hide.
     */
    private Runnable fliterR = new Runnable() {
        @Override
        public void run() {
                 onShowCategory();
        }
    };

    @Override
    public void showDelDialog() {
        if(delDialog==null){
            delDialog = new CstDialog(getActivity());
            delDialog.setTitleImitateIos("","确定删除该条轨迹？");
            delDialog.setCstDialogOnClickListener(this);
            delDialog.setCstDialogOnClickListener(this);
        }

        delDialog.show();
    }

    /**
     * Confirming deletes the entry picked by the last long press; the presenter ignores a null or
     * empty id.
     */
    @Override
    public void onClickSure() {
        if(presenter!=null){
            presenter.delLifeTrack(delId);
        }
    }

    /**
     * Cancelling keeps delId, and the next long press overwrites it.
     */
    @Override
    public void onClickCancel() {

    }

    @Override
    protected OnRecyclerViewItemLongClickListener<LifeTrack> getOnItemLongClickListen() {
        return new OnRecyclerViewItemLongClickListener<LifeTrack>() {
            @Override
            public void onLongClick(int position, LifeTrack model) {
                // Spacer rows (null items) cannot be deleted. A real entry's id is stored before
                // the dialog opens, because confirming reads that field.
                if(model!=null){
                    delId = model.getId();
                    showDelDialog();
                }
            }
        };
    }

    /**
     * desc   ：是否支持下拉刷新
     */
    @Override
    public boolean isPullDown() {
        return true;
    }

    /**
     * desc   ：是否支持上拉加载
     */
    @Override
    public boolean isPullUp() {
        return true;
    }


}
