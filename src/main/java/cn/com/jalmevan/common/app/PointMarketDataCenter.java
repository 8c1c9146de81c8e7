package cn.com.jalmevan.common.app;

/**
 * State shared by the points-market screens: recordChangePointion 1 means a record's status
 * changed in its detail screen, so the record list must be read again.
 */
public class PointMarketDataCenter {

    private static PointMarketDataCenter instance;
    /**
     * 0 until set. Nothing here resets it, so it keeps its value until set again.
     */
    private int recordChangePointion;

    /**
     * Created lazily under the class lock, so every screen shares one instance.
     */
    public static synchronized PointMarketDataCenter getInstance() {
        if (instance == null) {
            instance = new PointMarketDataCenter();
        }
        return instance;
    }

    public int getRecordChangePointion() {
        return recordChangePointion;
    }

    public void setRecordChangePointion(int recordChangePointion) {
        this.recordChangePointion = recordChangePointion;
    }
}
