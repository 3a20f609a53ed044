/*
 * Robolectric tests of the score screens over the SqlLite database: SaveScore stores a row only
 * once a name is typed, cancel stores nothing, and HighestScores lists rows by score from highest
 * down and shows an updated row on its next build. table opens a new connection on each call and
 * returns the numbers, names and scores columns, each row ending in a newline.
 */
package com.melbevo.christmasmatching;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScoresTest {

	@Test
	public void saveScoreAddsANamedRow() {
		// SaveScore shows the static Timed.netScore, so it is set before the screen is built.
		Timed.netScore = 1570;
		SaveScore save = Robolectric.buildActivity(SaveScore.class).setup().get();
		assertEquals("1570", Cards.text(save, R.id.txtScore));

		// With the name empty, save starts no screen and the names column stays "", so no row was
		// written.
		save.findViewById(R.id.btnSave).performClick();
		assertNull(shadowOf(save).getNextStartedActivity());
		assertEquals("", table(save)[1]);

		((EditText) save.findViewById(R.id.txtName)).setText("Elif");
		save.findViewById(R.id.btnSave).performClick();
		assertEquals("Elif\n", table(save)[1]);
		assertEquals("1570\n", table(save)[2]);
		assertEquals(save.getString(R.string.kayit), ShadowToast.getTextOfLatestToast());
		assertEquals(MainActivity.class.getName(), Cards.started(save));
	}

	@Test
	public void cancelGoesBackToTheMenu() {
		SaveScore save = Robolectric.buildActivity(SaveScore.class).setup().get();
		save.findViewById(R.id.btnCancel).performClick();
		assertEquals(MainActivity.class.getName(), Cards.started(save));
		assertEquals("", table(save)[1]);
	}

	@Test
	public void highScoresListsTheHighestFirst() {
		// The activity is only a Context for the database, so it is built without setup.
		SqlLite db = new SqlLite(Robolectric.buildActivity(MainActivity.class).get()).open();
		db.kayit("Ali", 300);
		// Can's row id is kept for the update below.
		long can = db.kayit("Can", -20);
		db.kayit("Ece", 1250);
		db.kayit("Deniz", -5);
		db.close();

		HighestScores list = Robolectric.buildActivity(HighestScores.class).setup().get();
		// Scores sort as numbers: 1250, 300, -5, -20; ordered as text, "300" would come before
		// "1250" and "-5" before "-20".
		assertEquals("  1\n  2\n  3\n  4\n", Cards.text(list, R.id.tvNos));
		assertEquals("Ece\nAli\nDeniz\nCan\n", Cards.text(list, R.id.tvNames));
		assertEquals("1250\n300\n-5\n-20\n", Cards.text(list, R.id.tvScores));

		db.open();
		// The arguments are row id, then score as a string, then name; Can at -20 becomes Cem at
		// 2000 and moves from last to first.
		db.updateVelues(can, "2000", "Cem");
		db.close();
		// A new screen is built, as the list is read when it is set up.
		list = Robolectric.buildActivity(HighestScores.class).setup().get();
		assertEquals("Cem\nEce\nAli\nDeniz\n", Cards.text(list, R.id.tvNames));
		assertEquals("2000\n1250\n300\n-5\n", Cards.text(list, R.id.tvScores));

		list.onBackPressed();
		assertEquals(MainActivity.class.getName(), Cards.started(list));
	}

	// the saved table as the high scores read it: numbers, names, scores
	private static String[] table(Activity screen) {
		SqlLite db = new SqlLite(screen).open();
		String[] rows = { db.getNos(), db.getNames(), db.getScores() };
		db.close();
		return rows;
	}
}
