// Stand-in for the maker's framework warcar: the validation marker ValidateNotNull (a field must not be null).
// Nothing here reads it; it only has to exist on the DTO fields.
package com.zennerix.warcar.validate.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface ValidateNotNull {
}
