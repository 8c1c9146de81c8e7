/*
 * Declares MoonEvent as an empty class with no declared fields or methods.
 */
package cn.com.jalmevan.alybuy.moonorder;

public class MoonEvent {
}
