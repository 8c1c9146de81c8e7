/*
 * Runtime method annotation that tags a static handler with the forward-type code it serves.
 */
package cn.com.jalmevan.myshop.utils.jump;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface AppJump {
    String value();
}
