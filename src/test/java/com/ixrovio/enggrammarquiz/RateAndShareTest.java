/*
 * Checks the rate prompt as seen across starts of CategoryListActivity, and the chooser opened by
 * the share menu item. Each setup of the list counts as one app start for RateThisApp, and the
 * preferences carry over from one start to the next within a test. A prompt is detected by
 * comparing the shown-dialog count before and after a start.
 */
package com.ixrovio.enggrammarquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.LabeledIntent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.Parcelable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RateAndShareTest {

	/** Starts the category list; returns the rate dialog if that start showed it. */
	private static AlertDialog start() {
		// Taking the count first keeps dialogs from earlier starts from being mistaken for this
		// start's prompt.
		int shown = ShadowDialog.getShownDialogs().size();
		Robolectric.buildActivity(CategoryListActivity.class).setup();
		List<?> dialogs = ShadowDialog.getShownDialogs();
		// Takes the newest dialog only when this start added one; otherwise the result is null.
		return dialogs.size() > shown ? (AlertDialog) dialogs.get(dialogs.size() - 1) : null;
	}

	private static void startSixTimesWithoutPrompt() {
		for (int i = 0; i < 6; i++) {
			assertNull(start());
		}
	}

	private static void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void ratePromptShowsOnTheSeventhStartLaterWaitsAgainAndAnAnswerEndsIt() {
		startSixTimesWithoutPrompt();
		// The 7th start prompts. Later removes the count, so the next six starts stay quiet and
		// the 13th prompts again, because the test's clock never reaches seven days.
		click(start(), AlertDialog.BUTTON_NEUTRAL);
		startSixTimesWithoutPrompt();
		click(start(), AlertDialog.BUTTON_POSITIVE);
		// The store intent is read from the application's started activities.
		Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		// The id in the link is the app's package name.
		assertEquals("market://details?id=com.ixrovio.enggrammarquiz", store.getDataString());
		// Eight quiet starts go past the seven-start threshold, showing that the opt-out holds.
		for (int i = 0; i < 8; i++) {
			assertNull(start());
		}
	}

	@Test
	public void noThanksStopsTheRatePrompt() {
		startSixTimesWithoutPrompt();
		click(start(), AlertDialog.BUTTON_NEGATIVE);
		for (int i = 0; i < 8; i++) {
			assertNull(start());
		}
	}

	/**
	 * Registers an activity that answers a text/plain ACTION_SEND, so the package manager lists it
	 * as a share target.
	 */
	private static void installShareTarget(String packageName, String label) {
		ResolveInfo info = new ResolveInfo();
		info.activityInfo = new ActivityInfo();
		info.activityInfo.packageName = packageName;
		info.activityInfo.name = packageName + ".ShareActivity";
		info.nonLocalizedLabel = label;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), info);
	}

	@Test
	public void shareOpensTheChooserWithTheStoreLinkGmailAndLabelledEntries() {
		installShareTarget("com.google.android.gm", "Gmail");
		installShareTarget("com.whatsapp", "WhatsApp");
		installShareTarget("com.twitter.android", "Twitter");
		installShareTarget("com.facebook.katana", "Facebook");
		installShareTarget("org.example.notes", "Notes");
		CategoryListActivity list = Robolectric.buildActivity(CategoryListActivity.class).setup().get();

		shadowOf(list).clickMenuItem(R.id.menu_shareapp);
		Intent chooser = shadowOf(list).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Share via", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		// The mail app's package becomes the send intent's own package.
		assertEquals("com.google.android.gm", send.getPackage());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)
				.endsWith("https://play.google.com/store/apps/details?id=com.ixrovio.enggrammarquiz"));
		List<String> labels = new ArrayList<>();
		for (Parcelable entry : chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)) {
			labels.add(((LabeledIntent) entry).getNonLocalizedLabel().toString());
		}
		// The other three listed apps become labelled entries in the order they were registered,
		// and the notes target is left out.
		assertEquals(List.of("WhatsApp", "Twitter", "Facebook"), labels);
	}
}
