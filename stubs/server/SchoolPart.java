// Stand-in for the app's backend: cities and schools (see StandInServer).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The city list (URL_SCHOOL_CITY_LIST), the schools of a city by district (URL_SCHOOL_LIST), the
 * school search by keyword or by location (URL_SCHOOL_SERACH) and saving the user's school
 * (URL_SHCOLL_SYNC); a school's state (SchoolInfo); every city, by the letter of its name
 * (AllCityList).
 */
public class SchoolPart implements Part {

    @Override
    public void register(Routes routes) {
        routes.on("/URL_SCHOOL_CITY_LIST", this::cities)
                .on("/URL_SCHOOL_LIST", this::schoolsOfCity)
                .on("/URL_SCHOOL_SERACH", this::search)
                .on("/URL_SHCOLL_SYNC", this::sync)
                .on("/SchoolInfo", this::info)
                .on("/AllCityList", this::allCities);
    }

    /** A school as the app's School bean reads it; dis (km) only when given. */
    public static JsonObject school(State.School s, Double dis) {
        JsonObject o = new JsonObject();
        o.addProperty("school_id", s.id);
        o.addProperty("school_name", s.name);
        o.addProperty("short_name", s.shortName);
        o.addProperty("is_open", "1");
        o.addProperty("moon_open", "1");
        o.addProperty("breakfast_open", "1");
        o.addProperty("is_shut", "0");
        o.addProperty("lat", String.valueOf(s.lat));
        o.addProperty("lon", String.valueOf(s.lon));
        o.addProperty("open_time", "08:00");
        o.addProperty("close_time", "22:00");
        if (dis != null) o.addProperty("dis", dis);
        return o;
    }

    private Object cities(Call call) {
        JsonArray opening = new JsonArray();
        JsonArray prepare = new JsonArray();
        for (State.City c : call.state().cities()) {
            JsonObject o = new JsonObject();
            o.addProperty("city_id", c.id);
            o.addProperty("city_name", c.name);
            (c.open ? opening : prepare).add(o);
        }
        JsonObject data = new JsonObject();
        data.add("opening", opening);
        data.add("prepare", prepare);
        return data;
    }

    /** {"all_school":[{district_name, child_num, child_list:[school...]}]} */
    private Object schoolsOfCity(Call call) throws Reply.ApiError {
        String cityId = call.need("city_id");
        Map<String, JsonArray> byDistrict = new LinkedHashMap<>();
        for (State.School s : call.state().schools()) {
            if (!s.cityId.equals(cityId)) continue;
            byDistrict.computeIfAbsent(s.district, d -> new JsonArray()).add(school(s, null));
        }
        JsonArray all = new JsonArray();
        for (Map.Entry<String, JsonArray> e : byDistrict.entrySet()) {
            JsonObject group = new JsonObject();
            group.addProperty("district_name", e.getKey());
            group.addProperty("child_num", e.getValue().size());
            group.add("child_list", e.getValue());
            all.add(group);
        }
        JsonObject data = new JsonObject();
        data.add("all_school", all);
        return data;
    }

    /**
     * With a keyword: the schools whose name or short name hold it. Without one: every school,
     * nearest to lon/lat first. Each with its distance when a location is given.
     */
    private Object search(Call call) throws Reply.ApiError {
        String keyword = call.param("keyword");
        Double lon = number(call.param("lon"));
        Double lat = number(call.param("lat"));
        if (keyword == null && (lon == null || lat == null)) throw Reply.fail("请输入搜索条件");
        List<State.School> found = new ArrayList<>();
        for (State.School s : call.state().schools()) {
            if (keyword == null || s.name.contains(keyword) || s.shortName.contains(keyword)) found.add(s);
        }
        boolean located = lon != null && lat != null && (lon != 0 || lat != 0);
        if (located) {
            found.sort((a, b) -> Double.compare(distanceKm(a, lat, lon), distanceKm(b, lat, lon)));
        }
        JsonArray list = new JsonArray();
        for (State.School s : found) {
            list.add(school(s, located ? Math.round(distanceKm(s, lat, lon) * 100) / 100.0 : null));
        }
        return list;
    }

    private Object sync(Call call) throws Reply.ApiError {
        State.Account user = call.requireUser();
        State.School s = call.state().school(call.need("school_id"));
        if (s == null) throw Reply.fail("学校不存在");
        synchronized (call.state()) {
            user.schoolId = s.id;
        }
        return school(s, null);
    }

    /** The first letters of the cities' names (pinyin), by which the city list sorts them. */
    private static final String[][] LETTERS = {{"上海", "S"}, {"南京", "N"}, {"杭州", "H"}};

    /** Every city, open or not, as CityInfoBean reads it: {cityId, cityName, sortLetters}. */
    private Object allCities(Call call) {
        JsonArray list = new JsonArray();
        for (State.City c : call.state().cities()) {
            JsonObject o = new JsonObject();
            o.addProperty("cityId", c.id);
            o.addProperty("cityName", c.name);
            String letter = "#";
            for (String[] l : LETTERS) {
                if (c.name.startsWith(l[0])) letter = l[1];
            }
            o.addProperty("sortLetters", letter);
            list.add(o);
        }
        return list;
    }

    /** A school's state (SchoolInfo), which the older supermarket page reads before it loads. */
    private Object info(Call call) throws Reply.ApiError {
        State.School s = call.state().school(call.need("school_id"));
        if (s == null) throw Reply.fail("学校不存在");
        return school(s, null);
    }

    private static Double number(String s) {
        try {
            return s == null ? null : Double.valueOf(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static double distanceKm(State.School s, double lat, double lon) {
        double r = 6371.0;
        double dLat = Math.toRadians(s.lat - lat);
        double dLon = Math.toRadians(s.lon - lon);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(s.lat)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }
}
