package cn.com.jalmevan.ayc.newVersion.jobblog.model.selfScore.auth;

/**
 * The body of a request changing a certificate of the résumé.
 */
public class QualificationModifyBean {
    private String name;
    private String authority;
    private String code;

    /**
     * Three String arguments in the order name, authority, code. The compiler cannot catch them
     * swapped.
     */
    public QualificationModifyBean(String name, String authority, String code) {
        this.name = name;
        this.authority = authority;
        this.code = code;
    }
}
