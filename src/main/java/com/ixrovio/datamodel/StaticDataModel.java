/*
 * Static fields that carry quiz choices between screens: the category list writes the category
 * name and id, and the customize screen reads them and writes the question count and the loaded
 * questions.
 */
package com.ixrovio.datamodel;

import java.util.ArrayList;

public class StaticDataModel {
	
	public static boolean isTablet;
	public static String categoryName;
	public static String categoryID;
	public static int CompletionQuestion;
	public static int CompletionCorrectAnswerCount;
	public static int questionsNo;
	public static int timeMin;
	public static String CompletionTime;
	public static ArrayList<QuestionDataModel> questionList;
}
