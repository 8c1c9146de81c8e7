/*
 * Twelve string keys, implicitly public static final as interface fields; each value is distinct,
 * so data stored under one key is read back only with that same constant.
 */
package cn.com.jalmevan.env;

/**
 * Names of the extras and arguments that screens hand each other.
 */
public interface Key {
    public static final String KEY_ID = "key-id";
    public static final String KEY_TITLE = "key-title";
    public static final String KEY_NAME = "key-name";
    public static final String KEY_BEAN = "key-bean";
    public static final String KEY_INT = "key-int";
    public static final String KEY_BOOLEAN = "key-boolean";
    public static final String KEY_OTHER = "key-other";
    public static final String KEY_SOURCE = "key-source";
    public static final String KEY_FUCK = "key-fuck";
    public static final String KEY_STRING = "key-string";
    public static final String KEY_LIST = "key-list";
    public static final String KEY_CONTENT = "key-content";
}
