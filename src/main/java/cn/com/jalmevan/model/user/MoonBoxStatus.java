package cn.com.jalmevan.model.user;

/**
 * The user's application to run a moon box (earth) station: the same fields as the cloud
 * application, handed to the join form.
 */
public class MoonBoxStatus extends CloundInfoBean {
}
