package cn.com.jalmevan.anlaiyewallet.model;

import java.io.Serializable;

/**
 * An address handed to the wallet sign-up pages (the wallet's callers add its members).
 */
public class AddressBean implements Serializable {
}
