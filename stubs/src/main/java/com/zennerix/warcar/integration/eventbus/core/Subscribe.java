// Stand-in for the maker's framework warcar (com.zennerix.warcar.integration.eventbus.core): marks a listener's handler method.
package com.zennerix.warcar.integration.eventbus.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Subscribe {
}
