/*
 * Holds the Parser shared by the reserved-function subclasses below.
 */
package kr.co.garlalio.eii.reserved;

import kr.co.garlalio.eii.parser.Parser;

public class Function {
	protected Parser parser = null;

	public Function(Parser parser) {
		this.parser = parser;
	}
}
