/*
 * Static helpers that classify tokens and bit sets as Account values, build Declare entries,
 * format amount strings and rebuild the reserved persistent cost with per-account coefficients.
 * Tests rely on the Naming patterns and the Constants bit masks, so changes there shift every
 * result here. adjustCost reads and rewrites the PersistentCost in the parser's cost table, so
 * that entry must exist first.
 */
package kr.co.garlalio.eii.common;

import java.math.BigDecimal;

import kr.co.garlalio.eii.exception.ParserException;
import kr.co.garlalio.eii.exception.lexer.NamingExceptionAccumulative;
import kr.co.garlalio.eii.expression.Assignment;
import kr.co.garlalio.eii.expression.AssociateAssignment;
import kr.co.garlalio.eii.expression.Cost;
import kr.co.garlalio.eii.expression.PersistentCost;
import kr.co.garlalio.eii.lexer.Declare;
import kr.co.garlalio.eii.lexer.Tag;
import kr.co.garlalio.eii.lexer.Token;
import kr.co.garlalio.eii.parser.Parser;

/**
 * EII Common
 */
public class Common {

	/**
	 * Accepts only lexemes matching REGEX_ACCUMULATIVE, such as ">>12", and declares them hidden;
	 * anything else throws with the parser's current line.
	 */
	public static Declare asAccumulativeDeclaration(String lexeme, Parser parser) throws ParserException {
		if(lexeme.matches(Naming.REGEX_ACCUMULATIVE)) 
			return new Declare(lexeme, lexeme, TokenMode.HIDE);
		throw new NamingExceptionAccumulative(parser.getLineNumber(), lexeme);
	}

	public static Declare asDeclaration(Token token){ 

		// The order of checks matters: an existing Declare is returned unchanged, then the
		// reserved identifier, then TERMINAL_ACC as hidden, and only then the account prefix is
		// stripped.
		if(token instanceof Declare) return (Declare)token; 
		
		// 코드
		if(token.equals(Token.IDENT_RSV))
			return new Declare(Token.IDENT_RSV);
		
		// 산입제외처리
		if(token.tag == Tag.TERMINAL_ACC)
			return new Declare(token.nominal, token.lexeme, TokenMode.HIDE);

		// 동적 변수 선언
		String id = "";
		// Strips the account prefix: "TOT12" loses three characters and gives "12", while "MA12"
		// loses two.
		if( token.nominal.matches(Naming.REGEX_COST_TOTAL) )
			id = token.nominal.substring(3);
		else
			id = token.nominal.substring(2);
		// The bracketed form, "[12]" for id "12", is the shape REGEX_COST_DELEGATE matches.
		return new Declare(Tag.IDENT_COST, id, "["+id+"]" );
	}

	/**
	 * The TOT bit wins and becomes COMPOUND when any MA, LA or EQ bit is also set (9 gives
	 * COMPOUND, 8 gives TOT); otherwise MA, LA, EQ are tried in order, so 3 gives MA and 16 gives
	 * NONE.
	 */
	public static Account asCostAccount(int account){

		if( account == Constants.ACCOUNT_NONE) return Account.NONE;

		if( (account & Constants.ACCOUNT_TOT) > 0 ){
			if( (account & Constants.ACCOUNT_COST_ELEMENT) > 0 )
				return Account.COMPOUND;
			return Account.TOT;
		}
		if( (account & Constants.ACCOUNT_MA) > 0) return Account.MA;
		if( (account & Constants.ACCOUNT_LA) > 0) return Account.LA;
		if( (account & Constants.ACCOUNT_EQ) > 0) return Account.EQ;

		return Account.NONE;
	}

	public static Account asCostAccount(Token token){

		// The first match wins: the arithmetic amount token is COMPOUND, and all-'>' names,
		// bracketed delegates, TOT and TOT_ names are TOT.
		if(Token.AMOUNT_ARITHMETIC.equals(token)) return Account.COMPOUND;
		
		if( token.nominal.matches(Naming.REGEX_TERM_ACC) ) return Account.TOT;
		
		if( token.nominal.matches(Naming.REGEX_COST_DELEGATE) ) return Account.TOT;

		if( token.nominal.matches(Naming.REGEX_COST_TOTAL) ) return Account.TOT;

		if( token.nominal.matches(Naming.REGEX_AMOUNT_LINKED_TOT) ) return Account.TOT;

		// Only MA, LA and EQ have two-letter names that can match; the nominal must have at least
		// two characters, or substring throws.
		for(Account a: Account.values()){
			if(a.name().equals(token.nominal.substring(0, 2)))
				return a;
		}

		return Account.COMPOUND;

	}
	
	/**
	 * Format the Amount String that can have digit separator and zero suppress.
	 * 자리수 구분자 및 0제거하여 반환한다.
	 */
	public static String asCurrency(String s){

		// Splits at the first '.', moves a sign into mid, adds a comma every three digits by
		// reversing, and trims trailing fraction zeros: "-1234567.500" gives "-1,234,567.5", and
		// "-1234.00" gives "-1,234" because an all-zero fraction empties and the '.' is dropped.
		String left="",mid="",right="",division="";

		int p = s.indexOf(".");
		if (p >= 0) {
			// .앞 문자열 추출
			left = s.substring(0, s.indexOf("."));
			// .
			division = ".";
			// .뒤의 문자열 추출
			right = s.substring(s.indexOf(".")+1,s.length());
		} else {
			// .이 없는 문자열인 경우
			left = s.substring(0, s.length());
		}
		// +부호 체크
		// -부호 체크
		if (s.indexOf("+") >= 0) {
			mid = left.substring(left.indexOf("+"), 1);
			left = left.substring(left.indexOf("+")+1,left.length());
		} else if (s.indexOf("-") >= 0) {
			mid = left.substring(left.indexOf("-"), 1);
			left = left.substring(left.indexOf("-")+1,left.length());
		} 

		StringBuffer t = new StringBuffer(left);
		t = t.reverse();
		StringBuffer k = new StringBuffer();

		//1.문자열 left를 3자리마다 콤마삽입한다.
		int count = 0;
		for (int i = 0; i < left.length(); i++) {
			count = i % 3;
			// 3번째 마다 콤마 삽입한다.
			if (i > 0 && count == 0) {
				k.append(",");
			}
			k.append(t.substring(i, i + 1));
		}
		left = k.reverse().toString();

		String m = "";
		if (right.length() > 1) {
			t = new StringBuffer(right);
			k = new StringBuffer();
			for (int i = right.length() - 1; i > -1; i--) {
				m = t.substring(i, i + 1).toString();
				//2. 소수점 자리수 중 불필요한 0을 제거한다.
				if (!m.equals("0")) {
					k.append(t.substring(0, i + 1));
					break;
				}
			}
			right = k.toString();
		}
		// right 값이 비어 있으면 division(.)을 표시하지 않는다.
		if ( right.equals("") || right.equals(null) ) {
			division = "";
		}
		//보내진 문자열에 콤마를 삽입한다.
		return mid+left+division+right;
	}

	/**
	 * Tests TOT before MA, LA and EQ; a determinant of 0, as NONE and COMPOUND start with, gives
	 * an empty string.
	 */
	public static String asAccountString(Account account){
		if( (account.determinant() & Constants.ACCOUNT_TOT) > 0 )
			return "합";
		
		if( (account.determinant() & Constants.ACCOUNT_MA) > 0 )
			return "재";
		if( (account.determinant() & Constants.ACCOUNT_LA) > 0 )
			return "노";
		if( (account.determinant() & Constants.ACCOUNT_EQ) > 0 )
			return "경";
		
		return "";
	}

	/**
	 * COMPOUND yields 0 unless its shared determinant was reset.
	 */
	public static int asCostAccountDeterminant(Token token){ 
		return asCostAccount(token).determinant(); 
	}
	
	
	/**
	 * Adjust Persistent Cost which is inheritance of other Sentence's Cost by coefficient variables.
	 */
	public static Cost adjustCost(String assignno, 
			BigDecimal coefficientMaterial, 
			BigDecimal coefficientLabor,
			BigDecimal coefficientEquipment, Parser parser) throws ParserException {

		// For MA, LA and EQ in turn, copies every associate assignment of that account from the
		// reserved persistent cost, tagged with assignno and that account's coefficient. These
		// reads must finish before pcost is cleared and refilled.
		Assignment material = null;
		Assignment labor = null;
		Assignment equipment = null;
		AssociateAssignment associateAssignment = null;

		Declare declaration = new Declare(Token.IDENT_RSV);
		PersistentCost pcost = (PersistentCost) parser.costtable.get(declaration);
		
		// 1. 재료비
		material = new Assignment(parser);
		for(Assignment assignment: pcost.getPersistentAccountCostAssignments(
				Account.MA)){
			for(AssociateAssignment associate: assignment.getAssociateAssignments()) {
				associateAssignment = new AssociateAssignment(assignno, associate, coefficientMaterial);
				material.add(associateAssignment);
			}
		}

		// 2. 노무비
		labor = new Assignment(parser);
		for(Assignment assignment: pcost.getPersistentAccountCostAssignments(
				Account.LA)){
			for(AssociateAssignment associate: assignment.getAssociateAssignments()) {
				associateAssignment = new AssociateAssignment(assignno, associate, coefficientLabor);
				labor.add(associateAssignment);
			}
		}
		
		// 3. 경비
		equipment = new Assignment(parser);
		for(Assignment assignment: pcost.getPersistentAccountCostAssignments(
				Account.EQ)){
			for(AssociateAssignment associate: assignment.getAssociateAssignments()) {
				associateAssignment = new AssociateAssignment(assignno, associate, coefficientEquipment);
				equipment.add(associateAssignment);
			}
		}
		
		// Clear Impersistent 
		pcost.clear();

		// Add Persistent Costs
		if(material != null) pcost.add(Account.MA, material);
		if(labor != null) pcost.add(Account.LA, labor);
		if(equipment != null) pcost.add(Account.EQ, equipment);

		// Each account's cost is read only after its Assignment's setScale call, then the total is
		// scaled.
		Cost cost = new Cost();
		
		// Assignment Scaling 
		if(material != null) material.setScale();
		if(labor != null) labor.setScale();
		if(equipment != null) equipment.setScale();
		
		// Add Cost in this Sentence.
		if(material != null) cost.add(Account.MA, material.cost);
		if(labor != null) cost.add(Account.LA, labor.cost);
		if(equipment != null) cost.add(Account.EQ, equipment.cost);
		
		cost.setScale();
		return cost;

	}


}
