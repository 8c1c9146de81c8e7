package cn.com.telsalia.base;

/**
 * @Description: 将需要给Fragment的接口框定到同一个包下,对外隐藏接口实现类
 */

interface BaseFragmengInterface {
    /**
     * 回调Fragment
     */
    public void onCall(final Object obj);
}
