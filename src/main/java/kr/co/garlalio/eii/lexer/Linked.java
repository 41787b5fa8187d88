/*
 * Hidden IDENT_LINK token for an account item: nominal joins them as account_item, lexeme spells
 * account("item"), and both parts stay in fields.
 */
package kr.co.garlalio.eii.lexer;

import kr.co.garlalio.eii.common.Account;
import kr.co.garlalio.eii.common.TokenMode;

public class Linked extends Token {
	public Account account;
	public String itemcode;

	
	public Linked(Account account, String itemcode) {
		super(Tag.IDENT_LINK, account + "_" + itemcode, account + "(\"" + itemcode + "\")", TokenMode.HIDE);
		this.account = account;
		this.itemcode = itemcode;
	}
	
	@Override
	public String toString() {
		return this.lexeme;
	}
}
