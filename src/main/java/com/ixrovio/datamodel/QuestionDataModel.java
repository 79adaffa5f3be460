/*
 * Holds one question, its category id and four answer texts through plain getters and setters.
 * QuestionActivity finds the shown question by qus_id, shuffles the four answers onto buttons and
 * counts a click as right when its text equals ans_a.
 */
package com.ixrovio.datamodel;

/**
 * One row of the Question table. ans_a is always the right answer.
 */
public class QuestionDataModel {
	/**
	 * QuestionActivity compares this with String.valueOf of an int id, so it must hold the plain
	 * decimal form: "12" matches 12, but "012" does not.
	 */
	private String qus_id;
	private String cat_id;
	private String question;
	private String ans_a;
	private String ans_b;
	private String ans_c;
	private String ans_d;
	public String getQus_id() {
		return qus_id;
	}
	public void setQus_id(String qus_id) {
		this.qus_id = qus_id;
	}
	public void setCat_id(String cat_id) {
		this.cat_id = cat_id;
	}
	public String getQuestion() {
		return question;
	}
	public void setQuestion(String question) {
		this.question = question;
	}
	public String getAns_a() {
		return ans_a;
	}
	public void setAns_a(String ans_a) {
		this.ans_a = ans_a;
	}
	public String getAns_b() {
		return ans_b;
	}
	public void setAns_b(String ans_b) {
		this.ans_b = ans_b;
	}
	public String getAns_c() {
		return ans_c;
	}
	public void setAns_c(String ans_c) {
		this.ans_c = ans_c;
	}
	public String getAns_d() {
		return ans_d;
	}
	public void setAns_d(String ans_d) {
		this.ans_d = ans_d;
	}
}
