/*
 * Declares an empty public class with no fields or methods.
 */
package kr.co.garlalio.eii.common;

public class XMLReader {
}
