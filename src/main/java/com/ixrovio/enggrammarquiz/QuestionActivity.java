/*
 * Runs one quiz round over the shared StaticDataModel fields. onCreate fixes the round length and
 * the start time, then each answer click either shows the next question or ends the round.
 * Question ids come from DataBaseHandlerQuestion, which is asked for a random id and told which
 * ids are used through setFlag and setFlag_zero. The question texts come from
 * StaticDataModel.questionList. showResult writes the completion fields back to StaticDataModel
 * and adds the right answers to the score kept by LoginSessionManager.
 */
package com.ixrovio.enggrammarquiz;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.ixrovio.databasehandling.DataBaseHandlerQuestion;
import com.ixrovio.datamodel.QuestionDataModel;
import com.ixrovio.datamodel.StaticDataModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Asks StaticDataModel.questionsNo questions of the chosen category, each picked at random among
 * the ones not yet used, then shows the result and adds the right answers to the saved score.
 */
public class QuestionActivity extends AppCompatActivity implements View.OnClickListener {

	private TextView questionNumber;
	private TextView questionText;
	private Button[] answerButtons;
	private DataBaseHandlerQuestion dataBaseHandlerQuestion;
	private QuestionDataModel currentQuestion;
	/**
	 * Ids used in this round, in order. Its size is the number shown as the current question and
	 * the count that ends the round.
	 */
	private List<Integer> askedIds = new ArrayList<Integer>();
	/**
	 * Length of the round: the requested count, capped by how many questions are loaded. For
	 * example, 20 requested with 6 loaded gives 6.
	 */
	private int questionTotal;
	private int correctCount = 0;
	private long startTime;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_question);

		// The action bar is titled and coloured only when the API level is above Honeycomb.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
			getSupportActionBar().setTitle(""+StaticDataModel.categoryName);
			getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#009688")));
		}
		questionNumber = findViewById(R.id.questionNumber);
		questionText = findViewById(R.id.questionText);
		// The order of the buttons is not important, because answers are shuffled onto them and
		// judged by their text.
		answerButtons = new Button[] { findViewById(R.id.answer1), findViewById(R.id.answer2),
				findViewById(R.id.answer3), findViewById(R.id.answer4) };
		for (Button button : answerButtons) {
			button.setOnClickListener(this);
		}

		dataBaseHandlerQuestion = new DataBaseHandlerQuestion(getApplicationContext());
		// The cap keeps the round from asking for more questions than questionList can supply.
		questionTotal = Math.min(StaticDataModel.questionsNo, StaticDataModel.questionList.size());
		startTime = SystemClock.elapsedRealtime();
		// With no questions the round ends at once, and the result reads 0 of 0.
		if (questionTotal > 0) {
			showNextQuestion();
		} else {
			showResult();
		}
	}

	/**
	 * Takes the next unused question of the category and marks it used. Once every question is
	 * used, all of them are freed but this quiz's own, and the pick is made again.
	 */
	private void showNextQuestion() {
		// categoryID must be an integer string, or parseInt throws NumberFormatException.
		int catId = Integer.parseInt(StaticDataModel.categoryID);
		int qusId = dataBaseHandlerQuestion.getRandomQuestionId(catId);
		// An id of 0 is taken to mean no unused question is left. The category's marks are
		// cleared, and then this round's own ids are marked again, so the second pick cannot
		// repeat a question already asked in this round.
		if (qusId == 0) {
			dataBaseHandlerQuestion.setFlag_zero(catId);
			for (int askedId : askedIds) {
				dataBaseHandlerQuestion.setFlag(askedId);
			}
			qusId = dataBaseHandlerQuestion.getRandomQuestionId(catId);
		}
		// The id is marked before it is recorded, so later picks in this round and in later rounds
		// skip it.
		dataBaseHandlerQuestion.setFlag(qusId);
		askedIds.add(qusId);
		// A linear scan maps the id to its model. If two entries share an id, the last one wins.
		for (QuestionDataModel question : StaticDataModel.questionList) {
			if (question.getQus_id().equals(String.valueOf(qusId))) {
				currentQuestion = question;
			}
		}
		// askedIds already holds this question, so the first one reads "Question 1 of 5".
		questionNumber.setText("Question " + askedIds.size() + " of " + questionTotal);
		questionText.setText(currentQuestion.getQuestion());
		List<String> answers = new ArrayList<String>(Arrays.asList(currentQuestion.getAns_a(),
				currentQuestion.getAns_b(), currentQuestion.getAns_c(), currentQuestion.getAns_d()));
		// Shuffling puts the right answer on a different button each time. onClick judges by text,
		// so the position does not matter.
		Collections.shuffle(answers);
		for (int i = 0; i < answerButtons.length; i++) {
			answerButtons[i].setText(answers.get(i));
		}
	}

	@Override
	public void onClick(View v) {
		// The clicked text is compared with ans_a. If another answer has the same text, clicking
		// it also counts as right.
		if (((Button) v).getText().toString().equals(currentQuestion.getAns_a())) {
			correctCount++;
		}
		// After the click on the last question, size equals questionTotal and the round ends.
		if (askedIds.size() < questionTotal) {
			showNextQuestion();
		} else {
			showResult();
		}
	}

	/**
	 * Ends the round. It is reached once, either from onCreate when there are no questions or from
	 * the click on the last question.
	 */
	private void showResult() {
		// Whole seconds, truncated. For example, 125,400 ms gives 125 s, which the next lines
		// format as "2:05".
		long seconds = (SystemClock.elapsedRealtime() - startTime) / 1000;
		StaticDataModel.CompletionQuestion = askedIds.size();
		StaticDataModel.CompletionCorrectAnswerCount = correctCount;
		StaticDataModel.CompletionTime = String.format("%d:%02d", seconds / 60, seconds % 60);
		LoginSessionManager loginSessionManager = new LoginSessionManager(getApplicationContext());
		// The new score is added to the saved one. A saved 5 plus 5 right answers gives 10.
		int totalScore = loginSessionManager.getScoreCount() + correctCount;
		loginSessionManager.createScoreSession(totalScore);

		AlertDialog resultDialog = new AlertDialog.Builder(QuestionActivity.this).create();
		resultDialog.setTitle("Result");
		resultDialog.setMessage("Right answers: " + correctCount + " of " + askedIds.size() + "\n"
				+ "Time: " + StaticDataModel.CompletionTime + "\n"
				+ "Total score: " + totalScore);
		// The dialog cannot be cancelled, so back cannot dismiss it and only OK finishes the
		// activity.
		resultDialog.setCancelable(false);
		resultDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				QuestionActivity.this.finish();
			}
		});
		resultDialog.show();
	}

	@Override
	public void onStart() {
	  super.onStart();
	  // Tracker start and stop follow the visible part of the activity lifecycle.
	  EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	public void onStop() {
	  super.onStop();
	  EasyTracker.getInstance(this).activityStop(this);
	}
}
