package cn.com.telsalia.transaction.model;

/**
 * A notice of the home page, which opens its article.
 */
public class ArticleBean implements java.io.Serializable {
    /**
     * The id is text, so compare it with equals, not ==.
     */
    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
