/*
 * Marks a method with keys, matching default values and a parse-model filter flag; kept in class
 * files, not readable by reflection.
 */
package com.telrazo.bookshelf.base;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.CLASS) public @interface AutoApi {
    String[] keys() default {};
    String[] defaultValues() default {};
    boolean filterCommonParseModel() default true;
}
