/*
 * Declares Realm get/set pairs for the fields of an event record: reference id, key, a long time,
 * user id and three string values.
 */
package io.realm;

public interface EventEntityRealmProxyInterface {
    public String realmGet$refId();
    public void realmSet$refId(String value);
    public String realmGet$key();
    public void realmSet$key(String value);
    /**
     * time is a primitive long, so it reads 0 when never set rather than null.
     */
    public long realmGet$time();
    public void realmSet$time(long value);
    public String realmGet$userId();
    public void realmSet$userId(String value);
    public String realmGet$firstValue();
    public void realmSet$firstValue(String value);
    public String realmGet$secondValue();
    public void realmSet$secondValue(String value);
    public String realmGet$thirdValue();
    public void realmSet$thirdValue(String value);
}
