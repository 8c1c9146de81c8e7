package cn.com.telsalia.env;

/**
 * Marks the classes that keep their own preference files.
 */
public interface IFileName {
}
