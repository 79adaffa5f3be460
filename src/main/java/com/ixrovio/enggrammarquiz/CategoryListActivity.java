/*
 * Shows the quiz categories in a list and opens the customize screen when the user taps a category
 * they have access to. onCreate binds an adapter to an empty list at once. A background task then
 * reads every category from the category database and swaps in a new adapter over the loaded list.
 * Tapping a row passes that row's category through TestForAccess, which stores its name and id in
 * StaticDataModel for CustomizeActivity to read before that screen starts. The options menu offers
 * sharing the app through a chooser, and the banner ad is requested only when a network connection
 * is found.
 */
package com.ixrovio.enggrammarquiz;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.LabeledIntent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.ixrovio.adapters.CategoryListAdapter;
import com.ixrovio.databasehandling.DataBaseHandlerCategory;
import com.ixrovio.datamodel.CategoryDataModel;
import com.ixrovio.datamodel.StaticDataModel;

import java.util.ArrayList;
import java.util.List;

public class CategoryListActivity extends AppCompatActivity{

	private ListView catListView;
	private CategoryListAdapter listAdapter;
	private Menu menu;

	private ProgressDialog progressDialog;

	/**
	 * Starts empty so the first adapter has a list to bind. The load task replaces this reference,
	 * and the click listener reads the field each time, so taps after the load resolve against the
	 * loaded list.
	 */
	private ArrayList<CategoryDataModel> catList = new ArrayList<CategoryDataModel>();
	/**
	 * Status code that showDialogMessage reads to choose its message; it starts at 0.
	 */
	int updateStatus = 0;
	private AdView adView;
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_category_list);
		
		// Above HONEYCOMB means API 12 and above. Older devices keep the default action bar title and
		// colour.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
			getSupportActionBar().setTitle(R.string.app_name);
			getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#009688")));
		}
		
		catListView = findViewById(R.id.categoryList);

		// This first adapter shows no rows; it keeps the list view valid until the load task
		// installs its own adapter.
		listAdapter = new CategoryListAdapter(getApplicationContext(),
				catList);

		catListView.setAdapter(listAdapter);

		// The result comes back later on the UI thread in onPostExecute, after the listener and ad
		// setup below have already run.
		new CategoryLoadAsyncTask().execute();

		catListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// position indexes catList. A row whose access flag is 0 opens nothing and leaves
				// StaticDataModel as it was.
				if(TestForAccess(catList.get(position))){
					startActivity(new Intent(getApplicationContext(),CustomizeActivity.class));
				}
			}
		});
		adView=findViewById(R.id.adView);
		// Ads load only with a connection. Otherwise the view is set to View.GONE, so it takes
		// no layout space.
		if(isOnline()){
			// Create an ad request. Check logcat output for the hashed device ID to
			// get test ads on a physical device.
			AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
			// Requests from these registered devices receive test ads instead of live ones.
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
		progressDialog = new ProgressDialog(CategoryListActivity.this);		
		progressDialog.setTitle("Quiz App");
		progressDialog.setMessage("Updating Question Bank... Please wait..!!");
		progressDialog.setIndeterminate(true);
		progressDialog.setCancelable(false);
	}

	@Override
	protected void onRestart() {
		
		super.onRestart();
	}
	/*  To check for network connection */
	private boolean isOnline() {
		 ConnectivityManager cm =
			        (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			    NetworkInfo netInfo = cm.getActiveNetworkInfo();
			    // getActiveNetworkInfo returns null when there is no default network, which
			    // short-circuits to false. Otherwise the network must report
			    // connected-or-connecting, available and connected, so a network that is still
			    // connecting gives false.
			    return netInfo != null && netInfo.isConnectedOrConnecting()
			    		&& cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected();
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.category_list, menu);
		// Keeps the inflated menu in a field; returning true makes the menu show.
		this.menu = menu;
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Only the share item is handled here; any other id falls through to the default handling.
		switch (item.getItemId()) {

		case R.id.menu_shareapp:
			shareApp();
			return true;

		}

		return super.onOptionsItemSelected(item);
	}
	/**
	 * Loads categories off the UI thread. doInBackground only assigns the field, and onPostExecute
	 * runs on the UI thread, where it may rebuild the adapter so the list view shows the new rows.
	 */
	private class CategoryLoadAsyncTask extends AsyncTask<String, Void, String>{

		@Override
		protected String doInBackground(String... params) {
			try{
				// getCategory already catches database errors and returns an empty list, so a
				// failed read leaves catList empty here.
				catList = getCategory();				
				Log.i("Thread","Load complete");	
			}catch (Exception e) {
				Log.i("Thread Error","Load data not completed");
			}			
			// onPostExecute ignores this string; it runs whether or not the load succeeded.
			return "Executed";
		}

		@Override
		protected void onPostExecute(String result) {
			try{
				Log.i("Thread","Load complete in FINALLY");
				// The new adapter is built over the list reference just loaded; the earlier
				// adapter was given the original empty list.
				listAdapter = new CategoryListAdapter(getApplicationContext(), catList);
				catListView.setAdapter(listAdapter);	
			}catch(Exception e){
			}
		}

		@Override
		protected void onPreExecute() {

		}

		@Override
		protected void onProgressUpdate(Void... values) {

		}
	}
	/**
	 * Returns the handler's list of all categories, or the empty list made first if opening or
	 * querying throws.
	 */
	private ArrayList<CategoryDataModel> getCategory(){
		ArrayList<CategoryDataModel> resultList = new ArrayList<CategoryDataModel>();
		try{

			DataBaseHandlerCategory dbHandler=new DataBaseHandlerCategory(getApplicationContext());
			resultList=dbHandler.getAllCategory();
		}catch (Exception e) {
			e.printStackTrace();
		}		
		return resultList;
	}	
	/**
	 * Copies the name and id into StaticDataModel only when the access flag is non-zero. Returns
	 * whether access was granted.
	 */
	private boolean TestForAccess(CategoryDataModel categoryDataModel){

		if(categoryDataModel.getCat_Access_Flag()!=0){
			StaticDataModel.categoryName = categoryDataModel.getCat_Name();
			StaticDataModel.categoryID = categoryDataModel.getCat_Id();
		}
		return categoryDataModel.getCat_Access_Flag()!=0;
	}
	/**
	 * Builds a share chooser whose main target is a plain-text send intent carrying the store
	 * link. It then adds a separate labeled entry for each installed plain-text send target whose
	 * package name contains one of the listed strings.
	 */
	private void shareApp(){
		final Intent emailIntent = new Intent();	
		String package_name = getPackageName();
		emailIntent.setAction(Intent.ACTION_SEND);		
		// The store link ends with this app's own package name, so it follows whichever package id
		// the app is built with.
		String shareBody = "Guys, I'm using English Grammar Quiz App. It's really cool." + "\r\n\r\n"
				+ "Download from : https://play.google.com/store/apps/details?id="+package_name;
		emailIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
		emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Try this app");
		emailIntent.setType("text/plain");

		PackageManager pm = getPackageManager();
		// Used only to ask the package manager which activities accept plain-text sends; it
		// carries no text itself.
		Intent sendIntent =   new Intent(Intent.ACTION_SEND);         
		sendIntent.setType("text/plain");


		Intent openInChooser = Intent.createChooser(emailIntent, "Share via");
		List<ResolveInfo> resInfo = pm.queryIntentActivities(sendIntent, 0);
		List<LabeledIntent> intentList = new ArrayList<>();        
		for (int i = 0; i < resInfo.size(); i++) {
			ResolveInfo ri = resInfo.get(i);
			String packageName = ri.activityInfo.packageName;
			// A package matching this string is not added as an extra entry; instead emailIntent
			// is pointed at that package.
			if(packageName.contains("com.google.android.gm")) {
				emailIntent.setPackage(packageName);
			}
			else if(packageName.contains("com.whatsapp") || packageName.contains("com.google.android.apps.plus")
					|| packageName.contains("twitter") || packageName.contains("facebook")){
				// Each matching activity becomes an intent aimed at that exact component, with the
				// same text and subject, and is labeled with the name and icon from its
				// ResolveInfo.
				Intent intent = new Intent();
				intent.setComponent(new ComponentName(packageName, ri.activityInfo.name));
				intent.setAction(Intent.ACTION_SEND);
				intent.setType("text/plain");
				intent.putExtra(Intent.EXTRA_TEXT, shareBody);
				intent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Try this app");

				intentList.add(new LabeledIntent(intent, packageName, ri.loadLabel(pm), ri.icon));
			}
		}
		// EXTRA_INITIAL_INTENTS puts these entries in the chooser next to the targets for the
		// wrapped intent; an empty array adds none.
		LabeledIntent[] extraIntents = intentList.toArray( new LabeledIntent[ intentList.size() ]);
		openInChooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, extraIntents);
		startActivity(openInChooser);        
	}
	private void showDialogMessage(){
		// 0 means already updated, 1 means updated now and 2 means no connection; 3 and any other
		// value give the same retry prompt.
		switch (updateStatus) {
		case 0:
			UpdateStatusDialog("Data is updated..!!");			
			break;
		case 1:
			UpdateStatusDialog("Data is successfully updated..!!");
			break;
		case 2:
			UpdateStatusDialog("Please check your internet connection..!!");
			break;
		case 3:
			UpdateStatusDialog("No data updated..!!" + "\n\n" 
					+"Please try again.");
			break;
		default:
			UpdateStatusDialog("No data updated..!!" + "\n\n" 
					+"Please try again.");
			break;
		}
	}	
	/**
	 * Shows a status dialog with one OK button. The empty listener still closes it, because
	 * clicking an AlertDialog button dismisses it, and outside touches and cancelling are both
	 * turned off.
	 */
	private void UpdateStatusDialog(String messageString){

		AlertDialog statusDialog = new AlertDialog.Builder(CategoryListActivity.this).create();	

		statusDialog.setTitle("Status");
		statusDialog.setMessage(messageString);
		statusDialog.setCanceledOnTouchOutside(false);
		statusDialog.setButton(AlertDialog.BUTTON_NEUTRAL,"OK",
				new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});			
		statusDialog.show();
		statusDialog.setCancelable(false);
	}
	  
	@Override
	public void onStart() {
	  super.onStart();
	  // The analytics tracker starts here and stops in onStop, so each visible period of this
	  // screen is reported; RateThisApp then records the start and may show its rating prompt.
	  EasyTracker.getInstance(this).activityStart(this);
	  RateThisApp.onStart(this);
    RateThisApp.showRateDialogIfNeeded(this);
	}
	
	@Override
	public void onStop() {
	  super.onStop();
	  EasyTracker.getInstance(this).activityStop(this);
	}
}
