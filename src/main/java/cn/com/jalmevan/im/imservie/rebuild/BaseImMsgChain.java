package cn.com.jalmevan.im.imservie.rebuild;

/**
 * One link of the chain that files an IM message: RootMsgChain picks a middle link by where the
 * message came from and its chat type, the middle link fills in the message's dialog, and
 * LeafCommMsgChain stores both and tells the screens. handler() is true when the message was filed.
 */
public abstract class BaseImMsgChain {
    /**
     * Links hand this same object on, so each one's changes reach the next.
     */
    protected WrapMsgBean msgBean;

    public BaseImMsgChain(WrapMsgBean msgBean) {
        this.msgBean = msgBean;
    }

    /**
     * False when the message was not filed, as when its user cannot be found.
     */
    public abstract boolean handler();
}
