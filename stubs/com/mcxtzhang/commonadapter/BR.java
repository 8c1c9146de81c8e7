// Stand-in for mcxtzhang CommonAdapter: the library's binding variable ids. The app build gives a
// library's BR the app's ids; the app's BR classes (cn.com.jalmevan.BR and the others) give "data" 5
// and "itemP" 8.
package com.mcxtzhang.commonadapter;

public class BR {
    public static final int _all = 0;

    public static final int data = 5;

    public static final int itemP = 8;
}
