/*
 * Gives every lexer subclass a log4j logger named after its runtime class.
 */
package kr.co.garlalio.eii.lexer;

import org.apache.log4j.Logger;


public abstract class BaseLexer {
	protected Logger log = Logger.getLogger(this.getClass());
}
