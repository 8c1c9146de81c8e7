package cn.com.jalmevan.utils.zxt.widget;

import cn.com.jalmevan.utils.zxt.widget.animshopbutton.IOnAddDelListener;

/**
 * A view that counts up and down between zero and a maximum (AnimShopButton).
 */
public interface IAddDelViewInterface {

    /**
     * The listener such a view takes.
     */
    interface onAddDelListener extends IOnAddDelListener {
    }

    /**
     * AnimShopButton turns a negative count into 0.
     */
    void setCount(int count);

    /**
     * AnimShopButton does not lower the current count to a new maximum.
     */
    void setMaxCount(int maxCount);

    void setOnAddDelListener(IOnAddDelListener listener);
}
