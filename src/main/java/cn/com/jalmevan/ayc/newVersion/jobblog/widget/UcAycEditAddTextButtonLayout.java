package cn.com.jalmevan.ayc.newVersion.jobblog.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * A text field with an "添加" button beside it, for adding a named item (a skill, an interest) to a
 * résumé list: the screen reads the typed text and clears it once the item is sent.
 */
public class UcAycEditAddTextButtonLayout extends LinearLayout {
    private final EditText mEt;
    private final Button mBtnAdd;

    public UcAycEditAddTextButtonLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        mEt = new EditText(context);
        // Single line, so Enter does not put a line break into the item name.
        mEt.setSingleLine();
        // Width 0 with weight 1 lets the field take all the space the button leaves.
        addView(mEt, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mBtnAdd = new Button(context);
        mBtnAdd.setText("添加");
        addView(mBtnAdd, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setHint(String hint) {
        mEt.setHint(hint);
    }

    public Button getBtnAdd() {
        return mBtnAdd;
    }

    /** The typed text, trimmed. */
    public String getInput() {
        // Input of spaces only comes back as "", so callers can test for empty without trimming
        // again.
        return mEt.getText().toString().trim();
    }

    /**
     * Only the text is cleared. The hint stays.
     */
    public void claerInput() {
        mEt.setText("");
    }
}
