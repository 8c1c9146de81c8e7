/*
 * Builds the calendar's month list. getList takes today's date moved back and forward by whole
 * years, getMonthBetween lists the first day of every month in that span, and getMonthDays fills
 * each month with a six-row, seven-column grid of Data cells, padded at the front with the
 * previous month's last days and at the back with the next month's first days. All date text goes
 * through the one shared yyyy-MM-dd formatter.
 */
package cn.com.jalmevan.usercenter.life.calendar;

import cn.com.jalmevan.utils.NumberUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class CstCalendarUtils {

    public static final int DATE_ROW_NUM = 7;
    public static final int DATE_LINE_NUM = 6;
    private static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    public static List<MonthData> getList(int yearBefore, int yearAfter, boolean needTodayAfter) {
        Date date = new Date();
        // Example: on 2024-05-10 with yearBefore 1 and yearAfter 1, min is 2023-05-10 and max
        // 2025-05-10.
        date.setYear(date.getYear() - yearBefore);
        String min = sdf.format(date);
        date.setYear(date.getYear() + yearAfter + yearBefore);
        String max = sdf.format(date);
        List<MonthData> list = new ArrayList<>();
        List<String> monthBetween = getMonthBetween(min, max);
        if (monthBetween != null) {
            try {
                // index is the month's position in the returned list, stored in every cell so it
                // matches the pager position.
                int index = 0;
                for (String dt : monthBetween) {

                    Date date1 = sdf.parse(dt);
                    MonthData md = new MonthData(dt, String.valueOf(date1.getYear() + 1900), String.valueOf(date1.getMonth() + 1), String.valueOf(date1.getDate()));
                    list.add(md);
                    // temp is the unpadded first day, such as 2023-5-1; it becomes the detail and
                    // the date getWeek reads.
                    String temp = md.getYear() + "-" + md.getMonth() + "-" + md.getDay();
                    md.setDetail(temp);
                    md.setDay("1");
                    md.setList(getMonthDays(index, md, sdf.parse(temp), needTodayAfter));
                    index++;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    private static List<Data> getMonthDays(int index, MonthData md, Date tmp, boolean needTodayAfter) {
        long today = new Date().getTime();
        List<Data> list = null;
        if (md != null) {
            list = new ArrayList<>();
            // The 1-based month is used as the 0-based month index and day 0 rolls back one day,
            // so getDate gives the length of md's month; month 2 lands on the last day of
            // February.
            Date date = new Date(NumberUtils.getInt(md.getYear()), NumberUtils.getInt(md.getMonth()), 0);
            int days = date.getDate();
            for (int i = 1; i <= days; i++) {
                Data data = new Data(index, md.getYear() + "-" + md.getMonth() + "-" + String.valueOf(i), md.getYear(), md.getMonth(), String.valueOf(i), 0);
                if (needTodayAfter) {
                    try {
                        Date d = sdf.parse(data.getDetail());
                        // With needTodayAfter, days later than now get state 1.
                        if (d.getTime() > today) {
                            data.setState(1);
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                list.add(data);
            }
            // week counts leading cells: 0 when the month starts on Sunday, up to 6 for Saturday.
            int week = getWeek(tmp);
            // Trailing cells fill the 42-cell grid; a 31-day month starting on Friday (week 5)
            // leaves 6.
            int last = DATE_LINE_NUM * DATE_ROW_NUM - days - week;
            try {
                // The 1-based month as index with day 1 gives the first day of the next month.
                GregorianCalendar calendar = new GregorianCalendar(NumberUtils.getInt(md.getYear()), NumberUtils.getInt(md.getMonth()), NumberUtils.getInt(md.getDay()));
                if (last > 0) {
                    List<Data> lastList = new ArrayList<>();
                    String last_date = sdf.format(calendar.getTime());
                    Date d = sdf.parse(last_date);
                    for (int i = 1; i <= last; i++) {
                        lastList.add(new Data(index, last_date, String.valueOf(d.getYear() + 1900), String.valueOf(d.getMonth() + 1), String.valueOf(i), 1));
                    }
                    list.addAll(lastList);
                }
                if (week > 0) {
                    List<Data> bfList = new ArrayList<>();
                    // Two months back from the next month is the previous month.
                    calendar.add(Calendar.MONTH, -2);

                    String bf_date = sdf.format(calendar.getTime());
                    Date d = sdf.parse(bf_date);
                    int bfDays = getDays(d);
                    if (md.getYear().equals("2016") && md.getMonth().equals("8")) {
                        System.out.println("**************" + bfDays + "      " + week);
                    }
                    for (int i = 1; i <= week; i++) {
                        // The previous month's last week days, e.g. 28, 29, 30 for a 30-day month
                        // and week 3, marked -1 and put before the month's own days.
                        bfList.add(new Data(index, bf_date, String.valueOf(d.getYear() + 1900), String.valueOf(d.getMonth() + 1), String.valueOf(bfDays - week + i), -1));
                    }
                    list.addAll(0, bfList);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    private static int getDays(Date d) {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, d.getYear() + 1900);
        cal.set(Calendar.MONTH, d.getMonth());
        cal.set(Calendar.DAY_OF_MONTH, 1);
        return cal.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private static int getWeek(Date tmp) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(tmp);
        int week = cal.get(Calendar.DAY_OF_WEEK) - 1;
        if (week < 0) week = 0;
        return week;
    }

    public static List<String> getMonthBetween(String minDate, String maxDate) {
        try {
            ArrayList<String> result = new ArrayList<String>();
            Calendar min = Calendar.getInstance();
            Calendar max = Calendar.getInstance();
            min.setTime(sdf.parse(minDate));
            min.set(min.get(Calendar.YEAR), min.get(Calendar.MONTH), 1);
            max.setTime(sdf.parse(maxDate));
            // Day 2 of max's month keeps that month's first day inside the loop, so both end
            // months are listed.
            max.set(max.get(Calendar.YEAR), max.get(Calendar.MONTH), 2);
            while (min.before(max)) {
                result.add(sdf.format(min.getTime()));
                min.add(Calendar.MONTH, 1);
            }
            return result;
        } catch (ParseException e) {
            e.printStackTrace();
            // getList treats null as no months and returns an empty list.
            return null;
        }
    }
}
