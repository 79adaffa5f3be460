/*
 * Checks DataBaseHandlerCategory and LoginSessionManager under Robolectric, which gives each test
 * a fresh application with empty storage. The category tests rely on three bundled open rows,
 * Tenses, Articles and Prepositions, with ids 1 to 3. They expect new rows to take the next Id
 * values, starting again from 1 once the table has been emptied.
 */
package com.ixrovio.databasehandling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixrovio.datamodel.CategoryDataModel;
import com.ixrovio.datamodel.LoginProfileDataModel;
import com.ixrovio.enggrammarquiz.LoginSessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class StoresTest {

	private final Context context = RuntimeEnvironment.getApplication();
	private final DataBaseHandlerCategory categories = new DataBaseHandlerCategory(context);

	private static CategoryDataModel category(String catId, String name, int flag) {
		CategoryDataModel model = new CategoryDataModel();
		model.setCat_Id(catId);
		model.setCat_Name(name);
		model.setCat_Access_Flag(flag);
		return model;
	}

	/**
	 * Flattens the table into space-separated "Id:cat_Id:name:flag" items so that one string
	 * compare checks order and every column.
	 */
	private String rows() {
		StringBuilder rows = new StringBuilder();
		for (CategoryDataModel row : categories.getAllCategory()) {
			rows.append(row.getDoc_id()).append(':').append(row.getCat_Id()).append(':')
					.append(row.getCat_Name()).append(':').append(row.getCat_Access_Flag()).append(' ');
		}
		return rows.toString().trim();
	}

	@Test
	public void deleteReportsWhetherRowsWereThereAndInsertAddsRowsThatListBack() {
		// The first delete reports true because the bundled rows exist. The second reports false
		// because the table is already empty.
		assertTrue(categories.deleteCategory());
		assertFalse(categories.deleteCategory());
		ArrayList<CategoryDataModel> rows = new ArrayList<>();
		rows.add(category("7", "Verbs", 0));
		rows.add(category("8", "Nouns", 1));
		assertTrue(categories.insertCategories(rows));
		// After the table is emptied, the Id values start again at 1.
		assertEquals("1:7:Verbs:0 2:8:Nouns:1", rows());
	}

	@Test
	public void updateAccessFlagOpensTheRowWithTheGivenIdOnly() {
		ArrayList<CategoryDataModel> rows = new ArrayList<>();
		rows.add(category("7", "Verbs", 0));
		rows.add(category("8", "Nouns", 0));
		categories.insertCategories(rows);
		// Index 3 is the first inserted row, Verbs, because the three bundled rows come first.
		CategoryDataModel verbs = categories.getAllCategory().get(3);

		// The handler returns 1 row changed. Only Verbs goes from 0 to 1, and Nouns keeps 0.
		assertEquals(1, categories.updateCategory_Access_Flag(verbs));
		assertEquals("1:1:Tenses:1 2:2:Articles:1 3:3:Prepositions:1 4:7:Verbs:1 5:8:Nouns:0", rows());
	}

	@Test
	public void loginSessionSavesItsValuesAndTheScoreStartsAtZero() {
		LoginSessionManager session = new LoginSessionManager(context);
		// With no session saved, the score reads 0.
		assertEquals(0, session.getScoreCount());
		session.createLoginSession(new LoginProfileDataModel(true, "Ann", "ann@example.org", 12));
		// The file name and keys are read directly to check what createLoginSession wrote.
		SharedPreferences pref = context.getSharedPreferences("QuizLogin", Context.MODE_PRIVATE);
		assertTrue(pref.getBoolean("login_quiz", false));
		assertEquals("Ann", pref.getString("login_name", null));
		assertEquals("ann@example.org", pref.getString("login_email", null));
		assertEquals(12, session.getScoreCount());
	}
}
