/*
 * Plain bean holding the four values supplied when a language entry is added.
 * LanguageDS.getUcAycAddLanguage passes it to UARQUtils to build the request.
 */
package cn.com.jalmevan.usercenter.ayc.model.selfScore.language;

/**
 * Unlike LanguageInfoBean, it has no language_id or blog_id and is not Parcelable.
 */
public class LanguageAddBean {
    private String language;
    private int listen_say;
    private int read_write;
    private String level_exam;

    /**
     * Both strings are wrapped in single quotes, so a null one prints as 'null'.
     */
    @Override
    public String toString() {
        return "LanguageAddBean{" +
                "language='" + language + '\'' +
                ", listen_say=" + listen_say +
                ", read_write=" + read_write +
                ", level_exam='" + level_exam + '\'' +
                '}';
    }

    /**
     * Leaves both strings null and both int fields 0, so the values must come from the setters.
     */
    public LanguageAddBean() {
    }

    public LanguageAddBean(String language, int listen_say, int read_write, String level_exam) {
        this.language = language;
        this.listen_say = listen_say;
        this.read_write = read_write;
        this.level_exam = level_exam;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public int getListen_say() {
        return listen_say;
    }

    public void setListen_say(int listen_say) {
        this.listen_say = listen_say;
    }

    public int getRead_write() {
        return read_write;
    }

    public void setRead_write(int read_write) {
        this.read_write = read_write;
    }

    public String getLevel_exam() {
        return level_exam;
    }

    public void setLevel_exam(String level_exam) {
        this.level_exam = level_exam;
    }
}
