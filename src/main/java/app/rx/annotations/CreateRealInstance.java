/*
 * Marks a type with an advisory message. CLASS retention keeps it in class files but not at
 * runtime.
 */
package app.rx.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Inherited
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface CreateRealInstance {
  String value() default "Create a real instance instead";
}
