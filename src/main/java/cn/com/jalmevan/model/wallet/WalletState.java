package cn.com.jalmevan.model.wallet;

/**
 * Marks the wallet pages and helpers (wallet home, real-name details, wallet pay).
 */
public interface WalletState {

}
