/*
 * Shows a full-screen popup that lists CityResultBean rows and keeps single selection in the
 * beans' own selected flags. setDatas supplies the list, and setOnItemClickListener registers the
 * callback. Tapping a row clears every flag, marks that row, reports it through onItemClick and
 * closes the popup. Every close, however it is caused, then reports onDismiss to the same
 * listener.
 */
package cn.com.jalmevan.ayc.newVersion.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.ayc.newVersion.model.student.selectCity.CityResultBean;
import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;

import java.util.List;

public class AycSelectAreaDropDownPop extends PopupWindow
{

    private Context mContext;
    private onItemClickListener mOnItemClickListener;
    /**
     * The list last passed to setDatas. Row clicks rewrite the selected flag of each bean in it,
     * so the caller's beans carry the selection afterwards.
     */
    private List<CityResultBean> mDatas;

    private CommonAdapter<CityResultBean> mAdapter;
    private FrameLayout flContainer;

    public AycSelectAreaDropDownPop(Context context)
    {
        super(context);
        mContext = context;
        init(context);
    }

    private void init(final Context context)
    {
        View contentView = LayoutInflater.from(context).inflate(R.layout.ayc_dialog_filter_salary, null);
        flContainer = contentView.findViewById(R.id.flContainer);
        RecyclerView rv = contentView.findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(context));

        // mDatas is still null at this point, so rows appear only after setDatas hands a list to
        // the adapter.
        mAdapter = new CommonAdapter<CityResultBean>(context, R.layout.ayc_item_dialog_drop_down, mDatas)
        {
            @Override
            public void convert(final ViewHolder holder, final CityResultBean cityResultBean)
            {
                holder.setSelected(R.id.tv, cityResultBean.isSelected());
                holder.setText(R.id.tv, cityResultBean.getName());
                holder.getConvertView().setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // Clearing every flag before setting the tapped one leaves exactly that
                        // bean selected. No adapter refresh follows, because the popup closes
                        // right away.
                        for (CityResultBean bean : mDatas)
                        {
                            bean.setSelected(false);
                        }
                        cityResultBean.setSelected(true);
                        if (mOnItemClickListener != null)
                        {
                            mOnItemClickListener.onItemClick(holder.getAdapterPosition(), cityResultBean);
                        }
                        // Dismissing here also fires the OnDismissListener below, so a listener
                        // receives onItemClick first and then onDismiss.
                        dismiss();
                    }
                });
            }
        };

        rv.setAdapter(mAdapter);

        this.setContentView(contentView);

        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        this.setFocusable(true);

        this.setOutsideTouchable(true);

        // PopupWindow handles outside touches and the back key through its background, so an empty
        // drawable is set even though it draws nothing.
        this.setBackgroundDrawable(new BitmapDrawable());
        // Touches that reach the content view itself, rather than being consumed by a clickable
        // row, close the popup. Returning false leaves the event unconsumed.
        contentView.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                dismiss();
                return false;
            }
        });

        this.setOnDismissListener(new OnDismissListener()
        {
            @Override
            public void onDismiss()
            {
                if (mOnItemClickListener != null)
                {
                    mOnItemClickListener.onDismiss();
                }
            }
        });

    }

    public AycSelectAreaDropDownPop setDatas(List<CityResultBean> datas)
    {
        mDatas = datas;
        mAdapter.setDatas(mDatas);
        // More than six items fixes the container height to the q780 dimension: seven cities get
        // that height, while six keep the layout's own. A later call with fewer items does not
        // change it back.
        if (mDatas != null && mDatas.size() > 6)
        {
            flContainer.post(new Runnable()
            {
                @Override
                public void run()
                {
                    ViewGroup.LayoutParams layoutParams = flContainer.getLayoutParams();
                    layoutParams.height = (int) mContext.getResources().getDimension(R.dimen.q780);
                    flContainer.setLayoutParams(layoutParams);
                }
            });

        }
        return this;
    }

    public AycSelectAreaDropDownPop setOnItemClickListener(onItemClickListener listener)
    {
        mOnItemClickListener = listener;
        return this;
    }

    /**
     * onItemClick receives the adapter position and the chosen bean. onDismiss fires on every
     * close, including the one that follows an item click.
     */
    public interface onItemClickListener
    {
        void onItemClick(int position, CityResultBean bean);

        void onDismiss();
    }

}
