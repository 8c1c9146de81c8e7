package cn.com.jalmevan.widget.richeditor.parse;

import java.util.List;

/**
 * A tap on an image of a rich text: all its image sources and the tapped one's index.
 */
public interface OnImageClickListener {
    void imageClicked(List<String> imageUrls, int position);
}
