package cn.com.jalmevan.sell.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.com.jalmevan.sell.bean.SellSearchHot;

/**
 * A tag chip of the second-hand forms. A tap reports the state asked for (1 checked, 0 not); the
 * state shows as the view's selected state.
 */
public class TagsTextView extends TextView implements View.OnClickListener {
    private SellSearchHot bean;
    private int status;
    private onCheckedListener listener;

    public TagsTextView(Context context) {
        super(context);
        setOnClickListener(this);
    }

    /**
     * Keeps the bean so a tap can report its id.
     */
    public void setText(SellSearchHot bean) {
        this.bean = bean;
        setText(bean.getName());
    }

    public void setTextStatus(int status) {
        this.status = status;
        setSelected(status == 1);
    }

    public void setOnCheckedListener(onCheckedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // The state flips before the listener runs, so the listener gets the new state.
        setTextStatus(status == 1 ? 0 : 1);
        if (listener != null) {
            // The tag is null until a bean has been set.
            listener.checked(this, status, bean == null ? null : bean.getId());
        }
    }

    public interface onCheckedListener {
        void checked(TagsTextView view, int status, String tag);
    }
}
