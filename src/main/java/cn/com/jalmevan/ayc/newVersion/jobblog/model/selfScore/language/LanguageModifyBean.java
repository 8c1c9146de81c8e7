/*
 * Holds the new values for an existing language entry: a name, two integer scores and an exam
 * level, mirroring LanguageAddBean without an id. LanguageDS sends it together with a separate
 * language id to build the edit request. The only constructor takes all four arguments, so every
 * instance starts with them set.
 */
package cn.com.jalmevan.ayc.newVersion.jobblog.model.selfScore.language;

public class LanguageModifyBean{

    /**
     * language : 英语
     * listen_say : 9
     * read_write : 7
     * level_exam : 大学四级
     */

    private String language;
    private int listen_say;
    private int read_write;
    private String level_exam;

    public LanguageModifyBean(String language, int listen_say, int read_write, String level_exam) {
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
