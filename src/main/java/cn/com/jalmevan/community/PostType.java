/*
 * Holds int constants naming post kinds: 2, 12, 7, 9 and 15.
 */
package cn.com.jalmevan.community;

public class PostType {
    public static final int normal = 2;

    public static final int long_diary = 12;

    public static final int album = 7;

    public static final int talk = 9;
    public static final int advertisement = 15;
}
