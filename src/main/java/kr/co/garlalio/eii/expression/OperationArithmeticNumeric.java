/*
 * Evaluates a binary arithmetic operation on two numeric expressions once, in the constructor, and
 * stores the result in value. The lexeme is built from both operands' left-clause text around the
 * operator lexeme. Then calculate selects plus, minus, times, divide or power by the operator tag.
 * Finally it rescales the result to DEFAULT_ARITHMETIC_DIGIT places, with a rounding mode chosen
 * by the result's sign.
 */
package kr.co.garlalio.eii.expression;

import java.math.BigDecimal;
import java.math.RoundingMode;

import kr.co.garlalio.eii.common.Constants;
import kr.co.garlalio.eii.exception.ParserException;
import kr.co.garlalio.eii.exception.arithmetic.SyntaxArithmeticDividedByZeroException;
import kr.co.garlalio.eii.exception.parser.ParserUnsupportedOperatorException;
import kr.co.garlalio.eii.lexer.Tag;
import kr.co.garlalio.eii.lexer.Token;
import kr.co.garlalio.eii.parser.Parser;

/**
 * Arithmetic operation between two numeric operands.
 */
public class OperationArithmeticNumeric extends ExpressionNumeric
{
	protected Token operator;

	protected ExpressionNumeric operander;
	
	protected ExpressionNumeric operandee;
	
	/**
	 * Used in this class only to report the current line number in exceptions.
	 */
	protected Parser parser = null;
	

	
	public OperationArithmeticNumeric(Token operator, ExpressionNumeric operander, ExpressionNumeric operandee, Parser parser) throws ParserException
	{
		super(Token.NUMERIC_ARITHMETIC);
				
		this.operator   = operator;		
		this.operander  = operander;
		this.operandee  = operandee;
		this.parser     = parser;			

		// Operand texts come from asClauseLeft, joined to the operator by single spaces.
		this.lexeme = operander.asClauseLeft() + " " + operator.lexeme + " " + operandee.asClauseLeft();

		
		calculate();
	}

	public void calculate() throws ParserException
	{		
		switch( this.operator.tag ) {
			//-------------------------------------------------------------------------------------
			// 43 Plus '+'
			//-------------------------------------------------------------------------------------
			case Tag.PLUS :   { 
				this.value = operander.getValue().add(operandee.getValue());
				
				break;       
			}
			
			//-------------------------------------------------------------------------------------
			// 45 Dash '-'
			//-------------------------------------------------------------------------------------
			case 45 :   {
				this.value = operander.getValue().subtract(operandee.getValue());				
				
				break;
			}

			//-------------------------------------------------------------------------------------
			// 42 Asterisk '*'
			//-------------------------------------------------------------------------------------
			case Tag.ASTERISK :   {
				this.value = operander.getValue().multiply(operandee.getValue());
				
				break;
			}
			
			//-------------------------------------------------------------------------------------
			// 47 Slash '/'
			//-------------------------------------------------------------------------------------
			case 47 :   {
				// Checked through doubleValue so zero at any scale is rejected before
				// BigDecimal.divide could throw ArithmeticException.
				if(operandee.getValue().doubleValue() == 0) throw new SyntaxArithmeticDividedByZeroException(parser.getLineNumber());

				// The quotient keeps 18 places with HALF_UP before the final rescale; e.g. 1 / 3
				// is 0.333333333333333333 at this step.
				this.value = operander.getValue().divide(operandee.getValue(), 18, RoundingMode.HALF_UP);				
				
				break;
			}

			//-------------------------------------------------------------------------------------
			// 94 Circunflex accent '^'
			//-------------------------------------------------------------------------------------
			case Tag.CARET : {
				// Power goes through double, so the operands lose BigDecimal precision and the
				// result carries the double's binary expansion. A NaN or infinite result, e.g.
				// from a negative base with a fractional exponent, makes the BigDecimal
				// constructor throw NumberFormatException.
				this.value = new BigDecimal(Math.pow(operander.getValue().doubleValue(), operandee.getValue().doubleValue()));
				
				break;
			}	
			
			default :
				throw new ParserUnsupportedOperatorException(parser.getLineNumber(), operator.lexeme);
		}		
		
		// Zero and positive results take the positive round-up mode, negatives the negative one.
		if(this.value.compareTo(BigDecimal.ZERO) < 0) this.value = this.value.setScale(Constants.DEFAULT_ARITHMETIC_DIGIT, Constants.FRACTION_ROUND_UP_NEGATIVE);
		else this.value = this.value.setScale(Constants.DEFAULT_ARITHMETIC_DIGIT, Constants.FRACTION_ROUND_UP_POSITIVE);
	}	
}
