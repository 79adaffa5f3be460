/*
 * Lets the user choose how many questions to take, then loads the chosen category's questions and
 * opens the quiz screen. Holding the plus or minus button sets a flag and starts a Handler loop on
 * the UI thread, which steps the count every REPEAT_DELAY milliseconds until the button is
 * released. Continue stores the count in StaticDataModel and starts a background task that reads
 * every question for StaticDataModel.categoryID into questionList. When the task finishes it
 * publishes that list to StaticDataModel, starts QuestionActivity and finishes this screen.
 */
package com.ixrovio.enggrammarquiz;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.ixrovio.databasehandling.DataBaseHandlerQuestion;
import com.ixrovio.datamodel.QuestionDataModel;
import com.ixrovio.datamodel.StaticDataModel;

import java.util.ArrayList;

public class CustomizeActivity extends AppCompatActivity implements View.OnClickListener, View.OnTouchListener {


	private ImageButton Qplus;
	private ImageButton Qminus;
	private Button continueBtn;
	private EditText Qcount;
	private ArrayList<QuestionDataModel> questionList = new ArrayList<QuestionDataModel>();

	/**
	 * Starts at 20, and qincrement and qdecrement keep it between 5 and 100; the text box is only
	 * written from this value.
	 */
	private int QusCount = 20;
	
	/**
	 * Milliseconds between steps while a button is held, so the count moves about ten per second;
	 * going from 20 to 100 takes 80 steps, about eight seconds.
	 */
	private final long REPEAT_DELAY = 100;

	private ProgressDialog progressDialog;
	private AdView adView;
	
	/**
	 * Set on press and cleared on release; the repeat loop keeps posting only while one of these
	 * flags is true.
	 */
	private boolean qautoIncrement = false;
	private boolean qautoDecrement = false;

	/**
	 * Created with the activity on the UI thread, so the updater runs there and may touch the
	 * views directly.
	 */
	private Handler qrepeatUpdateHandler = new Handler();

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_customize);

		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
			// The category name chosen on the previous screen becomes the title; concatenating
			// with the empty string turns a null name into the text null.
			getSupportActionBar().setTitle(""+StaticDataModel.categoryName);
			getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#009688")));

		}
		initViews();
		
		progressDialog = new ProgressDialog(CustomizeActivity.this);		
		progressDialog.setTitle("Quiz App");
		progressDialog.setMessage("Please wait...!!");
		progressDialog.setIndeterminate(true);
		progressDialog.setCancelable(false);
		
		adView=findViewById(R.id.adView);
		if(isOnline()){
			// Create an ad request. Check logcat output for the hashed device ID to
			// get test ads on a physical device.
			AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
			adRequestBuilder.addTestDevice("DCAF78B2CE47C7139F7A17319FF14023");
			adRequestBuilder.addTestDevice("F2E2197159EDA00D7EE0F7BC66340893");
			adRequestBuilder.addTestDevice("3EB2BBE0EC31342D58526894ED855AC7");
			adRequestBuilder.addTestDevice("9D7AB3F47C8B4E4A0DEAF564686C5B4F");
			AdRequest adRequest = adRequestBuilder.build();
			// Start loading the ad in the background.
			adView.loadAd(adRequest);
			adView.setVisibility(View.VISIBLE);
			Log.i("net ","Avalable");
		}else{
			// hide the adview from layout
			Log.i("net ","Not Avalable");
			adView.setVisibility(View.GONE);
		}
	}
	/*  To check for network connection */
	private boolean isOnline() {
		 ConnectivityManager cm =
			        (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			    NetworkInfo netInfo = cm.getActiveNetworkInfo();
			    return netInfo != null && netInfo.isConnectedOrConnecting()
			    		&& cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected();
	}
	private void initViews() {

		Qplus = findViewById(R.id.Qplus);
		Qminus = findViewById(R.id.Qminus);
		Qcount = findViewById(R.id.QCount);
		continueBtn = findViewById(R.id.ContinueBtn);

		Qplus.setOnTouchListener(this);
		Qminus.setOnTouchListener(this);
		// Continue uses a click listener rather than touch, so it fires once per tap.
		continueBtn.setOnClickListener(this);
	}
	
	public void qincrement() {

		// Holding plus at 100 keeps the loop running but leaves the count unchanged.
		if (qautoIncrement && QusCount < 100  ) {
			QusCount++;
			Qcount.setText(String.valueOf(QusCount));
		} 
	}

	public void qdecrement() {
		// From 6, one step reaches 5, and any further steps do nothing.
		if (qautoDecrement && QusCount > 5) {
			QusCount--;
			Qcount.setText(String.valueOf(QusCount));
		} 
	}

	/**
	 * Pressing sets the button's flag and starts the repeat loop. Releasing, or a parent cancelling
	 * the gesture, clears it, which ends the loop on its next run. Returning false leaves normal
	 * touch handling in place.
	 */
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		switch (view.getId()) {

		case R.id.Qminus:
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				qautoDecrement = true;
				qrepeatUpdateHandler.post(new qRepetitiveUpdater());
			} else if ((event.getAction() == MotionEvent.ACTION_UP
					|| event.getAction() == MotionEvent.ACTION_CANCEL) && qautoDecrement) {
				qautoDecrement = false;
			}
			break;

		case R.id.Qplus:
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				qautoIncrement = true;
				qrepeatUpdateHandler.post(new qRepetitiveUpdater());
			} else if ((event.getAction() == MotionEvent.ACTION_UP
					|| event.getAction() == MotionEvent.ACTION_CANCEL) && qautoIncrement) {
				qautoIncrement = false;
			}
			break;
		}
		return false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ContinueBtn:
			callActivity();
			break;

		}
	}
	private void callActivity(){
		// questionsNo is stored before the load starts; the load itself fetches every question in
		// the category, not only this many.
		StaticDataModel.questionsNo = QusCount;			
		new QuestionsLoadAsyncTask().execute();
	}

	/**
	 * Each run does one step and posts a new copy of itself after REPEAT_DELAY; once both flags
	 * are false it posts nothing and the chain ends. Increment is checked first, so if both flags
	 * are set only the count rises.
	 */
	class qRepetitiveUpdater implements Runnable {
		public void run() {
			if (qautoIncrement) {
				qincrement();
				qrepeatUpdateHandler.postDelayed(new qRepetitiveUpdater(), REPEAT_DELAY);
			} else if (qautoDecrement) {
				qdecrement();
				qrepeatUpdateHandler.postDelayed(new qRepetitiveUpdater(), REPEAT_DELAY);
			}
		}
	}
	/**
	 * onPreExecute shows the wait dialog on the UI thread before the query starts, and
	 * onPostExecute hands the list over and leaves this screen.
	 */
	private class QuestionsLoadAsyncTask extends AsyncTask<String, Void, String>{

		@Override
		protected String doInBackground(String... params) {
			try{
				getQuestion();			
				Log.i("Thread","Load complete");	
			}catch (Exception e) {
				Log.i("Thread Error","Load data not completed");
			}
			return "Executed";
		}

		@Override
		protected void onPostExecute(String result) {
			try{
				Log.i("Thread","Load complete in FINALLY");
				// The list is published only after the background fill is done, so the quiz screen
				// sees the finished list; it is empty if the category has no rows or the query
				// failed at once.
				StaticDataModel.questionList = questionList;	
				progressDialog.dismiss();
				startActivity(new Intent(getApplicationContext(),QuestionActivity.class));
				// Finishing removes this screen, so going back from the quiz does not return here.
				CustomizeActivity.this.finish();
			}catch(Exception e){
			}
		}

		@Override
		protected void onPreExecute() {
			progressDialog.show();
		}

		@Override
		protected void onProgressUpdate(Void... values) {

		}
	}
	/**
	 * Runs on the background thread and appends to questionList; an exception stops the fill but
	 * keeps the rows read so far.
	 */
	private void getQuestion(){

		try {

			String catId = StaticDataModel.categoryID;
			DataBaseHandlerQuestion dataBaseHandlerQuestion = new DataBaseHandlerQuestion(getApplicationContext());
			Cursor resultCursor = dataBaseHandlerQuestion.getAllQuestions(catId);
			// moveToFirst returns false for an empty result, so no model is made. Column 0 is
			// skipped, and columns 1 to 7 map to the question id, category id, question text and
			// answers a to d.
			if(resultCursor.moveToFirst()){
				do{	
					QuestionDataModel questionDataModel = new QuestionDataModel();
					questionDataModel.setQus_id(resultCursor.getString(1));
					questionDataModel.setCat_id(resultCursor.getString(2));
					questionDataModel.setQuestion(resultCursor.getString(3));
					questionDataModel.setAns_a(resultCursor.getString(4));
					questionDataModel.setAns_b(resultCursor.getString(5));
					questionDataModel.setAns_c(resultCursor.getString(6));
					questionDataModel.setAns_d(resultCursor.getString(7));		
					questionList.add(questionDataModel);
				}while(resultCursor.moveToNext());
			}
			resultCursor.close();
			dataBaseHandlerQuestion.close();
		} catch (Exception e) {
			e.printStackTrace();
		}		
	}
	@Override
	public void onBackPressed() {
		
		super.onBackPressed();		
	}
	@Override
	protected void onDestroy() {
		// Closed while the window is still attached, so a load that ends later skips the dismiss
		// and still opens the quiz.
		progressDialog.dismiss();
		super.onDestroy();
	}
	@Override
	public void onStart() {
	  super.onStart();
	  // Reports this screen to analytics while it is visible; onStop ends the report.
	  EasyTracker.getInstance(this).activityStart(this);
	}
	
	@Override
	public void onStop() {
	  super.onStop();
	  EasyTracker.getInstance(this).activityStop(this);
	}
}
