/*
 * Drives the category list, customize and question screens under Robolectric. AsyncTask work runs
 * inline and the main looper is idled by hand, so loads and timed repeats finish before each
 * assertion. The helpers start the list, tap rows, hold buttons for a set time and play a whole
 * five-question round. The tests check the list contents, locked rows, the count limits, the
 * banner, and how questions are picked and scored across rounds. Database and preferences state
 * carries over between the steps of one test but not between tests.
 */
package com.ixrovio.enggrammarquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrovio.databasehandling.DataBaseHandlerCategory;
import com.ixrovio.datamodel.CategoryDataModel;
import com.ixrovio.datamodel.QuestionDataModel;
import com.ixrovio.datamodel.StaticDataModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class AppJobsTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Before
	public void runTasksInline() {
		// Running each task on the calling thread makes the category load finish inside setup.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	@After
	public void resetTasks() {
		// Removes the inline executor so it does not carry over into other tests.
		ShadowPausedAsyncTask.reset();
	}

	private static void idle() {
		// Runs only the main-looper tasks that are already due, without moving the clock.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private CategoryListActivity startCategoryList() {
		CategoryListActivity activity = Robolectric.buildActivity(CategoryListActivity.class).setup().get();
		idle();
		return activity;
	}

	/** Taps row position of the category list; returns the customize screen it opened, or null. */
	private CustomizeActivity tapCategory(CategoryListActivity list, int position) {
		ListView listView = list.findViewById(R.id.categoryList);
		// There is no row view; the position is passed as the id too.
		listView.performItemClick(null, position, position);
		// This returns and removes the next started intent, and it is null when the tap started
		// nothing.
		Intent next = shadowOf(list).getNextStartedActivity();
		return next == null ? null : Robolectric.buildActivity(CustomizeActivity.class, next).setup().get();
	}

	/**
	 * Presses, runs what the press posts, advances the clock by millis, then releases. The extra
	 * 100 ms lets work posted around the release run.
	 */
	private static void hold(View button, long millis) {
		button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		idle();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
		button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	private static String count(Activity customize) {
		return ((EditText) customize.findViewById(R.id.QCount)).getText().toString();
	}

	@Test
	public void categoryListShowsTheBundledCategoriesUnderTheAppTitle() {
		CategoryListActivity list = startCategoryList();
		ListView listView = list.findViewById(R.id.categoryList);
		// Only the three bundled categories are present in a fresh test.
		assertEquals(3, listView.getAdapter().getCount());
		List<String> names = new ArrayList<>();
		for (int i = 0; i < 3; i++) {
			names.add(((TextView) listView.getAdapter().getView(i, null, listView)
					.findViewById(android.R.id.text1)).getText().toString());
		}
		assertEquals(List.of("Tenses", "Articles", "Prepositions"), names);
		assertEquals("English Grammar Quiz", list.getSupportActionBar().getTitle().toString());
	}

	@Test
	public void tappingAnOpenCategoryOpensCustomizeAndALockedOneOpensNothing() {
		CategoryDataModel locked = new CategoryDataModel();
		locked.setCat_Id("9");
		locked.setCat_Name("Locked");
		locked.setCat_Access_Flag(0);
		ArrayList<CategoryDataModel> rows = new ArrayList<>();
		rows.add(locked);
		// The locked row takes position 3, after the three bundled rows.
		assertTrue(new DataBaseHandlerCategory(context).insertCategories(rows));

		CategoryListActivity list = startCategoryList();
		CustomizeActivity customize = tapCategory(list, 1);
		assertEquals("Articles", customize.getSupportActionBar().getTitle().toString());
		// Position 1 is Articles, whose cat_Id is "2".
		assertEquals("2", StaticDataModel.categoryID);

		// A locked row starts no screen and leaves categoryID as it was.
		assertNull(tapCategory(list, 3));
		assertEquals("2", StaticDataModel.categoryID);
	}

	@Test
	public void holdingPlusAndMinusStepsTheCountEvery100msBetween5And100() {
		CustomizeActivity customize = tapCategory(startCategoryList(), 0);
		// The count starts at 20.
		assertEquals("20", count(customize));
		hold(customize.findViewById(R.id.Qplus), 500);
		// These asserted values give one step more than the hold length in 100 ms units: 500 ms
		// turns 20 into 26, and 300 ms turns 100 into 96.
		assertEquals("26", count(customize));
		hold(customize.findViewById(R.id.Qplus), 20000);
		// A 20 s hold reaches the upper limit of 100 and stays there; the matching minus hold
		// stops at 5.
		assertEquals("100", count(customize));
		hold(customize.findViewById(R.id.Qminus), 300);
		assertEquals("96", count(customize));
		hold(customize.findViewById(R.id.Qminus), 20000);
		assertEquals("5", count(customize));
	}

	@Test
	public void bannerShowsWhenOnlineAndIsGoneWhenOffline() {
		assertEquals(View.VISIBLE, startCategoryList().findViewById(R.id.adView).getVisibility());
		CustomizeActivity customize = tapCategory(startCategoryList(), 0);
		assertEquals(View.VISIBLE, customize.findViewById(R.id.adView).getVisibility());

		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		assertEquals(View.GONE, startCategoryList().findViewById(R.id.adView).getVisibility());
		customize = tapCategory(startCategoryList(), 0);
		assertEquals(View.GONE, customize.findViewById(R.id.adView).getVisibility());
	}

	/** From the list: picks the category, lowers the count to 5, continues and answers each question right. */
	private List<String> quizOfFive(int position) {
		CustomizeActivity customize = tapCategory(startCategoryList(), position);
		// A 20 s hold on minus always ends at the lower limit of 5, whatever the start value.
		hold(customize.findViewById(R.id.Qminus), 20000);
		customize.findViewById(R.id.ContinueBtn).performClick();
		idle();
		// Continue finishes the customize screen and starts QuestionActivity, having set
		// questionsNo to 5.
		assertTrue(customize.isFinishing());
		Intent next = shadowOf(customize).getNextStartedActivity();
		assertEquals(QuestionActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(5, StaticDataModel.questionsNo);

		QuestionActivity quiz = Robolectric.buildActivity(QuestionActivity.class, next).setup().get();
		List<String> asked = new ArrayList<>();
		for (int n = 1; n <= 5; n++) {
			assertEquals("Question " + n + " of 5",
					((TextView) quiz.findViewById(R.id.questionNumber)).getText().toString());
			String text = ((TextView) quiz.findViewById(R.id.questionText)).getText().toString();
			// The shown text is mapped back to its model, so question texts must be unique within
			// questionList.
			QuestionDataModel question = StaticDataModel.questionList.stream()
					.filter(q -> q.getQuestion().equals(text)).findFirst().get();
			asked.add(question.getQus_id());
			List<Button> answers = List.of(quiz.findViewById(R.id.answer1), quiz.findViewById(R.id.answer2),
					quiz.findViewById(R.id.answer3), quiz.findViewById(R.id.answer4));
			// The button whose text equals ans_a is clicked, so every answer is right.
			answers.stream().filter(b -> b.getText().toString().equals(question.getAns_a())).findFirst().get()
					.performClick();
		}
		// The latest dialog is the result shown after the fifth click.
		AlertDialog result = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(result).getMessage().toString().contains("Right answers: 5 of 5"));
		result.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		idle();
		assertTrue(quiz.isFinishing());
		return asked;
	}

	@Test
	public void quizFromContinueAsksFiveDifferentQuestionsOfTheCategoryAndScoresThem() {
		List<String> asked = quizOfFive(0);
		assertEquals(5, new HashSet<>(asked).size());
		for (String id : asked) {
			// In the bundled data, question ids of category 1 start with "1".
			assertTrue(id, id.startsWith("1"));
		}
		assertEquals(5, StaticDataModel.CompletionCorrectAnswerCount);
		assertEquals(5, new LoginSessionManager(context).getScoreCount());
	}

	@Test
	public void secondQuizAsksTheLeftQuestionFirstThenFreesTheCategoryAndAddsTheScore() {
		// Position 2 has 6 questions, so the first round leaves one unused. The second round must
		// pick that one first, then hits 0, which clears the marks but keeps its own id marked,
		// and still asks five different questions. The score adds up to 5 + 5 = 10.
		Set<String> first = new HashSet<>(quizOfFive(2));
		List<String> second = quizOfFive(2);
		assertEquals(6, StaticDataModel.questionList.size());
		assertTrue(!first.contains(second.get(0)));
		assertEquals(5, new HashSet<>(second).size());
		assertEquals(10, new LoginSessionManager(context).getScoreCount());
	}
}
