/*
 * Robolectric tests of the main menu: one MainActivity is clicked through every menu button in
 * turn, each started intent is checked for its target class, and the screen is then built from
 * that intent to show its layout loads. The Hakkimizda screen is also checked for its text.
 */
package com.melbevo.christmasmatching;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	// each menu button, the screen it starts and a view of that screen's layout
	@Test
	public void eachMenuButtonStartsItsScreen() {
		// Rows hold button id, expected screen and a view id; android.R.id.content exists on every
		// screen, so the Hakkimizda row only proves that screen starts.
		Object[][] menu = {
				{ R.id.btnEasy, Easy.class, R.id.eb16 },
				{ R.id.btnMedium, Medium.class, R.id.eb24 },
				{ R.id.btnHard, Hard.class, R.id.eb36 },
				{ R.id.btnTimed, Timed.class, R.id.timetxt },
				{ R.id.btnScores, HighestScores.class, R.id.tvScores },
				{ R.id.btnAbout, Hakkimizda.class, android.R.id.content } };
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		for (Object[] item : menu) {
			main.findViewById((Integer) item[0]).performClick();
			// getNextStartedActivity removes the intent it returns, so each row sees only the
			// intent of its own click.
			Intent started = shadowOf(main).getNextStartedActivity();
			assertEquals(((Class<?>) item[1]).getName(), started.getComponent().getClassName());
			// The screen is built from the started intent, so any extras it carries reach it as in
			// the app.
			Activity screen = Robolectric.buildActivity(((Class<?>) item[1]).asSubclass(Activity.class), started).setup().get();
			assertNotNull(screen.findViewById((Integer) item[2]));
		}
	}

	@Test
	public void aboutShowsItsText() {
		Hakkimizda about = Robolectric.buildActivity(Hakkimizda.class).setup().get();
		// The about text is expected as the first child of the content frame.
		TextView text = (TextView) ((ViewGroup) about.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(about.getString(R.string.abouttext), text.getText().toString());
	}
}
