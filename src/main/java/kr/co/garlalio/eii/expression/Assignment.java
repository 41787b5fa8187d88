package kr.co.garlalio.eii.expression;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import kr.co.garlalio.eii.common.Account;
import kr.co.garlalio.eii.common.Common;
import kr.co.garlalio.eii.common.Constants;
import kr.co.garlalio.eii.exception.ParserException;
import kr.co.garlalio.eii.exception.parser.ParserNotSupportCostAccountException;
import kr.co.garlalio.eii.exception.syntax.ParserIllegalAssignCostException;
import kr.co.garlalio.eii.exception.syntax.SyntaxIllegalAssignAccountCostToTotalCostException;
import kr.co.garlalio.eii.exception.syntax.SyntaxIllegalAssignToAmbiguousAccountException;
import kr.co.garlalio.eii.lexer.Tag;
import kr.co.garlalio.eii.lexer.Token;
import kr.co.garlalio.eii.parser.Parser;

/**
 * 왼쪽 피연산자 계정과 선언문번호, 항목번호 등으로 만들어진 대입문을 업데이트하기 위한 클래스.
 * @see kr.co.garlalio.eii.expression.AssociateAssignment
 */
public class Assignment {
	/**
	 * Every associate added here is also summed into cost and accountCost, so these three must
	 * change together.
	 */
	protected List<AssociateAssignment> associates;
	public BigDecimal cost;
	public Cost accountCost;
	private Parser parser;
	
	/**
	 * 왼쪽 피연산자와 관계된 모든 항목번호와 선언문번호, 계정 등의 정보들로 이루어진 대입문을 만들기 위한 생성자
	 * @param associate 왼쪽 피연산자와 관계된 정보들이 포함된 객체 AssociateAssignment 를 주입한다.
	 * @param scaled 사용되지 않는다. 일반적으로 false를 입력한다.
	 * @throws ParserException 
	 */
	public Assignment(AssociateAssignment associate, boolean scaled, Parser parser) throws ParserException{
		this(parser);
		associates.add(associate);
		this.cost = associate.cost.total;
		for(AccountCost costs : associate.cost.costs){
			this.accountCost.add(costs.account, costs.cost);
		}
	}
	
	public Assignment(AssociateAssignment associate, Parser parser) throws ParserException{
		this(parser);
		associates.add(associate);
		this.cost = associate.cost.total;
		for(AccountCost costs : associate.cost.costs){
			this.accountCost.add(costs.account, costs.cost);
		}
	}
	
	/**
	 * 항목번호 등의 정보들로 AssociateAssignment 객체로 이루어져 있어, 자가 레퍼런스 방식으로 원가를 계산할 때 사용할 클래스.
	 * @param associates 복잡한 레퍼런스로 돌아가는 왼쪽피연산자 계정에 대한 정보를 가진 AssociateAssignment 객체들의 리스트를 입력한다.
	 * @throws ParserException 
	 */
	public Assignment(List<AssociateAssignment> associates, Parser parser) throws ParserException{
		// cost is the sum of all associate totals, and accountCost gathers their per-account
		// costs.
		this(parser);
		this.associates.addAll(associates);
		for(AssociateAssignment associate : associates){
			this.cost = this.cost.add(associate.cost.total);
			for(AccountCost costs : associate.cost.costs){
				this.accountCost.add(costs.account, costs.cost);
			}
		}
	}
	
	/**
	 * This is the empty starting point: no associates, zero total and an empty per-account Cost.
	 */
	public Assignment(Parser parser) {
		this.associates = new ArrayList<AssociateAssignment>();
		this.cost = BigDecimal.ZERO;
		this.accountCost = new Cost();
		this.parser = parser;
	}

	public List<AssociateAssignment> getAssociateAssignments(){
		return associates;
	}
	
	public void add(AssociateAssignment associate) throws ParserException{
		this.associates.add(associate);
		this.cost = this.cost.add(associate.cost.total);
		for(AccountCost costs : associate.cost.costs){
			this.accountCost.add(costs.account, costs.cost);
		}
	}
	
	public void add(AssociateAssignment associate, boolean scaled) throws ParserException{
		this.associates.add(associate);
		this.cost = this.cost.add(associate.cost.total);
		for(AccountCost costs : associate.cost.costs){
			this.accountCost.add(costs.account, costs.cost);
		}
	}
	
	/**
	 * The other assignment's per-account costs are re-added one by one, so matching accounts are
	 * summed, not replaced.
	 */
	public void add(Assignment assignment) throws ParserException{
		this.associates.addAll(assignment.associates);
		this.cost = this.cost.add(assignment.cost);
		for(AccountCost costs : assignment.accountCost.costs){
			this.accountCost.add(costs.account, costs.cost);
		}
	}

	/**
	 * This rebuilds the total level by level so rounding happens after each group sum, not once at
	 * the end. The result can therefore differ from rounding the plain total.
	 */
	private Cost setScaleByStep(List<AssociateAssignment> associates){
		Cost cost = new Cost();
		ArrayList<ArrayList<AssociateAssignment>> StepAssociates = new ArrayList<ArrayList<AssociateAssignment>>();
		
		
		// 대입 내역을 Step별 그룹화
		for(AssociateAssignment associate : associates){
			// Copies get a null cost so the leaf level is priced from unit prices; the caller's
			// associates are not altered.
			AssociateAssignment Associate = new AssociateAssignment(associate);
			Associate.cost = null;
			// A chain of n declaration numbers goes into bucket n-1, so the buckets grow to the
			// longest chain.
			while(Associate.assignnums.size() > StepAssociates.size()){
				StepAssociates.add(new ArrayList<AssociateAssignment>());
			}
			StepAssociates.get(Associate.assignnums.size()-1).add(Associate);
		}

		// Step별 처리
		for(int i=StepAssociates.size()-1; i>=0; i--){
			// 같은 Step별 그룹 
			ArrayList<AssociateAssignment> StepAssociate = StepAssociates.get(i);
			ArrayList<AssociateAssignment> groupAssociate = new ArrayList<AssociateAssignment>();

			// Step별 그룹화된 목록에서 항목별 또는 계정별 블럭 처리
			while(StepAssociate.size() > 0){
				AssociateAssignment CurrentAssociate = StepAssociate.get(0);
				AssociateAssignment ParentAssociate = new AssociateAssignment(CurrentAssociate);

				// 한의 오브젝트 그룹
				groupAssociate.clear();
				groupAssociate.add(CurrentAssociate);
				StepAssociate.remove(0);
				
				// 같은 대입번호를 가진 항목을 그룹에 모은다
				for(int j=StepAssociate.size()-1; j>=0; j--){
					if(StepAssociate.get(j).assignnums.equals(CurrentAssociate.assignnums)){
						groupAssociate.add(StepAssociate.get(j));
						StepAssociate.remove(j);
					}
				}
				
				if(groupAssociate.size()>0){
					// This drops the innermost declaration number and its coefficient. These are
					// the first entries because wrapping appends the outer number last, which
					// moves the parent one level up.
					ParentAssociate.assignnums.remove(0);
					ParentAssociate.associates.remove(0);
					ParentAssociate.cost = new Cost();

					for(AssociateAssignment childAssociate : groupAssociate){
						// Null marks a leaf copy, priced as unit price × its innermost
						// coefficient. A parent built here already carries the lower level's
						// total.
						if(childAssociate.cost == null || childAssociate.cost.equals(null)){
							for(AccountUnitPrice unitPrice : childAssociate.uprice.uprices){
								// Only unit prices of the associate's own account count.
								if(unitPrice.account.equals(childAssociate.account)){
									BigDecimal calcValue = unitPrice.uprice;
									calcValue = calcValue.multiply(childAssociate.associates.get(0));
									// 금액 합산
									ParentAssociate.cost.total = ParentAssociate.cost.total.add(calcValue);
								}
							}
						} else {
							BigDecimal calcValue = childAssociate.cost.total;
							calcValue = calcValue.multiply(childAssociate.associates.get(0));
							// 금액 합산
							ParentAssociate.cost.total = ParentAssociate.cost.total.add(calcValue);
						}
					}
					// 소수점 첫째 자리로 맞춤
					ParentAssociate.cost.total = ParentAssociate.cost.total.setScale(Constants.DEFAULT_COST_DIGIT, Constants.FRACTION_TRUNCATION);
					// 부모 항목 처리
					if(i>0){
						// Step 0 이상 항목 처리
						StepAssociates.get(i-1).add(ParentAssociate);
					}else{
						// Step 0 항목 처리
						cost.total = cost.total.add(ParentAssociate.cost.total);
					}
				}
			}
		}
		return cost;
	}	
	
	public void setScale(){
		// Only the total is rescaled; accountCost keeps the unrounded per-account sums.
		this.cost = setScaleByStep(this.associates).total.setScale(Constants.DEFAULT_COST_DIGIT, Constants.FRACTION_TRUNCATION);
	}

	/**
	 * 특정 토큰(destination)의 청산 원가를 수행한다.
	 * 
	 * @param assignno 선언문번호
	 * @param source 원본 데이터(목적지 정보 없이 해당 item 의 데이터만 정보로 사용한다.)
	 * @param destination 목적지 정보
	 * @return Cost 각계정별 원가
	 */
	public Cost assignAccountToAccount(String assignno, ExpressionCost source, Token destination) throws ParserException {
		Cost cost = new Cost();
		Account destAccount = Common.asCostAccount(destination);
		
		// A single-account assignment needs a specific target account, so TOT is rejected.
		if (destAccount.equals(Account.TOT)){
			throw new SyntaxIllegalAssignToAmbiguousAccountException(parser.getLineNumber());
		}
		
		// All accounts of the source are gathered into one assignment, then its total is rounded
		// stepwise.
		Assignment Assignment = makeAssignmentUnitedAccount(assignno, source);
		Assignment.setScale();
		
		// persistent 테이블에서 데이터를 읽어온다.
		PersistentCost pcost = (PersistentCost) parser.costtable.get(Common.asDeclaration(destination));
		// The result is stored in the destination's persistent cost under the destination account.
		pcost.add(destAccount, Assignment);
		
		// 누적 대입문인 경우
		if (destination.tag == Tag.IDENT_RSV){
			PersistentCost.persistAccumulativeCostExpression(Common.asCostAccount(destination), Assignment, parser);
		}
		// The returned cost is recomputed stepwise from the associates and booked to the
		// destination account.
		cost.addUnitedAccount(destAccount, setScaleByStep(Assignment.associates).total.setScale(Constants.DEFAULT_COST_DIGIT, Constants.FRACTION_TRUNCATION), parser);
		
		return cost;
	}

	/**
	 * 원가식 source 에 대해 계정을 TOT 로 모두 통합한다.
	 * 
	 * 1. %s 와 같이 목적지 정보 없이 호출한다.(access_modify_cost)
	 * 2. 최종 단계 %s[tot] 와 같이 목적지 정보가 특정 계정을 나타내는 부분에서 이 함수를 사용할 수 있다.
	 * @param assignno 선언문번호
	 * @param source 원가식
	 */
	public Assignment makeAssignmentUnitedAccount(String assignno, ExpressionCost source) throws ParserException {
		// Only references, identifiers and arithmetic expressions can be assigned; any other
		// source is rejected.
		if (source instanceof ExpressionCostReference) {
			return makeAssignmentUnitedAccount(assignno, (ExpressionCostReference) source, BigDecimal.ONE);
		} else if (source instanceof ExpressionCostIdentifier) {
			return makeAssignmentUnitedAccount(assignno, (ExpressionCostIdentifier) source, BigDecimal.ONE);
		} else if(source instanceof OperationArithmeticCost){
			return makeAssignmentUnitedAccount(assignno, (OperationArithmeticCost) source);
		}else{
			throw new ParserIllegalAssignCostException(parser.getLineNumber());
		}
	}
	
	/**
	 * source 가 ExpressionCostReference 일 경우
	 * 1. source 의 계정이 ++ / --, 계정을 안 나타낼 시는 에러 처리
	 * 2. 1 이 아닐 경우 source 계정 호출
	 * @param assignno 선언문번호
	 * @param reference ExpressionCostReference 객체를 입력으로 갖는다.
	 * @param coefficient 계수 (기본 1 또는 accumulate 처리를 위해 존재)
	 */
	private Assignment makeAssignmentUnitedAccount(String assignno, ExpressionCostReference reference, BigDecimal coefficient) throws ParserException {
		// COMPOUND is refused. TOT expands to every cost account, and any other account is used as
		// it stands.
		if (reference.account.equals(Account.COMPOUND)) {
			throw new ParserNotSupportCostAccountException(parser.getLineNumber(), reference.account);
		} else if(reference.account.equals(Account.TOT)){
			return makeAssignmentTotalCost(assignno, reference, coefficient);
		}else{
			return makeAssignment(assignno, reference, reference.account, coefficient);
		}
	}
	
	/**
	 * 디폴트로 TOT 가 지정될 경우(access_modify_tot_cost), 각 계정별로 호출
	 * @param assignno 선언문번호
	 * @param reference ExpressionCostReference 객체를 입력으로 갖는다.
	 * @param coefficient 계수 (기본 1 또는 accumulate 처리를 위해 존재)
	 */
	private Assignment makeAssignmentTotalCost(String assignno, ExpressionCostReference reference, BigDecimal coefficient) throws ParserException {
		// One associate per cost account, all sharing the same reference and coefficient.
		Assignment assignment = new Assignment(parser);
		for(Account account : Account.values()){
			if(account.isCostAccount()){
				AssociateAssignment associate = new AssociateAssignment(assignno, reference, account, coefficient);
				assignment.add(associate);
			}
		}
		
		return assignment;
	}
	/**
	 * 단순 AssociateAssignment 를 만들고 Assignment객체에 넣는다.
	 * @param assignno 선언문번호
	 * @param reference 객체를 입력으로 갖는다.
	 * @param account source 계정
	 * @param coefficient 계수 (기본 1 또는 accumulate 처리를 위해 존재)
	 */
	private Assignment makeAssignment(String assignno, ExpressionCostReference reference, Account account, BigDecimal coefficient) throws ParserException {
		AssociateAssignment associate = new AssociateAssignment(assignno, reference, account, coefficient);
		
		return new Assignment(associate, false, parser); 
	}

	

	/**
	 * source 가 ExpressionCostIdentifier 일 경우
	 * @param assignno 선언문번호
	 * @param ident ExpressionCostIdentifier 객체를 입력으로 갖는다.
	 * @param coefficient 계수 (기본 1 또는 accumulate 처리를 위해 존재)
	 */
	private Assignment makeAssignmentUnitedAccount(String assignno, ExpressionCostIdentifier ident, BigDecimal coefficient) throws ParserException {
		if (ident.account.equals(Account.COMPOUND)) {
			throw new ParserNotSupportCostAccountException(parser.getLineNumber(), ident.account);
		} else if(ident.account.equals(Account.TOT)) {
			return makeAssignmentTotalCost(assignno, ident, coefficient);
		}else{
			return makeAssignment(assignno, ident, ident.account, coefficient);
		}
	}

	/**
	 * 디폴트로 TOT 가 지정될 경우(access_modify_tot_cost), 각 계정별로 호출
	 * @param assignno 선언문번호
	 * @param source ExpressionCostIdentifier 객체를 입력으로 갖는다.
	 * @param coefficient 계수 (기본 1 또는 accumulate 처리를 위해 존재)
	 */
	private Assignment makeAssignmentTotalCost(String assignno, ExpressionCostIdentifier source, BigDecimal coefficient) throws ParserException {
		// source 로 persistent table 참조
		PersistentCost pcost = PersistentCost.getPersistentCost(source, parser);

		Assignment assignment = new Assignment(parser);
		// 각 원가 계정별로 assignment update
		for(Account account : Account.values()){
			if(account.isCostAccount()){
				// Every previously persisted associate of the source is wrapped one level deeper
				// with this declaration number and coefficient.
				for(Assignment assign : pcost.getPersistentAccountCostAssignments(account)){
					for(AssociateAssignment associate : assign.getAssociateAssignments()){
						assignment.add(new AssociateAssignment(assignno, associate, coefficient));
					}
				}
			}
		}
		return assignment;
	}

	/**
	 * ExpressionCostIdentifier 객체를 바로 Assignment 객체로 넣는다.
	 * @param assignno 선언문번호
	 * @param source ExpressionCostIdentifier 객체를 입력으로 갖는다.
	 * @param account source 타겟
	 * @param coefficient 계수 (기본 1 또는 accumulate 처리를 위한 것이다.)
	 */
	private Assignment makeAssignment(String assignno, ExpressionCostIdentifier source, Account account, BigDecimal coefficient) throws ParserException {
		// Only the requested account's persisted associates are copied.
		Assignment assignment = new Assignment(parser);

		// source 로 persistent table 참조
		PersistentCost pcost = PersistentCost.getPersistentCost(source, parser);
		
		// 들어온 계정으로 assignment update
		for(Assignment passignment : pcost.getPersistentAccountCostAssignments(account)){
			for(AssociateAssignment passociate : passignment.getAssociateAssignments()){
				// Each copy extends the chain by this declaration number and appends the
				// coefficient, scaling its cost.
				assignment.add(new AssociateAssignment(assignno, passociate, coefficient), false);
			}
		}
		return assignment;
	}

	/**
	 * Each term is built on its own and then merged, so repeated item, account and chain
	 * combinations add their coefficients instead of appearing twice.
	 */
	private Assignment makeAssignmentUnitedAccount(String assignno, OperationArithmeticCost arithmetic) throws ParserException {
		Assignment assignment = new Assignment(parser);
		
		for(ArithmeticCostTerm term : arithmetic.getArithmeticCostTerm()){
			Assignment addAssignment = new Assignment(parser);
			
			if (term.operand instanceof ExpressionCostReference) {
				addAssignment.add(makeAssignmentUnitedAccount(assignno, (ExpressionCostReference) term.operand, term.coefficient));
			} else if(term.operand instanceof ExpressionCostIdentifier){
				addAssignment.add(makeAssignmentUnitedAccount(assignno, (ExpressionCostIdentifier) term.operand, term.coefficient));
			} else if(term.operand instanceof OperationArithmeticCost){
				addAssignment.add(makeAssignmentUnitedAccount(assignno, (OperationArithmeticCost) term.operand));
			}
	
			AccumulateAssignment(assignment, addAssignment);
		}	
		
		return assignment;
	}

	/**
	 * 특정 토큰(destination)의 청산 원가를 수행한다.
	 * 
	 * @param assignno 선언문번호
	 * @param source 원본 데이터(목적지 정보 없이 해당 item 의 데이터만 정보로 사용한다.)
	 * @param destination 목적지 정보
	 * @return Cost 각계정별 원가
	 */
	public Cost assignTotalToTotal(String assignno, ExpressionCost source, Token destination) throws ParserException {
		// Each cost account is filled separately from the same source, and its own stepwise total
		// is returned.
		PersistentCost pcost = null;
		Cost cost = new Cost();
		
		pcost = (PersistentCost) parser.costtable.get(Common.asDeclaration(destination));
		
		for(Account account : Account.values()) {
			if(account.isCostAccount()) {
				// Arithmetic sources reach here with each operand required to be TOT.
				Assignment assignment = makeAssignmentIndividualAccount(assignno, source, account);
				
				// The assignment is persisted under the account before its cost is computed, so
				// later lookups see it.
				pcost.add(account, assignment);
				// 누적 대입문인 경우
				if (destination.tag == Tag.IDENT_RSV){
					PersistentCost.persistAccumulativeCostExpression(account, assignment, parser);
				}
				cost.add(account, setScaleByStep(assignment.associates).total.setScale(Constants.DEFAULT_COST_DIGIT, Constants.FRACTION_TRUNCATION));
			}
		}

		return cost;
	}
	
	public Cost calculateToTotalCost(ExpressionCost source) throws ParserException {
		if (source instanceof ExpressionCostReference){
			return calculateToTotalCost((ExpressionCostReference) source, BigDecimal.ONE);
		} else if (source instanceof ExpressionCostIdentifier){
			return calculateToTotalCost((ExpressionCostIdentifier) source, BigDecimal.ONE);
		} else if (source instanceof OperationArithmeticCost){
			return calculateToTotalCost((OperationArithmeticCost) source);
		} else {
			throw new ParserIllegalAssignCostException(parser.getLineNumber());
		}
	}
	
	/**
	 * TOT adds every cost account. A specific account adds only that account and returns at once.
	 * An account that is neither yields an empty cost.
	 */
	public Cost calculateToTotalCost(ExpressionCostReference source, BigDecimal coefficient) throws ParserException {
		Cost cost = new Cost();
		
		for(Account account : Account.values()) {
			if(account.isCostAccount()) {
				if (source.account.equals(Account.TOT)){
					cost.add(account, source.reference, coefficient, parser);
				} else if (source.account.equals(account)){
					cost.add(account, source.reference, coefficient, parser);
					return cost;
				}
			}
		}

		return cost;
	}
	
	public Cost calculateToTotalCost(ExpressionCostIdentifier source, BigDecimal coefficient) throws ParserException {
		Cost cost = new Cost();
		PersistentCost pcost = PersistentCost.getPersistentCost(source, parser);
		
		// TOT copies the whole persistent cost scaled by the coefficient. Otherwise only that
		// account's cost is multiplied.
		if (source.account.equals(Account.TOT)){
			cost.set(pcost, coefficient);
		} else {
			cost.add(source.account, pcost.getCost(source.account).multiply(coefficient));
		}
		
		return cost;
	}
	
	public Cost calculateToTotalCost(OperationArithmeticCost source) throws ParserException {
		Cost cost = new Cost();
		Cost termcost = null;
		
		for(ArithmeticCostTerm term : source.getArithmeticCostTerm()){
			if (term.operand instanceof ExpressionCostReference) {
				// The operand is evaluated with a coefficient of one; the term coefficient is
				// applied once by the add below.
				termcost = calculateToTotalCost((ExpressionCostReference) term.operand);
				cost.add(termcost, term.coefficient);
				
			} else if(term.operand instanceof ExpressionCostIdentifier){
				termcost = calculateToTotalCost((ExpressionCostIdentifier) term.operand);
				cost.add(termcost, term.coefficient);

			} else if(term.operand instanceof OperationArithmeticCost){
				termcost = calculateToTotalCost((OperationArithmeticCost) term.operand);
				cost.add(termcost);
			}
		}
		
		// Each arithmetic level rounds its own result, so nested expressions are rounded at every
		// level.
		cost.setScale();
		return cost;
	}

	/**
	 * 특정 토큰(destination)의 청산 원가 assignee 식에 대해 Account 계정에 대입하고
	 * 대입식 객체에 담아 리턴한다.
	 * @param assignno 대입 식 선언문번호
	 * @param assignee 대입 식 원가
	 * @param account 대입 식 계정
	 */
	private Assignment makeAssignmentIndividualAccount(String assignno,	ExpressionCost assignee, Account account) throws ParserException {
		// References and identifiers are booked to the requested account regardless of their own
		// account.
		if (assignee instanceof ExpressionCostReference) {
			return makeAssignment(assignno, (ExpressionCostReference) assignee, account, BigDecimal.ONE);
		} else if (assignee instanceof ExpressionCostIdentifier) {
			return makeAssignment(assignno, (ExpressionCostIdentifier) assignee, account, BigDecimal.ONE);
		} else if(assignee instanceof OperationArithmeticCost){
			return makeAssignmentIndividualAccount(assignno, (OperationArithmeticCost) assignee, account);
		}else{
			throw new ParserIllegalAssignCostException(parser.getLineNumber());
		}
	}

	/**
	 * New associates matching an existing one by account, item code and declaration chain are
	 * merged by summing their last coefficients. For example, 2 and 3 give 5. All others are
	 * appended.
	 */
	private void AccumulateAssignment(Assignment assignment, Assignment addAssignment) throws ParserException {
		if(assignment.associates.size()>0){
			for(AssociateAssignment addAssociateAssignment : addAssignment.getAssociateAssignments()){
				Boolean found = false;
				for(AssociateAssignment associateAssignment : assignment.getAssociateAssignments()){
					if(associateAssignment.account.equals(addAssociateAssignment.account) && 
							associateAssignment.itemcode.equals(addAssociateAssignment.itemcode) &&
							associateAssignment.assignnums.equals(addAssociateAssignment.assignnums)){
						found = true;
						// This is the incoming associate's own list, so it is changed in place
						// before being copied into the existing associate.
						LinkedList<BigDecimal> accumulateAssociates = addAssociateAssignment.associates;
						BigDecimal coefficient = addAssociateAssignment.associates.getLast();
						accumulateAssociates.removeLast();
						accumulateAssociates.add(coefficient.add(associateAssignment.associates.getLast()) );
						associateAssignment.associates.clear();
						associateAssignment.associates.addAll(accumulateAssociates);
						// The merged cost is summed too, as add does for a new associate.
						associateAssignment.cost.add(addAssociateAssignment.cost);
						assignment.cost = assignment.cost.add(addAssociateAssignment.cost.total);
						for(AccountCost costs : addAssociateAssignment.cost.costs){
							assignment.accountCost.add(costs.account, costs.cost);
						}
						break;
					}
				}
				if(!found){
					assignment.add(addAssociateAssignment);
				}
			}
		}else{
			// The first term has nothing to merge with, so it is taken whole.
			assignment.add(addAssignment);
		}
	}

	/**
	 * 산술 원가식의 각 항을 account 계정에 대입하고 대입식 객체에 담아 리턴한다.
	 * 
	 * @param assignno 선언문번호
	 * @param arithmetic 산술 원가식
	 * @param account 대입 식 계정
	 */
	private Assignment makeAssignmentIndividualAccount(String assignno,	OperationArithmeticCost arithmetic, Account account) throws ParserException {
		Assignment assignment = new Assignment(parser);
		
		for(ArithmeticCostTerm term : arithmetic.getArithmeticCostTerm()){
			Assignment addAssignment = new Assignment(parser);
			
			if (term.operand instanceof ExpressionCostReference) {
				// Splitting into one account is only allowed from a total, so each operand must be
				// TOT.
				if(!term.operand.account.equals(Account.TOT))
					throw new SyntaxIllegalAssignAccountCostToTotalCostException(parser.getLineNumber());
				addAssignment.add(makeAssignment(assignno, (ExpressionCostReference) term.operand, account, term.coefficient));
			} else if(term.operand instanceof ExpressionCostIdentifier){
				if(!term.operand.account.equals(Account.TOT))
					throw new SyntaxIllegalAssignAccountCostToTotalCostException(parser.getLineNumber());
				addAssignment.add(makeAssignment(assignno, (ExpressionCostIdentifier) term.operand, account, term.coefficient));
			} else if(term.operand instanceof OperationArithmeticCost){
				addAssignment.add(makeAssignmentIndividualAccount(assignno, (OperationArithmeticCost) term.operand, account));
			}
			
			AccumulateAssignment(assignment, addAssignment);
		}
		
		return assignment;
	}
}
