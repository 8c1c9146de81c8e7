package cn.com.jalmevan.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A whole PHP answer whose data (D) is not itself the list: convert takes the list of T out of
 * it. Lists are read once, on the first getList().
 */
public abstract class BaseBtPhpListData<D, T> extends BaseData<D> implements DataListener<T> {
    /**
     * transient, so Java serialization and Gson leave the cache out; a deserialized copy converts
     * again.
     */
    private transient List<T> converted;
    private transient boolean isConverted;

    public abstract List<T> convert(D data);

    @Override
    public List<T> getList() {
        // A failure is not cached: if flag becomes 1 later, convert runs then.
        if (getFlag() != 1) {
            return null;
        }
        if (!isConverted) {
            converted = convert(getData());
            // Set even when convert returns null, so a null result is not converted again.
            isConverted = true;
        }
        return converted;
    }

    @Override
    public int getCurrentPageSize() {
        return getList() == null ? 0 : getList().size();
    }

    @Override
    public int getCurrentpage() {
        return 0;
    }

    @Override
    public String getNextNt() {
        return null;
    }

    @Override
    public int getRowSize() {
        return 1;
    }

    @Override
    public int getTotal() {
        return 0;
    }

    protected static boolean isEmptyList(List<?> list) {
        return list == null || list.isEmpty();
    }

    /**
     * Cuts the items into rows of rowSize (the last row may be shorter).
     */
    protected static <E> List<List<E>> convertRow(List<E> data, int rowSize) {
        if (data == null) {
            return null;
        }
        List<List<E>> rows = new ArrayList<>();
        // rowSize must be at least 1. For example, 5 items in rows of 2 give rows of 2, 2 and 1.
        for (int i = 0; i < data.size(); i += rowSize) {
            // Each row is a copy, so later changes to data do not reach the rows.
            rows.add(new ArrayList<>(data.subList(i, Math.min(data.size(), i + rowSize))));
        }
        return rows;
    }
}
