/*
 * Keeps a running cost for each of accounts MA, LA and EQ, along with the list of assignments that
 * produced it, and mirrors those sums into the inherited cumulative cost. Each add records an
 * assignment under its account and rebuilds cumulative from all entries with truncation. By
 * contrast, set makes this object share another's entry list. The static helpers reach instances
 * through parser.costtable. One pushes an assignment into the instances keyed by TERMINAL_ACC
 * names, and the other finds an instance for an identifier, reporting an undeclared error when
 * none is stored.
 */
package kr.co.garlalio.eii.expression;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import kr.co.garlalio.eii.common.Account;
import kr.co.garlalio.eii.common.Common;
import kr.co.garlalio.eii.common.Constants;
import kr.co.garlalio.eii.common.TokenMode;
import kr.co.garlalio.eii.exception.ParserException;
import kr.co.garlalio.eii.exception.parser.ParserUndeclaredException;
import kr.co.garlalio.eii.lexer.Declare;
import kr.co.garlalio.eii.lexer.Tag;
import kr.co.garlalio.eii.lexer.Token;
import kr.co.garlalio.eii.parser.Parser;

public class PersistentCost extends ExpressionCost
{
	/**
	 * Internal data structure for accumulative logics
	 */
	protected class PersistentAccountCost {
		public Account account;
		
		public BigDecimal cost;
		
		public List<Assignment> assignments;
		
		/**
		 * Each entry starts at zero cost with no assignments.
		 */
		public PersistentAccountCost(Account account)
		{
			this.account = account;
			this.assignments = new ArrayList<Assignment>();
			this.cost = BigDecimal.ZERO;
		}
		
		public void add(Assignment assignment) throws ParserException
		{
			assignments.add(assignment);
			// The cost is a running sum; each assignment's cost is added once, when it is
			// recorded.
			this.cost = this.cost.add(assignment.cost);
		}
		
		public void add(List<Assignment> ass)
		{
			assignments.addAll(ass);
			for(Assignment each : ass) this.cost = this.cost.add(each.cost);
		}
	}
	/**
	 * Accumulated cost and assignments per account
	 */
	protected List<PersistentAccountCost> costs = new ArrayList<PersistentAccountCost>();

	
	/**
	 * Entries exist for MA, LA and EQ only, so lookups for TOT or any other account miss.
	 */
	public PersistentCost(Token token)
	{
		super(token);
		
		costs.add(new PersistentAccountCost(Account.MA));
		costs.add(new PersistentAccountCost(Account.LA));
		costs.add(new PersistentAccountCost(Account.EQ));
	}

	public PersistentCost(Token token, Account account)
	{
		super(token, account);
		
		costs.add(new PersistentAccountCost(Account.MA));
		costs.add(new PersistentAccountCost(Account.LA));
		costs.add(new PersistentAccountCost(Account.EQ));
	}

	/**
	 * Data accumulation for cost expressions
	 */
	public void add(Account account, Assignment assignment) throws ParserException
	{			
		// cumulative is replaced rather than updated, so after each call it matches the current
		// entry sums. Each sum is truncated to DEFAULT_COST_DIGIT places, while the entry keeps
		// full precision.
		cumulative = new Cost();
		
		for(PersistentAccountCost pac : costs) {
			// An account with no entry records nothing, but cumulative is still rebuilt.
			if(pac.account.equals(account)) pac.add(assignment);
			
			cumulative.add(pac.account, pac.cost.setScale(Constants.DEFAULT_COST_DIGIT, Constants.FRACTION_TRUNCATION));
		}
	}

	/**
	 * Takes over the account costs of another persistent cost
	 */
	public void set(PersistentCost pcost) throws ParserException	{
		// A fresh list, as in clear(), so a list shared by an earlier set keeps its entries.
		this.clear();

		// From here both objects hold the same list, so add or setCost on either changes what the
		// other reads, until one of them calls clear.
		this.costs = pcost.costs;
		
		// Only this object's own account is added, unscaled and without resetting cumulative
		// first; an account with no entry adds nothing.
		for(PersistentAccountCost paccount : pcost.costs) if(paccount.account.equals(this.account)) {
			this.cumulative.add(this.account, paccount.cost);
		}
	}
	
	/**
	 * Whether an entry exists for the account
	 */
	public final boolean existPersistentAccountCostAssignments(Account account)
	{
		// True for any account that has an entry, even when its assignment list is empty.
		for(PersistentAccountCost pac : this.costs) if(pac.account.equals(account)) {
			return true;
		}
		
		return false;
	}

	/**
	 * Assignments of the account, or null when absent
	 */
	public final List<Assignment> getPersistentAccountCostAssignments(Account account)
	{
		for(PersistentAccountCost pac : this.costs) if(pac.account.equals(account)) {
			// The entry's own list is returned, so changes through it alter this object's record.
			return pac.assignments;
		}
		
		return null;
	}

	/**
	 * data setter
	 */
	public final void setCost(Account account, BigDecimal cost)
	{
		for(PersistentAccountCost pac : this.costs) if(pac.account.equals(account)) {
			// Only the entry changes; cumulative and getCostTotal keep the old figure until the
			// next add rebuilds them.
			pac.cost = cost;
		}
	}	
	
	/**
	 * data inspector
	 */
	public final BigDecimal getCost(Account account)
	{		
		for(PersistentAccountCost pac : this.costs) if(pac.account.equals(account)) {
			return pac.cost;
		}
		
		return BigDecimal.ZERO;
	}
	
	public final BigDecimal getCostTotal()
	{
		return this.cumulative.total;
	}
	
	/**
	 * Resets the per-account entries
	 */
	public final void clear()
	{
		// cumulative is left as it is; only the entry list is replaced.
		costs = new ArrayList<PersistentCost.PersistentAccountCost>();		

		costs.add(new PersistentAccountCost(Account.MA));
		costs.add(new PersistentAccountCost(Account.LA));
		costs.add(new PersistentAccountCost(Account.EQ));
	}
	
	public static void persistAccumulativeCostExpression(Account account, Assignment assignment, Parser parser) throws ParserException
	{
		Token token;
		PersistentCost pcost;
		
		// The length - 1 bound skips the last TERMINAL_ACC name. Each earlier name must already
		// have an instance in costtable, stored under a hidden token of that name.
		for(int idx = 0; idx < Constants.TERMINAL_ACC.length - 1; idx++) {
			token = new Token(Tag.TERMINAL_ACC, Constants.TERMINAL_ACC[idx], Constants.TERMINAL_ACC[idx], TokenMode.HIDE);
			
			pcost = (PersistentCost)parser.costtable.get(token); 
			
			pcost.add(account, assignment);			
		}		
	}
	
	public static PersistentCost getPersistentCost(ExpressionCostIdentifier source, Parser parser) throws ParserException
	{
		PersistentCost pcost = null;
		
		// TERMINAL_ACC identifiers are found by a rebuilt hidden token, others by their declaration.
		// Neither path creates a missing entry.
		if(source.getToken().tag == Tag.TERMINAL_ACC) {
			// Rebuilt as a hidden token so it takes the key form that
			// persistAccumulativeCostExpression uses.
			Token token = new Token(Tag.TERMINAL_ACC, source.getToken().nominal, source.getToken().lexeme, TokenMode.HIDE);
			pcost = (PersistentCost)parser.costtable.get(token);
		} else {
			Declare declaration = Common.asDeclaration(source.token);
			pcost = (PersistentCost)parser.costtable.get(declaration);
		}
		
		if(pcost == null) throw new ParserUndeclaredException(parser.getLineNumber(), source.getToken());
		
		return pcost;
	}
}
