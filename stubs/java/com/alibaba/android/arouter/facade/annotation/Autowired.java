/* Stand-in for ARouter's @Autowired annotation (ARouter is not usable here): a field that ARouter.inject fills. */
package com.alibaba.android.arouter.facade.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Kept at runtime in this stub so that ARouter.inject can read it by reflection; ARouter's own
 * annotation is kept only in class files.
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Autowired {
    /** Route path to look the provider up by; empty means by the field's type. */
    String name() default "";

    boolean required() default false;

    String desc() default "";
}
