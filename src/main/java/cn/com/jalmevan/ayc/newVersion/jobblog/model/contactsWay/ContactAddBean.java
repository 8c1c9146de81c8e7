package cn.com.jalmevan.ayc.newVersion.jobblog.model.contactsWay;

/**
 * The body of a request setting the résumé's contact: phone, e-mail and city.
 */
public class ContactAddBean {
    private String phone;
    private String email;
    private String city;

    /**
     * Fields are fixed here. There are no setters or getters.
     */
    public ContactAddBean(String phone, String email, String city) {
        this.phone = phone;
        this.email = email;
        this.city = city;
    }
}
