/*
 * Stores the login profile and the score in a private shared preferences file named QuizLogin, and
 * reads the score back. The constructor takes one editor, and every write method reuses it and
 * commits at once, so the values are on disk when the method returns.
 */
package com.ixrovio.enggrammarquiz;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixrovio.datamodel.LoginProfileDataModel;

public class LoginSessionManager {
	
	private SharedPreferences pref;
	private SharedPreferences.Editor editor;
	private Context _context;
	/**
	 * Only this app can read the file.
	 */
	int PRIVATE_MODE = Context.MODE_PRIVATE;
	private static final String PREF_NAME = "QuizLogin";
	private static final String IS_LOGIN = "login_quiz";  
	private static final String DATA_VERSION = "data_version";
	private static final String LOGIN_NAME = "login_name";
	private static final String LOGIN_EMAIL = "login_email";
	private static final String LOGIN_SCORE = "login_score";
	
	public LoginSessionManager(Context context){
		this._context = context;
		pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
		editor = pref.edit();
	}
	/**
	 * Writes all four profile fields in one commit, so they are saved together.
	 */
	public void createLoginSession(LoginProfileDataModel loginProfileDataModel){
		editor.putBoolean(IS_LOGIN, loginProfileDataModel.isLoginStatus());
		editor.putString(LOGIN_NAME, loginProfileDataModel.getLogin_name());
		editor.putString(LOGIN_EMAIL, loginProfileDataModel.getLogin_email());
		editor.putInt(LOGIN_SCORE, loginProfileDataModel.getLogin_score());
		editor.commit();
	}
	/**
	 * Replaces only the stored score and leaves the other profile keys as they were.
	 */
	public void createScoreSession(int ScoreCount){
		
		editor.putInt(LOGIN_SCORE, ScoreCount);
		editor.commit();
	}
	public int getScoreCount(){
		
		// Returns 0 when no score has been stored yet.
		return pref.getInt(LOGIN_SCORE,0);		
	}
}
