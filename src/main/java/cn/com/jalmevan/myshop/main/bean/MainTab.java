/*
 * Runtime-kept annotation for fields that describes one main tab: its index, tab name, resource id
 * and the name of its fragment. Because it is kept at runtime, reflection can read it from
 * annotated fields.
 */
package cn.com.jalmevan.myshop.main.bean;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * @des main tab 注解
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface MainTab {
    int index();

    String tabName();

    int tabResId();

    String fragmentName();
}
