package cn.com.jalmevan.widget;

import java.util.List;

/**
 * Data that an AutoFlipTextView shows: one text per line.
 */
public interface IAutoFlip {
    /**
     * Null gives an empty view, and empty texts are skipped.
     */
    List<String> getAutoContent();
}
