package cn.com.jalmevan.ayc.newVersion.model.student.main;

/**
 * The body of a student's request to collect (1) or uncollect (0) a company.
 */
public class CompanyCollectBean {
    private String company_id;
    /**
     * 1 collects and 0 uncollects; any other value is sent as given.
     */
    private int is_collect;

    public CompanyCollectBean(String company_id, int is_collect) {
        this.company_id = company_id;
        this.is_collect = is_collect;
    }
}
