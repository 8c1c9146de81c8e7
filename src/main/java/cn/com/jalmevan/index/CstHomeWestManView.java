/*
 * Shows a titled three-column grid of people, each with an avatar and nickname, plus a right-side
 * "换一换" button that forwards taps to an OnMoreClickListener. setData stores the list in newData,
 * and updateUI either hides the view when the list is null or empty, or hands the list to the
 * adapter and sets the title texts and button. The adapter is created in initView while peopleList
 * is still null, and rows arrive later through setDatas. Tapping a row opens that person's user
 * center by uid.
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

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.index.model.HomeWestManBean;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.zalbetix.base.common.image.ImageLoader;

import java.util.List;

public class CstHomeWestManView extends LinearLayout {


    private Context context;
    /**
     * Set to newData while the view is shown and to null when it is hidden.
     */
    private List<HomeWestManBean> peopleList;
    private RecyclerView mPeopleRV;
    /**
     * Latest list passed to setData; the reference is kept, not copied.
     */
    private List<HomeWestManBean> newData;
    private CstHomeWestManAdapter mAdapter;
    private TextView mTitleTV;
    private TextView mTitleSubTV;
    private TextView mTitleRightTV;
    private OnMoreClickListener onMoreClickListener;

    public CstHomeWestManView(Context context) {
        this(context,null);
    }

    public CstHomeWestManView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public CstHomeWestManView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }



    private void init(Context context) {
        this.context = context;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.home_cst_westman_view,this, true);
        mTitleTV = view.findViewById(R.id.tv_cst_title);
        NoNullUtils.setTypefaceCustom(mTitleTV, "Alimama_ShuHeiTi_Bold.ttf");
        mTitleSubTV = view.findViewById(R.id.tv_cst_title_sub);
        mTitleRightTV = view.findViewById(R.id.tv_cst_right_btn);
        mPeopleRV = view.findViewById(R.id.rv_cst_recommend);

        mPeopleRV.setLayoutManager(new GridLayoutManager(context,3));
        // peopleList is still null here, so the grid starts with no rows.
        mAdapter = new CstHomeWestManAdapter(context, peopleList);
        mPeopleRV.setAdapter(mAdapter);
        // newData is null at construction, so the view starts GONE.
        updateUI();
    }

    public void setData(List<HomeWestManBean> data) {
        newData =data;
        updateUI();
    }



    private void updateUI() {
        if (NoNullUtils.isEmptyOrNull(newData)){
            peopleList = null;
            setVisibility(GONE);
        }else {
            setVisibility(VISIBLE);
            peopleList = newData;
            // Shares the caller's list reference with the adapter.
            mAdapter.setDatas(peopleList);

            NoNullUtils.setText(mTitleTV,"明星西游侠");
            NoNullUtils.setText(mTitleSubTV, "");
            NoNullUtils.setVisible(mTitleRightTV, true);
            NoNullUtils.setText(mTitleRightTV, "换一换");
            NoNullUtils.removeTextViewDrawable(mTitleRightTV);
            // Each non-empty update installs a new listener that reads onMoreClickListener at tap
            // time, so setOnMoreClickListener may be called before or after setData.
            NoNullUtils.setOnClickListener(mTitleRightTV, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onMoreClickListener != null) {
                        onMoreClickListener.onMoreClick();
                    }
                }
            });
        }
    }

    public void setOnMoreClickListener(OnMoreClickListener onMoreClickListener) {
        this.onMoreClickListener = onMoreClickListener;
    }

    public class CstHomeWestManAdapter extends CommonAdapter<HomeWestManBean> {
        public CstHomeWestManAdapter(Context context, List datas) {
            super(context, R.layout.home_cst_item_westman_view, datas);
        }

        @Override
        public void convert(ViewHolder holder, final HomeWestManBean bean) {

            // Clears any background on the recycled row so the row stays transparent.
            holder.getConvertView().setBackgroundResource(R.color.transparent);

            ImageLoader loader = ImageLoader.getLoader();
            // Shows the gray circle placeholder until the avatar loads.
            loader.setPlaceholder(R.drawable.grab_gray_999_circle)
                    .loadImage((ImageView) holder.getView(R.id.iv_avatar), bean.getAvatar());
            holder.setText(R.id.tv_user_name, bean.getNickname());
            holder.getItemView().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(bean!=null){
                        // The cast needs the context to be an Activity, or a tap throws
                        // ClassCastException.
                        JumpUtils.toOtherUserCenterActivity111((Activity)context, bean.getUid());
                    }
                }
            });
        }
    }
    /**
     * Callback for the "换一换" button.
     */
    public interface OnMoreClickListener {
        void onMoreClick();
    }
}
