/*
 * Holds the address, phone, school and username returned for an order form, bound into the nested
 * data class by setter name with unknown keys ignored. Each field stays null when its key is
 * absent.
 */
package cn.com.jalmevan.kj.com.jalmevan.shop.activity.beans;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;

/**
 * Server data as the older screens read it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class KJRYOrderParameter implements Serializable {
    /**
     * With no serialVersionUID declared, Java derives one from the class shape, so adding or
     * renaming a field makes earlier serialized copies fail to load.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class data implements Serializable {
        private String address;
        private String phone;
        private String school;
        private String username;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getSchool() {
            return school;
        }

        public void setSchool(String school) {
            this.school = school;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

    }

}
