/*
 * Keeps one process-wide current city name, which is null until some code assigns it.
 */
package cn.com.jalmevan.ayc.newVersion.model.company;

public class City {
    public static String currentCity ;
}
