package cn.com.telsalia.env;

/**
 * Marks the classes that hand extras between screens; the extras' names ("key-id", "key-int",
 * "key-string", ...) are written out where they are used.
 */
public interface Key {
}
