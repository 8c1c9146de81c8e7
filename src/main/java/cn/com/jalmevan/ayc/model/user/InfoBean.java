package cn.com.jalmevan.ayc.model.user;

/**
 * The server's answer to adding a résumé entry: the id the entry got.
 */
public class InfoBean {
    /**
     * There is no setter, so this is null until the answer fills it.
     */
    private String id;

    public String getId() {
        return id;
    }
}
