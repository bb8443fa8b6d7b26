/* Stand-in for ARouter's @Route annotation (ARouter is not usable here): marks a provider class with its route path. */
package com.alibaba.android.arouter.facade.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Kept at runtime and reduced to path in this stub; ARouter's own annotation is kept only in class
 * files.
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Route {
    /** Route path such as "/group/name". */
    String path();
}
