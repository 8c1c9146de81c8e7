/*
 * Declares an empty public class with no fields or methods.
 */
package cn.com.jalmevan.views.album;

public class AlbumAdapter {
}
