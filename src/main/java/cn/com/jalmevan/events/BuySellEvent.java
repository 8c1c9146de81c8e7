package cn.com.jalmevan.events;

/**
 * Selects a goods category (type is its category id) on the old shop home.
 */
public class BuySellEvent {
    private String type;

    /**
     * The category id has no setter and is fixed once built.
     */
    public BuySellEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
