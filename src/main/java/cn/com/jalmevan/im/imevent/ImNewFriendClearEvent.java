/*
 * Empty class with no fields or methods, so an instance carries meaning only through its type.
 */
package cn.com.jalmevan.im.imevent;

public class ImNewFriendClearEvent
{
}
