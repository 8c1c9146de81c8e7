/*
 * Holds the open and the in-preparation city lists. cstType is transient in City, so serialization
 * does not carry it; each getter sets it again on every read.
 */
package cn.com.jalmevan.model.shcool;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The cities of the school picker: those open and those in preparation.
 */
public class CityParent implements Serializable {
    private List<City> opening;
    private List<City> prepare;

    public List<City> getOpening() {
        return typed(opening, City.TYPE_OPENING);
    }

    public void setOpening(List<City> opening) {
        this.opening = opening;
    }

    public List<City> getPrepare() {
        return typed(prepare, City.TYPE_PREPARE);
    }

    public void setPrepare(List<City> prepare) {
        this.prepare = prepare;
    }

    /**
     * Sets type on each element in place and returns the same list, so changes made through the
     * result reach the stored field. A null field yields a fresh empty list that is never stored,
     * so anything added to it is lost. Every element must be non-null, since each one is
     * dereferenced.
     */
    private static List<City> typed(List<City> cities, int type) {
        if (cities == null) {
            return new ArrayList<>();
        }
        for (City city : cities) {
            city.setCstType(type);
        }
        return cities;
    }
}
