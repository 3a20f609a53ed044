package com.melbevo.christmasmatching;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.shadows.ShadowAlertDialog;

/** Test helper: plays a card game through its own screen, as a player would. */
final class Cards {

	/**
	 * Only static helpers. Cards are told apart by the drawable resource each one shows.
	 */
	private Cards() {
	}

	/** The cards eb1..ebN of the game's layout. */
	static List<Button> of(Activity game, int count) {
		List<Button> cards = new ArrayList<Button>();
		for (int i = 1; i <= count; i++) {
			// Ids are found by name, eb1 to ebN. getIdentifier gives 0 for a name the layout
			// lacks, so count must not exceed the cards in the layout.
			cards.add((Button) game.findViewById(game.getResources().getIdentifier("eb" + i, "id", game.getPackageName())));
		}
		return cards;
	}

	/** The drawable a view shows. */
	static int shown(View view) {
		// Compares the resource id the background was loaded from, not its pixels.
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	/** Reads the preview: every card shows a fruit and is locked; each fruit stands on exactly two cards. */
	static List<Button[]> preview(List<Button> cards) {
		// Insertion order keeps pairs in the order of each fruit's first card, so pairs.get(0) is
		// the pair that holds eb1.
		Map<Integer, List<Button>> byFruit = new LinkedHashMap<Integer, List<Button>>();
		for (Button card : cards) {
			assertFalse(card.isEnabled());
			assertNotEquals(R.drawable.defalt, shown(card));
			byFruit.computeIfAbsent(shown(card), k -> new ArrayList<Button>()).add(card);
		}
		List<Button[]> pairs = new ArrayList<Button[]>();
		for (List<Button> pair : byFruit.values()) {
			// A fruit on one card or on three fails here, not later in play.
			assertEquals(2, pair.size());
			pairs.add(pair.toArray(new Button[2]));
		}
		return pairs;
	}

	/** Moves the game's clock on. */
	static void passTime(int millis) {
		// Runs every main-looper task due within the span, in order, so delayed flips and clock
		// ticks fire as on a device.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** After the preview every card is turned over and open to a click. */
	static void previewEnds(List<Button> cards, int millis) {
		passTime(millis);
		for (Button card : cards) {
			assertEquals(R.drawable.defalt, shown(card));
			assertTrue(card.isEnabled());
		}
	}

	/** The text a view of the screen shows. */
	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** The class name of the next screen this one started. */
	static String started(Activity screen) {
		return shadowOf(screen).getNextStartedActivity().getComponent().getClassName();
	}

	/** Presses a button of a game's dialog: the screen it starts. */
	static Class<?> press(Activity game, AlertDialog dialog, int button) throws ClassNotFoundException {
		dialog.getButton(button).performClick();
		// Lets the click's posted work run so the started screen is recorded.
		shadowOf(Looper.getMainLooper()).idle();
		return Class.forName(started(game));
	}

	/** One attempt: two clicks, then the half second that shows them. */
	static void pick(Button first, Button second) {
		first.performClick();
		second.performClick();
		// Half a second lets a miss turn back before the next pick.
		passTime(500);
	}

	/** A whole game: a pair, a miss, then every other pair, and the game-over dialog. */
	static void playWhole(Activity game, int count, int previewMillis) throws ClassNotFoundException {
		List<Button> cards = of(game, count);
		List<Button[]> pairs = preview(cards);
		previewEnds(cards, previewMillis);

		pick(pairs.get(0)[0], pairs.get(0)[1]);
		assertEquals("1", text(game, R.id.attempt));
		assertEquals(View.INVISIBLE, pairs.get(0)[0].getVisibility());
		assertEquals(View.INVISIBLE, pairs.get(0)[1].getVisibility());

		// Different fruits: after the pause both cards must show the back again.
		pick(pairs.get(1)[0], pairs.get(2)[0]);
		assertEquals(R.drawable.defalt, shown(pairs.get(1)[0]));
		assertEquals(R.drawable.defalt, shown(pairs.get(2)[0]));

		// Pairs 1 and 2 were only missed, so they are still to be found. Attempts come to one
		// pair, one miss and the rest: 16 cards give 8 pairs and 9 attempts.
		for (Button[] pair : pairs.subList(1, pairs.size())) {
			pick(pair[0], pair[1]);
		}
		AlertDialog over = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(over.isShowing());
		assertEquals(game.getString(R.string.attemptinfo) + (pairs.size() + 1), shadowOf(over).getMessage().toString());
		// Each press takes its screen off the queue, so both buttons can be tested on one dialog.
		assertEquals(game.getClass(), press(game, over, AlertDialog.BUTTON_POSITIVE));
		assertEquals(MainActivity.class, press(game, over, AlertDialog.BUTTON_NEGATIVE));
	}
}
