package cn.com.jalmevan.env;

/**
 * Marks the classes that keep their own preference files.
 */
public interface IFileName {
}
