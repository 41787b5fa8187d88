package kr.co.garlalio.eii.common;

public enum TokenMode {

	DISPLAY, 	// 표시구분자
	
	/**
	 * Common uses HIDE for accumulative declarations and for tokens excluded from the sum.
	 */
	HIDE,		// 비표시구분자
}
