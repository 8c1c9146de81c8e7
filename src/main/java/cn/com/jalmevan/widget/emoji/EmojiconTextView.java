package cn.com.jalmevan.widget.emoji;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view for text with emoji; the emoji are unicode characters that the system font draws.
 */
public class EmojiconTextView extends AppCompatTextView {

    /**
     * All constructors pass straight to the base class, so inflating it from layout XML behaves
     * like a plain text view.
     */
    public EmojiconTextView(Context context) {
        super(context);
    }

    public EmojiconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmojiconTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
