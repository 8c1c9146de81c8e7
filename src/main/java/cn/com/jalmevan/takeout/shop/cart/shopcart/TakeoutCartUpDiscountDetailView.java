/*
 * An overlay that lists cart promotions through TakeoutCartDiscountAdapter. setDatas refills the
 * list the adapter was built with and passes it back through setList. Tapping the background hides
 * the overlay and tells the OnCloseListener. Taps on the title area go to an empty handler, so
 * they do not close it.
 */
package cn.com.jalmevan.takeout.shop.cart.shopcart;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.takeout.main.bean.TakeoutOnlineCartDataBean;
import cn.com.jalmevan.utils.NoNullUtils;

import java.util.ArrayList;
import java.util.List;

public class TakeoutCartUpDiscountDetailView extends FrameLayout implements View.OnClickListener {
    private Context context;

    /**
     * The same list instance is given to the adapter at creation and again in setDatas, so it is
     * cleared and refilled rather than replaced.
     */
    private List<TakeoutOnlineCartDataBean.CartDiscountBean> list = new ArrayList<>();
    private RecyclerView mDiscountRV;
    private TakeoutCartDiscountAdapter mAdapter;

    public TakeoutCartUpDiscountDetailView(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    public TakeoutCartUpDiscountDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    private void initView(Context context) {
        // The layout is inflated straight into this FrameLayout, so the ids found below belong to
        // its children.
        LayoutInflater.from(context).inflate(R.layout.takeout_view_cart_distount_detail, this, true);
        this.findViewById(R.id.root_layout).setOnClickListener(this);
        // Giving the title its own click listener makes it consume taps, which keeps them from
        // reaching the root layout and closing the overlay.
        this.findViewById(R.id.layout_title).setOnClickListener(this);

        mDiscountRV = (RecyclerView) findViewById(R.id.rv_discount);
        mDiscountRV.setLayoutManager(new LinearLayoutManager(context));

        mAdapter = new TakeoutCartDiscountAdapter(context, list);
        mDiscountRV.setAdapter(mAdapter);
    }


    public void setDatas(TakeoutOnlineCartDataBean takeoutOnlineCartDataBean) {
        // A null bean leaves the current list untouched; a bean with null promotions empties it.
        if (takeoutOnlineCartDataBean == null) {
            return;
        }
        list.clear();
        if (takeoutOnlineCartDataBean.getPromotions() != null) list.addAll(takeoutOnlineCartDataBean.getPromotions());
        mAdapter.setList(list);
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.root_layout:
                // Hides this view, then notifies the close listener if one is set.
                NoNullUtils.setVisible(this, false);
                this.setVisibility(View.GONE);
                if (onCloseListener != null) {
                    onCloseListener.cartDiscountClosed();
                }
                break;
            case R.id.layout_title:
                break;
        }
    }

    public interface OnCloseListener {
        void cartDiscountClosed();
    }

    /**
     * Optional; when it is null, the overlay still hides on a background tap.
     */
    private OnCloseListener onCloseListener;

    public void setOnCloseListener(OnCloseListener onCloseListener) {
        this.onCloseListener = onCloseListener;
    }

}
