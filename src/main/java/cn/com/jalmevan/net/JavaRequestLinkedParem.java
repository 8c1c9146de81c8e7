/*
 * A JavaRequestParem whose mapParems is a LinkedHashMap, so its entries keep the order they were
 * put in. Its post factory and both put overrides return this subclass, so chained calls keep that
 * ordering.
 */
package cn.com.jalmevan.net;

import java.util.LinkedHashMap;

/**
 * A JavaRequestParem whose JSON body keeps its fields in the order they were put.
 */
public class JavaRequestLinkedParem extends JavaRequestParem {

    public JavaRequestLinkedParem(String url, String requestMethod) {
        super(url, requestMethod);
        // Swaps in the LinkedHashMap after the super call; entries already in the previous map are
        // not carried over.
        mapParems = new LinkedHashMap<>();
    }

    public static JavaRequestLinkedParem post(String url) {
        return new JavaRequestLinkedParem(url, POST);
    }

    /**
     * Only narrows the return type; the value still goes through JavaRequestParem.put into
     * mapQuery.
     */
    @Override
    public JavaRequestLinkedParem put(String key, Object value) {
        super.put(key, value);
        return this;
    }

    @Override
    public JavaRequestLinkedParem putBody(String key, Object value) {
        super.putBody(key, value);
        return this;
    }
}
