package cn.com.jalmevan.ayc.newVersion.jobblog.model.contactsWay;

import java.io.Serializable;

public class ContactAddBean implements Serializable {

}
