/*
 * Robolectric tests that play the Easy, Medium and Hard games to the end through Cards.playWhole,
 * and check for all four game screens that the sound button flips a saved setting and that back
 * leads to MainActivity. Every check builds a fresh game with start, which runs the screen through
 * setup. playsSounds always starts another new game, so a game sees the sound setting only through
 * the saved preferences.
 */
package com.melbevo.christmasmatching;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.media.SoundPool;
import android.view.ViewGroup;
import android.widget.Button;

import com.google.android.gms.ads.AdView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class GamesTest {

	@Test
	public void easyGame() throws Exception {
		Cards.playWhole(Robolectric.buildActivity(Easy.class).setup().get(), 16, 4000);
	}

	@Test
	public void mediumGame() throws Exception {
		Cards.playWhole(Robolectric.buildActivity(Medium.class).setup().get(), 24, 4000);
	}

	@Test
	public void hardGame() throws Exception {
		// Hard keeps its preview up for 5000 ms, where Easy and Medium use 4000.
		Cards.playWhole(Robolectric.buildActivity(Hard.class).setup().get(), 36, 5000);
	}

	// each game with its number of cards
	private static final Object[][] GAMES = { { Easy.class, 16 }, { Medium.class, 24 }, { Hard.class, 36 }, { Timed.class, 36 } };

	@Test
	public void soundSwitch() {
		for (Object[] kind : GAMES) {
			Activity game = start(kind);
			Button sound = (Button) game.findViewById(R.id.soundBtn);
			// The preferences persist across loop iterations: after the second click below the
			// value is "sesli" again, so each kind starts from the same saved state and with the
			// ses_a icon.
			SharedPreferences saved = game.getSharedPreferences("KayitDosyasi", 0);
			assertEquals(R.drawable.ses_a, Cards.shown(sound));

			sound.performClick();
			assertEquals("sessiz", saved.getString("ses", null));
			assertEquals(R.drawable.ses_k, Cards.shown(sound));
			// A new game is asked here, so false means the "sessiz" choice was read back from the
			// preferences, not from the button's state.
			assertFalse(playsSounds(kind));

			sound.performClick();
			assertEquals("sesli", saved.getString("ses", null));
			assertEquals(R.drawable.ses_a, Cards.shown(sound));
			assertTrue(playsSounds(kind));
		}
	}

	@Test
	public void backLeavesForTheMenuAndNoAdShows() {
		for (Object[] kind : GAMES) {
			Activity game = start(kind);
			assertTrue(((ViewGroup) game.findViewById(R.id.bannerLayout)).getChildAt(0) instanceof AdView);
			// Back must both finish the game and start exactly one screen.
			game.onBackPressed();
			assertTrue(game.isFinishing());
			assertEquals(MainActivity.class.getName(), Cards.started(game));
			// Cards.started already took the one started intent off the queue, so null here means
			// no second screen was started.
			assertNull(shadowOf(game).getNextStartedActivity());
		}
	}

	private static Activity start(Object[] kind) {
		return Robolectric.buildActivity(((Class<?>) kind[0]).asSubclass(Activity.class)).setup().get();
	}

	// a new game of that kind, a pair and a miss: whether it played the sound of each
	private static boolean playsSounds(Object[] kind) {
		Activity game = start(kind);
		List<Button[]> pairs = Cards.preview(Cards.of(game, (Integer) kind[1]));
		// 5000 ms outlasts the preview of every kind (4000 or 5000), so the cards are open to
		// clicks.
		Cards.passTime(5000);
		Cards.pick(pairs.get(0)[0], pairs.get(0)[1]);
		Cards.pick(pairs.get(1)[0], pairs.get(2)[0]);
		// The SoundPool is read by reflection from the game's private field "sounds".
		ShadowSoundPool sounds = shadowOf((SoundPool) ReflectionHelpers.getField(game, "sounds"));
		// The pair plays correct and the miss plays wrong, so both must be played or neither; that
		// makes the correct sound alone enough for the answer.
		assertEquals(sounds.wasResourcePlayed(R.raw.correct), sounds.wasResourcePlayed(R.raw.wrong));
		return sounds.wasResourcePlayed(R.raw.correct);
	}
}
