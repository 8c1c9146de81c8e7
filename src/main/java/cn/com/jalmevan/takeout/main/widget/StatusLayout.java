/*
 * Draws an order's progress as a row of stage labels joined by connector views, marking stages
 * with a text colour and a top icon according to a status code and an order type. The constructor
 * inflates the layout into this view and caches each child, and setStatus then recolours, relabels
 * or hides those cached views. setStatus changes only what the given status touches and never
 * restores earlier colours, icons, labels or visibility, so its result depends on the layout's
 * defaults and on any previous call. The drawable field is a scratch slot reused for each icon.
 */
package cn.com.jalmevan.takeout.main.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.utils.NoNullUtils;

public class StatusLayout extends LinearLayout {

    private TextView tvTijiao;
    private TextView tvYishouli;
    private TextView tvPeisongzhong;
    private TextView tvChenggong;
    private LinearLayout pickupLayout;
    private LinearLayout sendLayout;//四步流程
    private TextView tvToPickup;//待自提
    /**
     * view11 and view12 are recoloured only by the pickup flow (orderType 1) and are hidden on
     * cancellation.
     */
    private View view11;
    private View view12;
    /**
     * view2 and view3 are recoloured by the send-flow order types 0 and 3, while view1 and view4
     * change only their visibility, in the cancelled branch.
     */
    private View view1;
    private View view2;
    private View view3;
    private View view4;

    /**
     * Scratch slot: each branch loads an icon into it, sizes it and hands it to one TextView
     * before loading the next, so after setStatus it holds only the last icon set.
     */
    Drawable statusDrawable;
    private TextView tvBottomHint;

    /**
     * Only the XML-inflation constructor exists, so this view is built from a layout file.
     * Inflating with this as parent attaches the children here, which must happen before the
     * findViewById lookups or they would return null.
     */
    public StatusLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.takeout_status_layout, this);
        tvTijiao = (TextView) findViewById(R.id.tvTijiao);
        tvYishouli = (TextView) findViewById(R.id.tvYishouli);
        tvPeisongzhong = (TextView) findViewById(R.id.tvPeisongzhong);
        tvChenggong = (TextView) findViewById(R.id.tvChenggong);

        pickupLayout = (LinearLayout) findViewById(R.id.pickupLayout);
        sendLayout = (LinearLayout) findViewById(R.id.sendLayout);
        tvToPickup = (TextView) findViewById(R.id.tvToPickup);
        view11 = findViewById(R.id.view11);
        view12 = findViewById(R.id.view12);

        view1 = findViewById(R.id.view1);
        view2 = findViewById(R.id.view2);
        view3 = findViewById(R.id.view3);
        view4 = findViewById(R.id.view4);

        tvBottomHint = (TextView) findViewById(R.id.tv_bottom_hint);
    }

    /**
     * Applies bottomHint first, then picks one branch by status and orderType. Example: status
     * 2001 with orderType 0 shows sendLayout, colours connector view2 #979797, dims tvYishouli to
     * #4a4a4a with the black icon, and gives tvPeisongzhong #F2596C with the red icon. Status
     * values missing from the chosen switch, and orderType values other than 0, 1 and 3, change
     * nothing beyond the hint.
     */
    public void setStatus(int status, int orderType, String bottomHint) {
        // When NoNullUtils.isEmpty reports the hint as empty, the view is set to GONE so it takes
        // no room; otherwise it is shown with the hint text.
        if (!NoNullUtils.isEmpty(bottomHint)){
            tvBottomHint.setVisibility(View.VISIBLE);
            tvBottomHint.setText(bottomHint);
        }else{
            tvBottomHint.setVisibility(GONE);
        }

        // Cancellation takes priority over orderType. The middle stages, the pickup label,
        // connectors view1 to view3 and view11 and view12 are hidden, and view4 is shown. The last
        // stage label gets the cancelled text, colour and red icon. sendLayout and pickupLayout
        // keep their current visibility.
        if (status == 9000) {//已取消
            tvYishouli.setVisibility(View.GONE);
            tvPeisongzhong.setVisibility(View.GONE);
            tvToPickup.setVisibility(View.GONE);

            view1.setVisibility(View.GONE);
            view2.setVisibility(View.GONE);
            view3.setVisibility(View.GONE);

            view11.setVisibility(View.GONE);
            view12.setVisibility(View.GONE);

            view4.setVisibility(View.VISIBLE);

            tvChenggong.setText("已取消");
            tvChenggong.setTextColor(Color.parseColor("#F2596C"));
            statusDrawable = getResources().getDrawable(R.drawable.takeout_red_status_icon);// 这里设置图标的大小
            // setCompoundDrawables draws a drawable inside its own bounds. Without setBounds the
            // icon would have empty bounds and not appear, so the same sizing step comes before
            // each setCompoundDrawables call below.
            statusDrawable.setBounds(0, 0, statusDrawable.getMinimumWidth(), statusDrawable.getMinimumHeight());
            tvChenggong.setCompoundDrawables(null, statusDrawable, null, null);
        } else {
            // orderType 0 shows the send flow: tvTijiao, tvYishouli, tvPeisongzhong and
            // tvChenggong.
            if (orderType == 0) {
                sendLayout.setVisibility(View.VISIBLE);
                pickupLayout.setVisibility(View.GONE);
                switch (status) {
                    // 1000 changes only tvTijiao.
                    case 1000:
                        tvTijiao.setTextColor(Color.parseColor("#F2596C"));

                        statusDrawable = getResources().getDrawable(R.drawable.takeout_red_status_icon);// 这里设置图标的大小
                        statusDrawable.setBounds(0, 0, statusDrawable.getMinimumWidth(), statusDrawable.getMinimumHeight());
                        tvTijiao.setCompoundDrawables(null, statusDrawable, null, null);
                        break;
                    // 1001 moves the highlight to tvYishouli. tvTijiao keeps whatever the layout
                    // or a previous call set.
                    case 1001:
                        tvYishouli.setTextColor(Color.parseColor("#F2596C"));

                        statusDrawable = getResources().getDrawable(R.drawable.takeout_red_status_icon);// 这里设置图标的大小
                        statusDrawable.setBounds(0, 0, statusDrawable.getMinimumWidth(), statusDrawable.getMinimumHeight());
                        tvYishouli.setCompoundDrawables(null, statusDrawable, null, null);
                        break;
                    case 2001:
                        view2.setBackgroundColor(Color.parseColor("#979797"));
                        tvYishouli.setTextColor(Color.parseColor("#4a4a4a"));
                        tvPeisongzhong.setTextColor(Color.parseColor("#F2596C"));

                        statusDrawable = getResources().getDrawable(R.drawable.takeout_black_status_icon);// 这里设置图标的大小
                        statusDrawable.setBounds(0, 0, statusDrawable.getMinimumWidth(), statusDrawable.getMinimumHeight());
                        tvYishouli.setCompoundDrawables(null, statusDrawable, null, null);
                        statusDrawable = getResources().getDrawable(R.drawable.takeout_red_status_icon);// 这里设置图标的大小
                        statusDrawable.setBounds(0, 0, statusDrawable.getMinimumWidth(), statusDrawable.getMinimumHeight());
                        tvPeisongzhong.setCompoundDrawables(null, statusDrawable, null, null);
                        break;
                    // 2002 falls through to 3001, so both mark tvChenggong as current. tvYishouli
                    // and tvPeisongzhong are dimmed with the black icon, and both connectors view2
                    // and view3 turn #979797.
                    case 2002:
                    case 3001:
                        view2.setBackgroundColor(Color.parseColor("#979797"));
                        view3.setBackgroundColor(Color.parseColor("#979797"));
                        tvYishouli.setTextColor(Color.parseColor("#4a4a4a"));
                        tvPeisongzhong.setTextColor(Color.parseColor("#4a4a4a"));
                        tvChenggong.setTextColor(Color.parseColor("#F2596C"));

                        statusDrawable = getResources().getDrawable(R.drawable.takeout_black_status_icon);// 这里设置图标的大小
                        statusDrawable.setBounds(0, 0, statusDrawable.getMinimumWidth(), statusDrawable.getMinimumHeight());
                        tvYishouli.setCompoundDrawables(null, statusDrawable, null, null);

                        statusDrawable = getResources().getDrawable(R.drawable.takeout_black_status_icon);// 这里设置图标的大小
                        statusDrawable.setBounds(0, 0, statusDrawable.getMinimumWidth(), statusDrawable.getMinimumHeight());
                        tvPeisongzhong.setCompoundDrawables(null, statusDrawable, null, null);

                        statusDrawable = getResources().getDrawable(R.drawable.takeout_red_status_icon);// 这里设置图标的大小
                        statusDrawable.setBounds(0, 0, statusDrawable.getMinimumWidth(), statusDrawable.getMinimumHeight());
                        tvChenggong.setCompoundDrawables(null, statusDrawable, null, null);
                        break;
                }
            } else if (orderType == 1) {//自提
                sendLayout.setVisibility(View.GONE);
                pickupLayout.setVisibility(View.VISIBLE);
                switch (status) {
                    case 1000:
                        tvTijiao.setTextColor(Color.parseColor("#F2596C"));

                        statusDrawable = getResources().getDrawable(R.drawable.takeout_red_status_icon);// 这里设置图标的大小
                        statusDrawable.setBounds(0, 0, statusDrawable.getMinimumWidth(), statusDrawable.getMinimumHeight());
                        tvTijiao.setCompoundDrawables(null, statusDrawable, null, null);
                        break;
                    case 1001:
                        // Here 1001 greys connector view11 and highlights tvToPickup, not
                        // tvYishouli.
                        view11.setBackgroundColor(Color.parseColor("#979797"));
                        tvToPickup.setTextColor(Color.parseColor("#F2596C"));

                        statusDrawable = getResources().getDrawable(R.drawable.takeout_red_status_icon);// 这里设置图标的大小
                        statusDrawable.setBounds(0, 0, statusDrawable.getMinimumWidth(), statusDrawable.getMinimumHeight());
                        tvToPickup.setCompoundDrawables(null, statusDrawable, null, null);
                        break;
                    // 3001 greys both pickup connectors, dims tvToPickup with the black icon and
                    // highlights tvChenggong.
                    case 3001:
                        view11.setBackgroundColor(Color.parseColor("#979797"));
                        view12.setBackgroundColor(Color.parseColor("#979797"));
                        tvChenggong.setTextColor(Color.parseColor("#F2596C"));
                        tvToPickup.setTextColor(Color.parseColor("#4a4a4a"));

                        statusDrawable = getResources().getDrawable(R.drawable.takeout_red_status_icon);// 这里设置图标的大小
                        statusDrawable.setBounds(0, 0, statusDrawable.getMinimumWidth(), statusDrawable.getMinimumHeight());
                        tvChenggong.setCompoundDrawables(null, statusDrawable, null, null);


                        statusDrawable = getResources().getDrawable(R.drawable.takeout_black_status_icon);// 这里设置图标的大小
                        statusDrawable.setBounds(0, 0, statusDrawable.getMinimumWidth(), statusDrawable.getMinimumHeight());
                        tvToPickup.setCompoundDrawables(null, statusDrawable, null, null);
                        break;
                }
            } else if (orderType == 3) {
                sendLayout.setVisibility(View.VISIBLE);
                pickupLayout.setVisibility(View.GONE);

                tvYishouli.setText("备餐中");
                tvPeisongzhong.setText("待领取");
                tvChenggong.setText("已完成");
                switch (status) {
                    case 1000:
                        tvTijiao.setTextColor(Color.parseColor("#F2596C"));

                        statusDrawable = getResources().getDrawable(R.drawable.takeout_red_status_icon);// 这里设置图标的大小
                        statusDrawable.setBounds(0, 0, statusDrawable.getMinimumWidth(), statusDrawable.getMinimumHeight());
                        tvTijiao.setCompoundDrawables(null, statusDrawable, null, null);
                        break;
                    case 1001://备餐中
                        tvYishouli.setTextColor(Color.parseColor("#F2596C"));

                        statusDrawable = getResources().getDrawable(R.drawable.takeout_red_status_icon);// 这里设置图标的大小
                        statusDrawable.setBounds(0, 0, statusDrawable.getMinimumWidth(), statusDrawable.getMinimumHeight());
                        tvYishouli.setCompoundDrawables(null, statusDrawable, null, null);
                        break;
                    case 2001://待领取
                        view2.setBackgroundColor(Color.parseColor("#979797"));
                        tvYishouli.setTextColor(Color.parseColor("#4a4a4a"));
                        tvPeisongzhong.setTextColor(Color.parseColor("#F2596C"));

                        statusDrawable = getResources().getDrawable(R.drawable.takeout_black_status_icon);// 这里设置图标的大小
                        statusDrawable.setBounds(0, 0, statusDrawable.getMinimumWidth(), statusDrawable.getMinimumHeight());
                        tvYishouli.setCompoundDrawables(null, statusDrawable, null, null);
                        statusDrawable = getResources().getDrawable(R.drawable.takeout_red_status_icon);// 这里设置图标的大小
                        statusDrawable.setBounds(0, 0, statusDrawable.getMinimumWidth(), statusDrawable.getMinimumHeight());
                        tvPeisongzhong.setCompoundDrawables(null, statusDrawable, null, null);
                        break;
                    case 2002:
                    case 3001://已完成
                        view2.setBackgroundColor(Color.parseColor("#979797"));
                        view3.setBackgroundColor(Color.parseColor("#979797"));
                        tvYishouli.setTextColor(Color.parseColor("#4a4a4a"));
                        tvPeisongzhong.setTextColor(Color.parseColor("#4a4a4a"));
                        tvChenggong.setTextColor(Color.parseColor("#F2596C"));

                        statusDrawable = getResources().getDrawable(R.drawable.takeout_black_status_icon);// 这里设置图标的大小
                        statusDrawable.setBounds(0, 0, statusDrawable.getMinimumWidth(), statusDrawable.getMinimumHeight());
                        tvYishouli.setCompoundDrawables(null, statusDrawable, null, null);

                        statusDrawable = getResources().getDrawable(R.drawable.takeout_black_status_icon);// 这里设置图标的大小
                        statusDrawable.setBounds(0, 0, statusDrawable.getMinimumWidth(), statusDrawable.getMinimumHeight());
                        tvPeisongzhong.setCompoundDrawables(null, statusDrawable, null, null);

                        statusDrawable = getResources().getDrawable(R.drawable.takeout_red_status_icon);// 这里设置图标的大小
                        statusDrawable.setBounds(0, 0, statusDrawable.getMinimumWidth(), statusDrawable.getMinimumHeight());
                        tvChenggong.setCompoundDrawables(null, statusDrawable, null, null);
                        break;
                }
            }
        }
    }

}
