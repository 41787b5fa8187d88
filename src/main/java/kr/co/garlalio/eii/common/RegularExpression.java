package kr.co.garlalio.eii.common;

/**
 * 정규 표현식
 *
 */
public class RegularExpression {
	/**
	 * Matches a name that starts with a letter and continues with letters, digits or underscores;
	 * "A_1" matches, "1A" and "_A" do not.
	 */
	public final static String REGEX_NUMERIC = "^[a-zA-Z]+[_0-9a-zA-Z]*$";

	// ">" 문자로만 이루어진 문자열
	public final static String REGEX_TERM_ACC = "^[>]*$";

	// Cost, Cost ID, Cost Independent Variable에 대해 사용 가능한 문자 정보를 표현한다.
	public final static String REGEX_COST = "^[0-9a-zA-Z]+[0-9a-zA-Z_]*$";

	// Cost Account Code 정보는 "MA", "LA", "EQ"로 시작한다.
	public final static String REGEX_COST_ACCOUNT = "^(MA|LA|EQ)\\p{Alnum}*";

	// 모든 변수는 "TOT"로 시작해야한다.
	public final static String REGEX_COST_TOTAL = "^(TOT)\\p{Alnum}*";

	//델리게이트 변수 존재 여부 검증
	public final static String REGEX_COST_DELEGATE = "^\\[\\p{Alnum}*\\]$";

	// 총 Amount Linked Cost 변수는 TOT_[CostID]로 제한한다.
	public final static String REGEX_AMOUNT_LINKED_TOT = "^(TOT_)\\p{Alnum}*";

	// 사용자 지역변수, 사용자 Cost ID는 ">[0-9]+"의 문자열 패턴이 가능하다.
	public final static String REGEX_ACCUMULATIVE = "^[>]*+[0-9]*$";
	// 숫자로만 이루어진 ID
	public final static String REGEX_ACCUMULATIVE_ID = "^[0-9]*$";

	// 부호를 포함할 수 있는 실수형 (단독 "0"은 제외)
	public final static String REGEX_NUMBER = "^[-+]?([1-9][0-9]*|[1-9][0-9]*\\.[0-9]*|0\\.[0-9]*)$";

}
