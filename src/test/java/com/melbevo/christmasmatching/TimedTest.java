/*
 * Robolectric tests of the Timed game: 36 cards, a 5000 ms preview, then a 90 second clock. A pair
 * adds 100, a miss takes off 10, and a win adds 20 per second left. The tests check the win and
 * time-over dialogs, that the clock stops after a win, locks the cards when it runs out, and never
 * starts if the screen is paused during the preview.
 */
package com.melbevo.christmasmatching;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.Button;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class TimedTest {

	@Test
	public void everyPairFoundInTime() throws Exception {
		Timed game = Robolectric.buildActivity(Timed.class).setup().get();
		List<Button> cards = Cards.of(game, 36);
		List<Button[]> pairs = Cards.preview(cards);
		Cards.previewEnds(cards, 5000);
		// The clock reads 90 right after the preview.
		assertEquals("90", Cards.text(game, R.id.time));
		assertEquals(game.getString(R.string.timeLeft), Cards.text(game, R.id.timetxt));

		Cards.pick(pairs.get(0)[0], pairs.get(0)[1]);
		assertEquals("100", Cards.text(game, R.id.score));
		Cards.pick(pairs.get(1)[0], pairs.get(2)[0]);
		// The miss takes 10 off the 100 the pair gave.
		assertEquals("90", Cards.text(game, R.id.score));

		// Three more seconds pass so that time left is below 90 and the bonus below depends on it.
		Cards.passTime(3000);
		// Pairs 1 to 16 are found here, leaving pair 17 of 18 for last; attempts come to 1 + 1
		// miss + 16 + 1 = 19.
		for (Button[] pair : pairs.subList(1, pairs.size() - 1)) {
			Cards.pick(pair[0], pair[1]);
		}
		// Time left is read before the last clicks, which pass no time, so the clock cannot tick
		// between reading and the dialog.
		int left = Integer.parseInt(Cards.text(game, R.id.time));
		Button[] last = pairs.get(pairs.size() - 1);
		last[0].performClick();
		last[1].performClick();

		AlertDialog over = ShadowAlertDialog.getLatestAlertDialog();
		// The score is 18 pairs times 100, less 10 for the miss, plus 20 per second left; with 80
		// left that gives 1800 - 10 + 1600 = 3390.
		assertEquals(game.getString(R.string.attemptinfo) + 19 + "\n" + game.getString(R.string.timeLeft) + left + "\n"
				+ game.getString(R.string.yourScore) + (1800 - 10 + left * 20), shadowOf(over).getMessage().toString());
		// Another 90 seconds bring no new dialog and the label still says time left, so the clock
		// stopped at the win.
		Cards.passTime(90000);
		assertSame(over, ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(game.getString(R.string.timeLeft), Cards.text(game, R.id.timetxt));
	}

	@Test
	public void timeOverLocksTheCardsAndOffersToSave() throws Exception {
		Timed game = Robolectric.buildActivity(Timed.class).setup().get();
		List<Button> cards = Cards.of(game, 36);
		List<Button[]> pairs = Cards.preview(cards);
		Cards.passTime(5000);
		Cards.pick(pairs.get(0)[0], pairs.get(0)[1]);
		Cards.pick(pairs.get(1)[0], pairs.get(2)[0]);
		// After the pair and the miss (attempts 2, score 90), 90 seconds more use up what is left
		// of the clock.
		Cards.passTime(90000);

		for (Button card : cards) {
			assertFalse(card.isEnabled());
		}
		assertEquals(game.getString(R.string.timeOver), Cards.text(game, R.id.timetxt));
		AlertDialog over = ShadowAlertDialog.getLatestAlertDialog();
		// With time over the message has no time-left line and the score gets no bonus.
		assertEquals(game.getString(R.string.attemptinfo) + 2 + "\n" + game.getString(R.string.yourScore) + 90,
				shadowOf(over).getMessage().toString());
		assertEquals(SaveScore.class, Cards.press(game, over, AlertDialog.BUTTON_POSITIVE));
	}

	@Test
	public void leavingInThePreviewStartsNoClock() {
		// Pausing right after setup leaves the game in its preview; 100 seconds then cover preview
		// and clock, yet no dialog shows and the time text stays empty.
		Timed game = Robolectric.buildActivity(Timed.class).setup().pause().get();
		Cards.passTime(100000);

		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("", Cards.text(game, R.id.time));
	}
}
