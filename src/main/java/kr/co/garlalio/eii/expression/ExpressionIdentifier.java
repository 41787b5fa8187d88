package kr.co.garlalio.eii.expression;

/**
 * LookupTable casts expressions with tags IDENT_NUMERIC and 265 to this type to read their value.
 */
public interface ExpressionIdentifier {

	/**
	 * 식별자 이름을 반환한다.
	 * @return 식별자 이름
	 */
	public String getIdentifierName();

	/**
	 * 식별자 값을 반환한다.
	 * @return 식별자 값
	 */
	public String getIdentifierValue();

	/**
	 * 토큰 종류를 반환한다.
	 * @return 토큰 종류
	 */
	public int getTokenTag();
}
