package cn.com.jalmevan.widget.emotionskeyboardlayout;

/**
 * An entry of the apps panel: its icon and name.
 */
public class ImAppBean {
    /**
     * Both fields are final, so an entry cannot change once made.
     */
    private final int icon;
    private final String funcName;

    public ImAppBean(int icon, String funcName) {
        this.icon = icon;
        this.funcName = funcName;
    }

    public int getIcon() {
        return icon;
    }

    public String getFuncName() {
        return funcName;
    }
}
