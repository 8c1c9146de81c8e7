package cn.com.jalmevan.widget.emoji;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Edit text for text with emoji; the back key (e.g. to close an emoji panel) is reported to the back
 * key listener before the keyboard handles it.
 */
public class EmojiconEditText extends AppCompatEditText {
    private OnBackKeyClickListener onBackKeyClickListener;

    public interface OnBackKeyClickListener {
        void onBackKeyClick();
    }

    public EmojiconEditText(Context context) {
        super(context);
    }

    public EmojiconEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmojiconEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnBackKeyClickListener(OnBackKeyClickListener onBackKeyClickListener) {
        this.onBackKeyClickListener = onBackKeyClickListener;
    }

    /**
     * Runs before the soft keyboard sees the key, so the listener hears back even while the
     * keyboard is open.
     */
    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Only ACTION_UP is passed on, so one press calls the listener once, not twice.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP
                && onBackKeyClickListener != null) {
            onBackKeyClickListener.onBackKeyClick();
        }
        // The key is never consumed here; the keyboard still closes as usual.
        return super.onKeyPreIme(keyCode, event);
    }
}
