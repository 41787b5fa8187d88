/*
 * Cost expression for a linked item reference. The token's item code gives a UnitPrice, which
 * becomes a quantity-one Cost limited to the expression's account, and that Cost serves as
 * cumulative. setResourceUnitPrice swaps in another unit price and rebuilds the displayed lexeme.
 */
package kr.co.garlalio.eii.expression;

import java.math.BigDecimal;

import kr.co.garlalio.eii.common.Common;
import kr.co.garlalio.eii.lexer.Linked;
import kr.co.garlalio.eii.lexer.Token;

public class ExpressionCostReference extends ExpressionCost {
	protected Linked linked;

	protected UnitPrice uprice;
	
	protected Cost reference;

	public ExpressionCostReference(Token costReference) {
		super(costReference);
		this.linked = (Linked) costReference;
		this.uprice = new UnitPrice(this.linked.itemcode);
		this.reference = new Cost(BigDecimal.ONE, this.account, this.uprice);
		this.cumulative = this.reference;
		this.lexeme = Common.asCurrency(this.reference.toString());
	}

	public Linked getCostReference() {
		return this.linked;
	}

	public void setResourceUnitPrice(final UnitPrice uprice) {
		this.reference = new Cost(BigDecimal.ONE, this.account, uprice);
		this.cumulative = this.reference;
		this.uprice = uprice;

		// Without a description, the lexeme is just the currency amount; with one, the account
		// name and the description follow in brackets.
		if (this.uprice.description.toString().equals(""))
			this.lexeme = Common.asCurrency(this.reference.total.toPlainString());
		else
			this.lexeme = Common.asCurrency(this.reference.total.toPlainString()) + " [" + Common.asAccountString(this.account)+ ":" + this.uprice.description.toString() + "]" ;
	}
}
