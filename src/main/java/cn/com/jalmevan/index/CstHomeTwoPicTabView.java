/*
 * Shows two clickable picture cards and a right-hand button that leads to the points market.
 * setData copies the caller's list into homeCardBeanList and calls updateUI. updateUI shows the
 * view only when the first two entries exist and are non-null; it then loads their images and
 * sends exposure events. Each picture's click handler checks the list again before logging its own
 * TypeBPoint value and jumping with that entry's jump type and params.
 */
package cn.com.jalmevan.index;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.index.model.HomePicJumpBean;
import cn.com.jalmevan.plugin.umeng.UmengKey;
import cn.com.jalmevan.point.utils.PointJumpUtils;
import cn.com.jalmevan.utils.AppMsgJumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.invoke.InvokeOutputUtils;

import java.util.ArrayList;
import java.util.List;

public class CstHomeTwoPicTabView extends LinearLayout {

    private Context context;
    private TextView mTitle1TV;
    private TextView mTitle2TV;
    private TextView mRightTV;
    private ImageView mPic1IV;
    private ImageView mPic2IV;

    /**
     * Owned copy of the caller's list. setData clears and refills it, so it is never null.
     */
    private List<HomePicJumpBean> homeCardBeanList = new ArrayList<>();

    public CstHomeTwoPicTabView(Context context) {
        this(context, null);
    }

    public CstHomeTwoPicTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CstHomeTwoPicTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    private void init(Context context) {

        this.context = context;

        initView();
    }

    private void initView() {
        LayoutInflater mInflater = LayoutInflater.from(context);
        View view = mInflater.inflate(R.layout.home_cst_two_pic_tab_view, this, true);

        mTitle1TV = (TextView) view.findViewById(R.id.tv_title_1);
        mTitle2TV = (TextView) view.findViewById(R.id.tv_title_2);
        // Both titles get the same custom font asset when the view is built.
        NoNullUtils.setTypefaceCustom(mTitle1TV,"Alimama_ShuHeiTi_Bold.ttf");
        NoNullUtils.setTypefaceCustom(mTitle2TV,"Alimama_ShuHeiTi_Bold.ttf");
        mPic1IV = (ImageView) view.findViewById(R.id.iv_pic1);
        mPic2IV = (ImageView) view.findViewById(R.id.iv_pic2);

        mRightTV = (TextView) view.findViewById(R.id.tv_cst_right_btn);

        mPic1IV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is checked again at tap time because setData may have emptied it or
                // left a null first entry since the view was shown.
                if (homeCardBeanList != null && homeCardBeanList.size() > 0 && homeCardBeanList.get(0) != null) {
                    InvokeOutputUtils.onEvent("click_index", null, Constant.schoolId, UmengKey.TypeBPoint.TypeBPoint_116.getValue() + "");
                    // The integer jump type is turned into a string with + "" before being passed
                    // with the entry's params.
                    AppMsgJumpUtils.jumpTo(context, homeCardBeanList.get(0).getJumpType() + "", homeCardBeanList.get(0).getJumpParams(), "", false);
                }
            }
        });

        mPic2IV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The second picture needs at least two entries, so the size check is > 1 here
                // rather than > 0.
                if (homeCardBeanList != null && homeCardBeanList.size() > 1 && homeCardBeanList.get(1) != null) {
                    InvokeOutputUtils.onEvent("click_index", null, Constant.schoolId, UmengKey.TypeBPoint.TypeBPoint_117.getValue() + "");
                    AppMsgJumpUtils.jumpTo(context, homeCardBeanList.get(1).getJumpType() + "", homeCardBeanList.get(1).getJumpParams(), "", false);
                }
            }
        });

        mRightTV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                InvokeOutputUtils.onEvent("click_index", null, Constant.schoolId, UmengKey.TypeBPoint.TypeBPoint_118.getValue() + "");
                // The cast requires an Activity context; any other Context throws
                // ClassCastException on tap.
                PointJumpUtils.toMyPointMarketActivity((Activity) context);
            }
        });


        updateUI();
    }

    /**
     * A null argument leaves the list empty, so updateUI hides the view.
     */
    public void setData(List<HomePicJumpBean> homePicJumpBeans) {
        homeCardBeanList.clear();
        if (homePicJumpBeans != null ) {
            homeCardBeanList.addAll(homePicJumpBeans);
        }
        updateUI();
    }

    private void updateUI() {

        // Fewer than two entries hides the view. Entries beyond the second are ignored; for
        // example, with three entries only the first two are shown.
        if (NoNullUtils.isEmptyOrNull(homeCardBeanList) || homeCardBeanList.size() < 2) {
            setVisibility(View.GONE);
        } else {
            // Either of the first two entries being null also hides the view, which keeps the
            // click handlers' get(0) and get(1) usable.
            if (homeCardBeanList.get(0) == null || homeCardBeanList.get(1) == null) {
                setVisibility(View.GONE);
            } else {
                setVisibility(View.VISIBLE);
                LoadImgUtils.loadImageAsFitXY(mPic1IV, homeCardBeanList.get(0).getUrl());
                LoadImgUtils.loadImageAsFitXY(mPic2IV, homeCardBeanList.get(1).getUrl());

                // The three exposure events (116, 117, 118) fire on every update that shows the
                // view. They pair with the click events sent by the first picture, the second
                // picture and the right button.
                InvokeOutputUtils.onEvent("asa_index",null,Constant.schoolId,UmengKey.TypeBPoint.TypeBPoint_116.getValue() + "");
                InvokeOutputUtils.onEvent("asa_index",null,Constant.schoolId,UmengKey.TypeBPoint.TypeBPoint_117.getValue() + "");
                InvokeOutputUtils.onEvent("asa_index",null,Constant.schoolId,UmengKey.TypeBPoint.TypeBPoint_118.getValue() + "");
            }
        }
    }
}
