/*
 * Pairs each cost account with a bit determinant from Constants and a flag that is true only for
 * MA, LA and EQ. Enum constants are shared, so the determinant setter changes the value for every
 * user.
 */
package kr.co.garlalio.eii.common;

/**
 * Cost Account Enumeration
 */
public enum Account {

	MA (Constants.ACCOUNT_MA, true),
	LA (Constants.ACCOUNT_LA, true),
	EQ (Constants.ACCOUNT_EQ, true),
	TOT(Constants.ACCOUNT_TOT, false),

	COMPOUND(Constants.ACCOUNT_NONE, false),
	NONE(Constants.ACCOUNT_NONE, false);

	private int determinant;
	private boolean account;

	Account(int determinant, boolean account){
		this.determinant = determinant;
		this.account = account;
	}

	public void determinant(int determinant) { this.determinant = determinant; }
	public int determinant(){ return this.determinant; }
	public boolean isCostAccount(){ return account; }

}
