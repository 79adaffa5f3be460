/*
 * Holds one user's login profile, a status flag, name, email and integer score, through plain
 * getters and setters; LoginSessionManager copies these four values into shared preferences.
 */
package com.ixrovio.datamodel;

public class LoginProfileDataModel {
	private boolean LoginStatus;
	private String login_name;
	private String login_email;
	private int login_score;
	/**
	 * Leaves the status false, both strings null and the score zero until the setters run.
	 */
	public LoginProfileDataModel() {
		
	}
	public LoginProfileDataModel(boolean loginStatus, String login_name,
			String login_email, int login_score) {
	
		LoginStatus = loginStatus;
		this.login_name = login_name;
		this.login_email = login_email;
		this.login_score = login_score;
	}
	public boolean isLoginStatus() {
		return LoginStatus;
	}
	public void setLoginStatus(boolean loginStatus) {
		LoginStatus = loginStatus;
	}
	public String getLogin_name() {
		return login_name;
	}
	public void setLogin_name(String login_name) {
		this.login_name = login_name;
	}
	public String getLogin_email() {
		return login_email;
	}
	public void setLogin_email(String login_email) {
		this.login_email = login_email;
	}
	public int getLogin_score() {
		return login_score;
	}
	public void setLogin_score(int login_score) {
		this.login_score = login_score;
	}
	
}
