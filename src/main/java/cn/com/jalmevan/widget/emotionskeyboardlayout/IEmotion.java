/*
 * Emotion entries expose a URI and an integer type code.
 */
package cn.com.jalmevan.widget.emotionskeyboardlayout;

/**
 * Emotions entities.
 */
public interface IEmotion {
    int TYPE_MOKEY = 2;

    String getUri();

    int getType();
}
