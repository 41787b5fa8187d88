package kr.co.garlalio.eii.expression;

import java.math.BigDecimal;
import java.util.LinkedList;
import java.util.List;

import kr.co.garlalio.eii.common.Account;
import kr.co.garlalio.eii.lexer.Token;

/**
 * 항목번호와 대입계정을 가진 부모원소가 포함한 대입문을  만들기 위한 클래스.
 * @see kr.co.garlalio.eii.expression.Expression
 */
public class AssociateAssignment extends Expression {
	/**
	 * assignnums and associates grow together. The first entries belong to the innermost
	 * assignment, the last to the outermost.
	 */
	protected String itemcode;
	protected Account account;
	protected UnitPrice uprice;
	protected LinkedList<String> assignnums;
	protected LinkedList<BigDecimal> associates;
	protected Cost cost;
	
	/**
	 * 부모원소와 관계된 모든 항목번호와 선언문번호, 계정 등의 정보들로 이루어진 대입문을 만들기 위한 생성자
	 * @param assignno 선언문번호.
	 * @param reference 항목번호와 관계있는 자료토큰등을 가진 참조객체를 삽입한다.
	 * @param account 대입문의 계정.
	 */
	public AssociateAssignment(String assignno, ExpressionCostReference reference, Account account, BigDecimal coefficient){
		// A new chain holds a single declaration number and a single coefficient, and is priced
		// directly from the unit price.
		super(Token.ASSIGN_COST);
		this.assignnums = new LinkedList<String>();
		this.assignnums.add(assignno);
		this.account = account;
		this.itemcode = reference.linked.itemcode;
		this.uprice = reference.uprice;
		associates = new LinkedList<BigDecimal>();
		associates.add(coefficient);
		cost = new Cost(coefficient, this.account, this.uprice);
	}
	
	/**
	 * 부모원소와 관계된 모든 항목번호와 선언문번호, 계정 등의 정보들로 이루어진 대입문을 만들기 위한 생성자
	 * @param assignno 선언문번호.
	 * @param reference 항목번호와 관계있는 자료토큰등을 가진 참조객체를 삽입한다.
	 */
	public AssociateAssignment(String assignno, ExpressionCostReference reference){
		this(assignno, reference, reference.account, BigDecimal.ONE);
	}

	/**
	 * 부모원소와 관계된 모든 항목번호와 선언문번호, 계정 등의 정보들로 이루어진 대입문을 만들기 위한 생성자
	 * @param assignno 선언문번호.
	 * @param reference 항목번호와 관계있는 자료토큰등을 가진 참조객체를 삽입한다.
	 * @param account 대입문의 계정.
	 */
	public AssociateAssignment(String assignno, ExpressionCostReference reference, Account account){
		this(assignno, reference, account, BigDecimal.ONE);
	}

	/**
	 * 볶잡한 부모원소와 관계된 모든 항목번호와 선언문번호, 계정 등의 정보들로 이루어진 대입문을 만들기 위한 생성자
	 * @param assignno 선언문번호.
	 * @param associate 부모와 하위 항목번호와 관계있는 자료토큰등을 가진 참조객체를 삽입한다.
	 * @param coefficient 부모원소에 적용한 계수를 삽입한다.
	 */
	public AssociateAssignment(String assignno, AssociateAssignment associate, BigDecimal coefficient){
		// This wraps an existing associate one level up. Chain [A] with coefficients [2], wrapped
		// by B with 3, becomes [A, B] and [2, 3], with cost scaled by 3.
		super(Token.ASSIGN_COST);
		this.assignnums = new LinkedList<String>();
		this.assignnums.addAll(associate.assignnums);
		this.assignnums.add(assignno);
		this.itemcode = associate.itemcode;
		this.account = associate.account;
		this.uprice = associate.uprice;
		associates = new LinkedList<BigDecimal>();
		associates.addAll(associate.associates);
		associates.add(coefficient);
		cost = new Cost(coefficient, associate.cost);
	}

	/**
	 * 단계별 원가계산을 수행하기 위해 복잡한 대입문을 만들기 하기 위한 생성자
	 * @param associate 부모와 하위 항목번호와 관계있는 자료토큰등을 가진 참조객체를 삽입한다.
	 */
	public AssociateAssignment(AssociateAssignment associate){
		super(Token.ASSIGN_COST);

		this.assignnums = new LinkedList<String>();
		this.assignnums.addAll(associate.assignnums);
		this.itemcode = associate.itemcode;
		this.account = associate.account;
		this.uprice = associate.uprice;
		associates = new LinkedList<BigDecimal>();
		associates.addAll(associate.associates);
		
		// A null cost is kept null because setScaleByStep treats null as a leaf to be priced from
		// unit prices.
		if(associate.cost == null){
			this.cost = null;
		}else{
			// This is rebuilt with a factor of one so the value stays the same.
			this.cost = new Cost(new BigDecimal("1"), associate.cost);
		}
	}

	/**
	 * lexeme 값을 반환한다.
	 */
	@Override
	public String asClauseLeft() {
		return lexeme;
	}

	@Override
	public String asClauseRight() {
		return lexeme;
	}

	/**
	 * This returns the live list, so changes to it change this associate.
	 */
	public final List<String> getAssignNumbers() {
    	return assignnums;
    }
    
    public final List<BigDecimal> getAssociates(){
    	return associates;
    }
    
    /**
     * The first coefficient is the innermost level's.
     */
    public final BigDecimal getFirstCoefficient(){
    	return associates.getFirst();
    }
    
    public final BigDecimal getLastCoefficient() {
		return associates.getLast();
	}
    
    /**
     * Appending a coefficient also scales the cost by it, but the declaration number list is not
     * extended.
     */
    public final void appendCoefficient(BigDecimal value){
		associates.addLast(value);
		cost = new Cost(value, cost);
	}

	/**
	 * The level is the number of coefficients, returned as text.
	 */
	public final String getCoefficientLevel(){
    	return Integer.toString(associates.size());
    }
	
    public final String getItemCode() {
		return this.itemcode;
	}
    public final void setItemCode(String itemcode) {
		this.itemcode = itemcode;
	}

	public final Account getCostAccount() {
		return this.account;
	}

	public final void setCostAccount(Account account) {
		this.account = account;
	}
}
