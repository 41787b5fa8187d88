/*
 * Evaluates a comparison between two numeric expressions once, at construction, and stores the
 * boolean in value. The constructor checks that both operands are numeric. Then determaine
 * compares their BigDecimal values a single time and maps the comparison result through the
 * operator tag. The comparison ignores scale, so 2.0 and 2.00 are equal.
 */
package kr.co.garlalio.eii.expression;

import kr.co.garlalio.eii.exception.ParserException;
import kr.co.garlalio.eii.exception.parser.ParserUnsupportedOperatorException;
import kr.co.garlalio.eii.exception.syntax.SyntaxExceptionIllegalLogicalOperandType;
import kr.co.garlalio.eii.lexer.Tag;
import kr.co.garlalio.eii.lexer.Token;
import kr.co.garlalio.eii.parser.Parser;

public class OperationLogicalNumeric extends ExpressionLogical
{

	protected Token operator;

	protected ExpressionNumeric operander;
	
	protected ExpressionNumeric operandee;
	
	protected Parser parser = null;
	

	public OperationLogicalNumeric(Token operator, Expression operander, Expression operandee, Parser parser) throws ParserException
	{
		super(Token.OPERATION_LOGICAL);
		
		// Set before the type check so the thrown exception can read the line number.
		this.parser = parser;		
		
		// Operands arrive typed as Expression, so a non-numeric side is reported as an illegal
		// logical operand type.
		if( (operander instanceof ExpressionNumeric) && (operandee instanceof ExpressionNumeric) ) {
			this.operator  = operator;
			this.operander = (ExpressionNumeric) operander;
			this.operandee = (ExpressionNumeric) operandee;
			
			determaine();
		} else throw new SyntaxExceptionIllegalLogicalOperandType(this.parser.getLineNumber());
	}
	
	public void determaine() throws ParserException
	{
		// BigDecimal.compareTo yields only -1, 0 or 1, which the cases test directly; e.g. 3
		// against 5 gives -1, so =< and < hold and => does not.
		int compare  = operander.getValue().compareTo(operandee.getValue());

		switch( this.operator.tag ) {
		
			//-------------------------------------------------------------------------------------
			// 300 Less than Equal '=<'
			//-------------------------------------------------------------------------------------
			case Tag.LOGICAL_LE : {
				value = (compare == -1 || compare == 0) ? true : false;
				
				break;
			}

			//-------------------------------------------------------------------------------------
			// 296 Equal '=='
			//-------------------------------------------------------------------------------------
			case Tag.LOGICAL_EQ : {
				value = (compare == 0) ? true : false;
				
				break;
			}

			//-------------------------------------------------------------------------------------
			// 61  Assign '='
			//-------------------------------------------------------------------------------------
			case Tag.ASSIGN  : {
				// A single '=' in a comparison is treated the same as '=='.
				value = (compare == 0) ? true : false;
				
				break;
			}

			//-------------------------------------------------------------------------------------
			// 301 Greater than Equal '=>'
			//-------------------------------------------------------------------------------------
			case Tag.LOGICAL_GE : {
				value = (compare == 0 || compare == 1) ? true : false;
				
				break;
			}
			
			//-------------------------------------------------------------------------------------
			// 298 operander less than operandee
			//-------------------------------------------------------------------------------------
			case Tag.LOGICAL_LT : {
				value = (compare == -1) ? true : false;
				
				break;
			}

			//-------------------------------------------------------------------------------------
			// 297 Not Equal '!='
			//-------------------------------------------------------------------------------------
			case Tag.LOGICAL_NE : {
				// Not equal holds for any nonzero comparison result.
				value = (compare == -1 || compare == 1) ? true : false;
				
				break;
			}
			
			//-------------------------------------------------------------------------------------
			// 266 operander greater than operandee
			//-------------------------------------------------------------------------------------
			case Tag.TERMINAL_ACC : {
				// The TERMINAL_ACC tag selects strict greater-than.
				value = (compare == 1) ? true : false;
				
				break;
			}
			
			default:
				// Operators without a case here raise an unsupported-operator error at the current
				// line.
				throw new ParserUnsupportedOperatorException(parser.getLineNumber(), operator.lexeme);
		}		
	}	
}
