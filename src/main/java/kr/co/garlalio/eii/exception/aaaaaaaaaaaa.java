/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package kr.co.garlalio.eii.exception;

public class aaaaaaaaaaaa {
}
