/*
 * Keeps a start count, a first-start time and an opt-out flag in a private preferences file.
 * onStart has to run on each app start to update them, and showRateDialogIfNeeded reads them to
 * decide whether to prompt. Each dialog button writes back: two of them set the opt-out flag for
 * good, and Later removes the count and the start time so both thresholds start again from the
 * next onStart.
 */
package com.ixrovio.enggrammarquiz;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * Counts the app's starts and asks for a rating once it has been started 7 times or 7 days have
 * passed since the first start, until the user answers "Rate now" or "No, thanks".
 */
public class RateThisApp {

	private static final String PREF_NAME = "RateThisApp";
	private static final String KEY_INSTALL_DATE = "install_date";
	private static final String KEY_LAUNCH_TIMES = "launch_times";
	private static final String KEY_OPT_OUT = "opt_out";
	private static final int LAUNCH_TIMES = 7;
	/**
	 * Seven days in milliseconds, which is 604,800,000.
	 */
	private static final long DAYS_MILLIS = 7L * 24 * 60 * 60 * 1000;

	public static void onStart(Context context) {
		SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		// The first-start time is written only when it is missing, so later starts never move it.
		// After Later removes it, the next start sets it afresh.
		if (!pref.contains(KEY_INSTALL_DATE)) {
			editor.putLong(KEY_INSTALL_DATE, System.currentTimeMillis());
		}
		// A missing count reads as 0, so the first start stores 1.
		editor.putInt(KEY_LAUNCH_TIMES, pref.getInt(KEY_LAUNCH_TIMES, 0) + 1);
		// commit writes synchronously before returning, so a check made right after sees the new
		// count.
		editor.commit();
	}

	public static void showRateDialogIfNeeded(final Context context) {
		final SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		// The method returns when the user has opted out, or when both thresholds are still unmet.
		// For example, 6 starts after 2 days shows nothing, and the 7th start shows the dialog.
		if (pref.getBoolean(KEY_OPT_OUT, false)
				|| (pref.getInt(KEY_LAUNCH_TIMES, 0) < LAUNCH_TIMES
						&& System.currentTimeMillis() - pref.getLong(KEY_INSTALL_DATE, 0) < DAYS_MILLIS)) {
			return;
		}
		new AlertDialog.Builder(context)
				.setTitle("Rate this app")
				.setMessage("If you enjoy using this app, please take a moment to rate it. Thanks for your support!")
				.setPositiveButton("Rate now", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						context.startActivity(new Intent(Intent.ACTION_VIEW,
								Uri.parse("market://details?id=" + context.getPackageName())));
						// The opt-out is set after starting the store, so the prompt never appears
						// again.
						pref.edit().putBoolean(KEY_OPT_OUT, true).commit();
					}
				})
				.setNeutralButton("Later", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Removing both keys restarts the seven-start and seven-day thresholds.
						pref.edit().remove(KEY_INSTALL_DATE).remove(KEY_LAUNCH_TIMES).commit();
					}
				})
				.setNegativeButton("No, thanks", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						pref.edit().putBoolean(KEY_OPT_OUT, true).commit();
					}
				})
				.show();
	}
}
