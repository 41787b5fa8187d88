/*
 * Marker base for assignment statements, adding nothing to Statement.
 */
package kr.co.garlalio.eii.statement;

abstract public class StatementAssign extends Statement {
}
