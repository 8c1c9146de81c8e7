/*
 * Loads one WestManHallBean from the network and lays its non-empty parts out in a RecyclerView as
 * titled sections, or shows an empty view when the reply reports itself empty. initView looks up
 * the views, builds a text whose clickable tail opens the jump URL of the loaded bean, starts the
 * request through getWestMan, and sets the click handlers for joining and for the web page. The
 * reply is kept in mWestManHallBean so the link can read it later, and the link does nothing until
 * a request has succeeded. A failed request shows its message as a toast.
 */
package cn.com.jalmevan.takeout.main;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.env.UrlAddress;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.takeout.main.bean.WestManHallBean;
import cn.com.jalmevan.takeout.util.TakeoutJumpUtils;
import cn.com.jalmevan.takeout.util.TakeoutRequestParamUtils;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.ArrayList;
import java.util.List;

public class WestManHallFragment extends BaseFragment {
    private RecyclerView recyclerView;
    /**
     * Made visible when the reply reports itself empty; in that case no new adapter is set, so the
     * list keeps whatever it showed before.
     */
    private LinearLayout emptyLayout;
    private LinearLayout joinLayout;
    private TextView tvMore;
    private TextView tvCeo;


    /**
     * Sets the title and a back button that calls finishAll, and paints the banner and the system
     * bar the same yellow (parseColor reads hex without regard to case, so both strings give one
     * color).
     */
    @Override
    public void initToolBar() {
        super.initToolBar();
        topBanner.setCenterText("西游侠大厅");
        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });
        topBanner.setBackColor(Color.parseColor("#ffdf00"));
        mActivity.setSystemBar(false, true, Color.parseColor("#FFDF00"));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_westmanhall;
    }

    /**
     * The view lookups run before getWestMan because the request callback writes to emptyLayout
     * and recyclerView; the layout manager is set here so the adapter made later in onSuccess can
     * lay out.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        emptyLayout = (LinearLayout) findViewById(R.id.emptyLayout);
        joinLayout = (LinearLayout) findViewById(R.id.joinLayout);
        tvMore = (TextView) findViewById(R.id.tvMore);
        tvCeo = (TextView) findViewById(R.id.tvCeo);
        // The span below is placed by counting back from the end, so if this text changes, the
        // link tail and the count of 15 must be changed together.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("报完名后，会有专业导员与你联系，手把手协助你建设校园本地O2O服务，协助上线学校食堂等店铺，业务系统培训等   点击了解更多 校内订餐学校案例");
        // the last 15 characters form the clickable link
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // mWestManHallBean stays null until a request succeeds, so taps before then, or
                // with an empty jump URL, open nothing.
                if (mWestManHallBean != null && !TextUtils.isEmpty(mWestManHallBean.getJump_url())) {
                    TakeoutJumpUtils.toWebViewActivity(mActivity, mWestManHallBean.getJump_url(), "案例直通车");
                }
            }

            // Replaces the default link look with blue text and no underline.
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
                ds.setColor(Color.parseColor("#4A90E2"));

            }
        }, spannableStringBuilder.length() - 15, spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvMore.setText(spannableStringBuilder);
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan, and the
        // link would not respond.
        tvMore.setMovementMethod(LinkMovementMethod.getInstance());

        getWestMan();
        joinLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TakeoutJumpUtils.toJoinActivity(mActivity);
            }
        });
        tvCeo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toWebViewActivity(mActivity,UrlAddress.WESTMAN, "报名校园CEO");
            }
        });

    }

    /**
     * Holds the last successful reply; read by the link's click handler set up in initView.
     */
    private WestManHallBean mWestManHallBean;

    /**
     * Sends the request built by TakeoutRequestParamUtils through IonNetInterface; the listener
     * parses the reply into a WestManHallBean and calls back onSuccess and onEnd.
     */
    private void getWestMan() {
        RequestParem requestParem = TakeoutRequestParamUtils.getWestMan();
        IonNetInterface.get().doRequest(requestParem, new RequestListner<WestManHallBean>(WestManHallBean.class) {
            @Override
            public boolean onSuccess(final WestManHallBean westManHallBean) throws Exception {
                // Stored before the empty check so the link can use the jump URL even when no
                // sections are shown.
                mWestManHallBean = westManHallBean;
                if (westManHallBean.isEmpty()) {
                    emptyLayout.setVisibility(View.VISIBLE);
                } else {
                    emptyLayout.setVisibility(View.GONE);
                    // Builds a flat list in which each present part adds two items: a title item
                    // made with code 5 and a text, then a content item holding that part. For
                    // example, a reply with a non-empty west list and a work description, but no
                    // pictures or bonus, gives four items: title, list, title, work text.
                    List<WestManHallBean> data = new ArrayList();
                    if (westManHallBean != null) {
                        // Parts that are null or empty add nothing, so a missing part drops its
                        // heading too instead of showing an empty section.
                        if (westManHallBean.getWestList() != null && westManHallBean.getWestList().size() != 0) {
                            data.add(new WestManHallBean(5, "本校明星西游侠"));
                            data.add(new WestManHallBean(4, westManHallBean.getWestList()));
                        }

                        if (westManHallBean.getPicList() != null && westManHallBean.getPicList().size() != 0) {
                            data.add(new WestManHallBean(5, "西游侠的日常活动"));
                            // The picture, bonus and work items are made with a code and then get
                            // only their one part copied on, while the west list goes straight
                            // into the constructor.
                            WestManHallBean westPicBean = new WestManHallBean(1);
                            List picList = westManHallBean.getPicList();
                            westPicBean.setPicList(picList);
                            data.add(westPicBean);
                        }

                        if(westManHallBean.getBonus()!=null && westManHallBean.getBonus().size()!=0)
                        {
                            data.add(new WestManHallBean(5,"西游侠的福利"));
                            WestManHallBean westBonuBean = new WestManHallBean(2);
                            List bonus = westManHallBean.getBonus();
                            westBonuBean.setBonus(bonus);
                            data.add(westBonuBean);
                        }

                        if (!TextUtils.isEmpty(westManHallBean.getWorkDesc())){
                            data.add(new WestManHallBean(5, "西游侠都干啥"));
                            WestManHallBean westWorkBean = new WestManHallBean(3);
                            westWorkBean.setWorkDesc(westManHallBean.getWorkDesc());
                            data.add(westWorkBean);
                        }
                    }
                    // A new adapter is made on every successful reply and replaces any earlier
                    // one.
                    WestManHallAdapter adapter = new WestManHallAdapter(mActivity,data);
                    recyclerView.setAdapter(adapter);
                }
                // Hands the return value to RequestListner's own onSuccess so its handling still
                // runs.
                return super.onSuccess(westManHallBean);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                if (!resultMessage.isSuccess()) {
                    AlyToast.show(resultMessage.getMessage());
                }
            }
        });
    }


}
