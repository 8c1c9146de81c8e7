/*
 * Extends the chat input layout with a gift panel. When the function views are set up, it creates
 * a CstGiftHelper and registers the helper's view as the gift function panel. As an
 * OnClickGiftItemListener, it relays the gift item clicks it receives to a listener set by the
 * caller.
 */
package cn.com.jalmevan.im.imchat.gift;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import cn.com.jalmevan.im.imgift.model.GiftBean;
import cn.com.jalmevan.widget.emotionskeyboardlayout.CstChatLayout;

public class CstWrapChatLayout extends CstChatLayout implements CstGiftBeanAdapter.OnClickGiftItemListener {
    private CstGiftHelper helper;
    private CstGiftBeanAdapter.OnClickGiftItemListener onClickGiftItemListener;

    public CstWrapChatLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void initFuncView() {
        super.initFuncView();
        // The helper is created here, so notifyRefresh must not run before initFuncView;
        // notifyGiftChange checks for null instead.
        helper = new CstGiftHelper(layoutInflater, context, this);
        initGiftView();
    }

    private void initGiftView() {
        View layout = helper.getLayoutView();
        // -3 是礼物面板的功能 id
        cstFuncLayout.addFuncView(FUNC_TYPE_GIFT, layout, Gravity.CENTER);
    }

    public void setOnClickGiftItemListener(CstGiftBeanAdapter.OnClickGiftItemListener onClickGiftItemListener) {
        this.onClickGiftItemListener = onClickGiftItemListener;
    }

    @Override
    public void onClick(int position, GiftBean giftBean) {
        // Clicks that arrive before a listener is set are dropped.
        if (onClickGiftItemListener != null) {
            onClickGiftItemListener.onClick(position, giftBean);
        }
    }

    @Override
    public void onLongClick(int postion, GiftBean giftBean, int x, int y, int widthPos) {
        if (onClickGiftItemListener != null) {
            onClickGiftItemListener.onLongClick(postion, giftBean, x, y, widthPos);
        }
    }

    public void notifyRefresh(String did, int condition, boolean isChar) {
        // Passes the dialog id and the other arguments straight to the helper to reload gift data.
        helper.loadData(did, condition, isChar);
    }

    public void notifyGiftChange() {
        if (helper != null) {
            helper.notifyPageAdapter();
        }
    }

    public void mockClickGift() {
        // Triggers the gift button's click handling as if the user had tapped it; does nothing if
        // the button is absent.
        if (btnGift != null) {
            btnGift.performClick();
        }
    }
}
