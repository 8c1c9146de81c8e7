/*
 * Shows two image cards side by side from a list of card beans, and hides itself unless that list
 * holds at least two non-null entries. setData copies the beans into the owned list and calls
 * updateUI, which sets visibility and loads both images. The click listeners set up in initView
 * read the same list when a click happens, so they always act on the latest data. Each click logs
 * an event with the card index and jump type, then jumps using that bean's jump type and jump
 * data.
 */
package cn.com.jalmevan.index;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.com.jalmevan.R;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.index.model.HomeCardBean;
import cn.com.jalmevan.utils.AppMsgJumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.invoke.InvokeOutputUtils;

import java.util.ArrayList;
import java.util.List;

public class CstHomeTwoPicView extends LinearLayout {

    private Context context;
    private ImageView mPic1IV;
    private ImageView mPic2IV;
    /**
     * Owned list that is never null; setData replaces its contents rather than the reference, so
     * the click listeners keep seeing current cards.
     */
    private List<HomeCardBean> homeCardBeanList = new ArrayList<>();

    public CstHomeTwoPicView(Context context) {
        this(context,null);
    }

    public CstHomeTwoPicView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public CstHomeTwoPicView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }



    private void init(Context context) {
        this.context=context;
        initView();
    }

    private void initView() {
        // Inflated with attachToRoot true, so the layout's children are added to this LinearLayout
        // before the two image views are looked up.
        View view = LayoutInflater.from(context).inflate(R.layout.home_cst_two_pic_view,this, true);
        mPic1IV = view.findViewById(R.id.iv_pic1);
        mPic2IV = view.findViewById(R.id.iv_pic2);

        mPic1IV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Index 0 needs a size above zero and a non-null entry; otherwise the tap does
                // nothing.
                if(homeCardBeanList!=null&&homeCardBeanList.size()>0&&homeCardBeanList.get(0)!=null){
                    InvokeOutputUtils.onEvent("click_home_two_card", "0",Constant.schoolId,homeCardBeanList.get(0).getJumpType()+"");
                    AppMsgJumpUtils.jumpTo(context,homeCardBeanList.get(0).getJumpType()+"",homeCardBeanList.get(0).getJumpData(),"",false);
                }
            }
        });

        mPic2IV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(homeCardBeanList!=null&&homeCardBeanList.size()>1&&homeCardBeanList.get(1)!=null){
                    InvokeOutputUtils.onEvent("click_home_two_card", "1",Constant.schoolId,homeCardBeanList.get(1).getJumpType()+"");
                    AppMsgJumpUtils.jumpTo(context,homeCardBeanList.get(1).getJumpType()+"",homeCardBeanList.get(1).getJumpData(),"",false);
                }
            }
        });

        // Runs while the list is still empty, so the view starts GONE until setData supplies two
        // cards.
        updateUI();
    }

    public void setData(List<HomeCardBean> homeCardBeans) {
        // Clearing first means a null argument leaves the list empty and the view hidden.
        homeCardBeanList.clear();
        if(homeCardBeans!=null){
            homeCardBeanList.addAll(homeCardBeans);
        }
        updateUI();
    }

    private void updateUI() {
        // A list with one card hides the whole view, even though the first image could have been
        // shown.
        if(NoNullUtils.isEmptyOrNull(homeCardBeanList)||homeCardBeanList.size()<2){
            setVisibility(GONE);
            return;
        }
        // A null at either of the first two positions also hides the view; entries past index 1
        // are kept but never shown.
        if(homeCardBeanList.get(0)==null||homeCardBeanList.get(1)==null){
            setVisibility(GONE);
            return;

        }
        setVisibility(VISIBLE);
        LoadImgUtils.loadImageAsFitXY(mPic1IV,homeCardBeanList.get(0).getImgUrl());
        LoadImgUtils.loadImageAsFitXY(mPic2IV,homeCardBeanList.get(1).getImgUrl());
    }

}
