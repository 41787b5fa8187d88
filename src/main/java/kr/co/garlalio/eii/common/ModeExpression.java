package kr.co.garlalio.eii.common;

/**
 * Selects whether an evaluated expression is assigned, only displayed, or only computed.
 */
public enum ModeExpression {
	/**
	 * 대입전 연산
	 */
	ASSIGN_BEFORE, 

	/**
	 * 변수에 반드시 대입되며, 산입제외 , 산입, 소수점자리수에 맞게 절삭 절상여부가 처리됨
	 */
	ASSIGN, 
	
	/**
	 * 변수에 대입적으로 연산은 되나, 표시자리수 소수점아래 둘째자리이내에 절삭은 되나, 변수에 대입되지 않음
	 */
	ASSIGN_DISPLAY, 
	
	/**
	 * 변수에 대입적으로 연산은 되나, 표시자리수보다 더 큰 소수점아내 자리수까지 절삭연산이 되나, 변수에 대입되지 않음
	 */
	ASSIGN_ROUND_DISPLAY, 
	
	/**
	 * 1plue(), 2plue(), 3.plue(), ..., 99.plue() 연산수행, 개산연산이기 때문에 대입은 없음.
	 */
	ASSIGN_PLURAL, 
	
	/**
	 * 함수의 인수로 사용되는 DELAGATE 함수 또는 사용자함수의 검산수행시 연산, 대입은 없음
	 */
	PARAMETER 
}
