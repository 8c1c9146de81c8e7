package cn.com.jalmevan.widget.richeditor.parse;

/**
 * A tap on a link of a rich text; true when it was handled.
 */
public interface OnUrlClickListener {
    boolean urlClicked(String url);
}
