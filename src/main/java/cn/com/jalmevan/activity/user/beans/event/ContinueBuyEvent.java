/*
 * Holds no fields, so only its type carries meaning to whoever receives it.
 */
package cn.com.jalmevan.activity.user.beans.event;

public class ContinueBuyEvent {
}
