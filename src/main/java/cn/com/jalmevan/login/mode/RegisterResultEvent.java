/*
 * Empty event type; CompleteFragment closes all its screens when one is posted.
 */
package cn.com.jalmevan.login.mode;

public class RegisterResultEvent {
}
