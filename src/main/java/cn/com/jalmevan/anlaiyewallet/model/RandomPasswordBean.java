/*
 * Holds a single randomPassword string, read and written through one getter and one setter.
 */
package cn.com.jalmevan.anlaiyewallet.model;

/**
 * 溢付通随机数
 */
public class RandomPasswordBean {
    private String randomPassword;

    public String getRandomPassword() {
        return randomPassword;
    }

    public void setRandomPassword(String randomPassword) {
        this.randomPassword = randomPassword;
    }
}
