/*
 * Builds an accumulated cost under a new declaration from the reserved cost of an operand token.
 * It copies that cost into a fresh persistent TOT entry in the parser's cost table and recomputes
 * each cost account's sum from its assignments. It then records the operand's per-account and
 * total figures in the public cost, and clears the reserved cost for every prefix of the operand's
 * lexeme and for the "<>" token. All of this runs inside the constructor, so the parser must
 * already hold the operand's entries.
 */
package kr.co.garlalio.eii.statement;

import java.math.BigDecimal;

import kr.co.garlalio.eii.common.Account;
import kr.co.garlalio.eii.common.TokenMode;
import kr.co.garlalio.eii.exception.ParserException;
import kr.co.garlalio.eii.exception.syntax.SyntaxDuplicatedDeclarationException;
import kr.co.garlalio.eii.expression.Assignment;
import kr.co.garlalio.eii.expression.Cost;
import kr.co.garlalio.eii.expression.Expression;
import kr.co.garlalio.eii.expression.PersistentCost;
import kr.co.garlalio.eii.lexer.Declare;
import kr.co.garlalio.eii.lexer.Tag;
import kr.co.garlalio.eii.lexer.Token;
import kr.co.garlalio.eii.parser.Parser;

public class StatementAccumulative extends Statement {
	protected Declare declare;
	protected Token operand;
	protected Token id;
	public Cost cost;
	private Parser parser = null;

	public StatementAccumulative(Declare declare, Token operand, Token id, Parser parser) throws ParserException {
		cost = new Cost();
		this.declare = declare;
		this.operand = operand;
		this.id = id;
		this.parser = parser;
		// accumulate runs last so that declare, operand and parser are already set when it reads
		// them.
		accumulate();
	}


	@Override
	public Expression getOperand() throws ParserException {
		return null;
	}
	private void accumulate() throws ParserException {
	    PersistentCost rsvcost = (PersistentCost)parser.costtable.get(operand);
        // The duplicate check runs before the put, so a redeclared name never replaces its
        // existing entry.
        if (parser.costtable.exist(declare) ) throw new SyntaxDuplicatedDeclarationException(parser.getLineNumber(), declare);
	    PersistentCost acccost = new PersistentCost(declare, Account.TOT);
	    acccost.set(rsvcost);
	    parser.costtable.put(declare, acccost);
	    for (Account account : Account.values()) {
	        if (account.isCostAccount()) {
	            // Each cost account on the new entry is reset to the sum of its scaled
	            // assignments, so assignments of 100 and 250 set that account to 350.
	            BigDecimal Cost = new BigDecimal("0");
	            for (Assignment assignment : acccost.getPersistentAccountCostAssignments(account)) {
	                assignment.setScale();
	                Cost = Cost.add(assignment.cost);
	            }
	            acccost.setCost(account, Cost);
	            // The public cost takes the operand's reserved figures, not the recomputed sums
	            // stored on the new entry.
	            cost.add(account, rsvcost.getCost(account));
	        }
	    }
	    cost.total = rsvcost.getCostTotal();
        cost.setScale();

	    // clear the reserved cost for every prefix of the operand
	    Token token = null;
	    PersistentCost pcost = null;
	    // For lexeme "ABC" this clears "ABC", "AB" and then "A"; level stops at 1, so the empty
	    // prefix is never looked up, and each prefix must already have an entry because the result
	    // is cleared without a null check.
	    for (int level = operand.lexeme.length(); level > 0; level--) {
	        token = new Token(Tag.TERMINAL_ACC, operand.lexeme.substring(0, level), operand.lexeme.substring(0, level), TokenMode.HIDE);
    		pcost = (PersistentCost)parser.costtable.get(token);
    		pcost.clear();
	    }
        // The "<>" entry is cleared after all the prefixes of the operand.
        token = new Token(Tag.TERMINAL_ACC, "<>", "<>", TokenMode.HIDE);
        pcost = (PersistentCost)parser.costtable.get(token);
        pcost.clear();
	}
}
