/*
 * Reuses the pay password field unchanged and narrows the listener type to a nested interface that
 * adds nothing to the parent's.
 */
package cn.com.jalmevan.anlaiyewallet.widget;

import android.content.Context;
import android.util.AttributeSet;

import cn.com.jalmevan.anlaiyepay.widget.JalmevanPayPasswordInputView;

/**
 * The e-wallet's full-screen six-digit password field; it works as the pay password field.
 */
public class JalmevanPayPasswordInputNewView extends JalmevanPayPasswordInputView {

    public interface OnFinishListener extends JalmevanPayPasswordInputView.OnFinishListener {
    }

    public JalmevanPayPasswordInputNewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Overloads the parent setter rather than overriding it, since the parameter type differs.
     * Both store into the same parent field, so the last call of either wins.
     */
    public void setOnFinishListener(OnFinishListener onFinishListener) {
        super.setOnFinishListener(onFinishListener);
    }
}
