package cn.com.telsalia.widget.video;

/**
 * Marks the views that take part in playing a banner video (the player and its controller).
 */
public interface IPlayType {
}
