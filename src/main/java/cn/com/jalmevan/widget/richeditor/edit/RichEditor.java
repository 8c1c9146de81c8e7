/*
 * Every insertion goes through one private helper that writes into the Editable at the cursor. An
 * image is an object-replacement character carrying an ImageSpan with a grey placeholder and its
 * source; a link is its title carrying a URLSpan. getHtml converts these spans with Html.toHtml,
 * which writes an ImageSpan as an img tag with its source and a URLSpan as a link. The other
 * methods set the hint, size, colour and focus of the text field.
 */
package cn.com.jalmevan.widget.richeditor.edit;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Editor of rich text: text with images and links inserted at the cursor; getHtml gives it as html
 * (images as img tags with their sources).
 */
public class RichEditor extends AppCompatEditText {

    public RichEditor(Context context) {
        super(context);
    }

    public RichEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RichEditor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public String getHtml() {
        return Html.toHtml(getText());
    }

    public void setPlaceholder(String placeholder) {
        setHint(placeholder);
    }

    public void setEditorFontSize(int sp) {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    public void setEditorFontColor(int color) {
        setTextColor(color);
    }

    public void focusEditor() {
        requestFocus();
        // Puts the cursor after the last character, so later inserts append.
        setSelection(length());
    }

    private void insert(CharSequence text) {
        Editable editable = getText();
        // With no selection getSelectionStart is -1; clamping it to 0 inserts at the start instead
        // of failing.
        int start = Math.max(getSelectionStart(), 0);
        editable.insert(start, text);
    }

    /**
     * Inserts the image of this source (a url or a local path) as a line of its own.
     */
    public void insertImage(String url) {
        // The ImageSpan covers this single object-replacement character; the span supplies both
        // the drawn box and the source that getHtml writes.
        SpannableString image = new SpannableString("\uFFFC");
        Drawable placeholder = new ColorDrawable(0xFFE5E5E5);
        // Width of the content area, at least 200 px so a view not yet laid out (width 0) still
        // gets a visible box. The height is half: 600 wide gives 600x300.
        int width = Math.max(getWidth() - getPaddingLeft() - getPaddingRight(), 200);
        placeholder.setBounds(0, 0, width, width / 2);
        image.setSpan(new ImageSpan(placeholder, url), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Newline, image, newline are inserted in turn so the image stands on its own line.
        insert("\n");
        insert(image);
        insert("\n");
    }

    public void insertLink(String url) {
        insertLink(url, url);
    }

    public void insertLink(String url, String title) {
        SpannableString link = new SpannableString(title);
        // The span covers the whole title, so the title is shown and url is the target.
        link.setSpan(new URLSpan(url), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        insert(link);
    }
}
