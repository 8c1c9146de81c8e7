package cn.com.jalmevan.srcbwallet.model;

/**
 * The bank account's address lists read the e-wallet's areas (same list, same shape).
 */
public class AreaBean extends cn.com.jalmevan.anlaiyewallet.model.AreaBean {
}
