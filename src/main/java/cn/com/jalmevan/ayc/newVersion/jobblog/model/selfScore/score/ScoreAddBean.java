package cn.com.jalmevan.ayc.newVersion.jobblog.model.selfScore.score;

/**
 * The body of a request setting the résumé's school results: school, grade point and rank.
 */
public class ScoreAddBean {
    private String school;
    /**
     * A grade point with fractions (for example 3.75). Rank is a whole place.
     */
    private double score;
    private int rank;

    public ScoreAddBean(String school, double score, int rank) {
        this.school = school;
        this.score = score;
        this.rank = rank;
    }
}
