/*
 * Runs a 36-card memory game. resetScreen puts two copies of each of 18 image numbers into slots 1
 * to 36, shuffles them, shows every face for five seconds, then turns the cards face down and
 * enables them. Each card tap goes through onClick, which maps the view to a slot, reveals its
 * image and counts the tap in btnCounter. The second tap compares the two slots and locks the
 * board for half a second, then hides a match or flips a miss back. A saved preference decides
 * whether match and miss sounds play, and back may show an interstitial before returning to
 * MainActivity.
 */
package com.melbevo.christmasmatching;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

public class Hard extends Activity implements DialogInterface.OnClickListener,
		View.OnClickListener {

	/**
	 * Preferences file named by filename. Its "ses" key holds "sessiz" when sound is off and
	 * "sesli" when it is on; onCreate reads it and the sound button writes it.
	 */
	SharedPreferences someData;
	public static String filename = "KayitDosyasi";

	Button eb1, eb2, eb3, eb4, eb5, eb6, eb7, eb8, eb9, eb10, eb11, eb12, eb13,
			eb14, eb15, eb16, eb17, eb18, eb19, eb20, eb21, eb22, eb23, eb24,
			eb25, eb26, eb27, eb28, eb29, eb30, eb31, eb32, eb33, eb34, eb35,
			eb36, soundBtn;
	// Butonlar 1'den 36'ya kadar indekslerle kullaniliyor, 0. eleman bos kaliyor.
	Button[] myArr = { eb1, eb1, eb2, eb3, eb4, eb5, eb6, eb7, eb8, eb9, eb10,
			eb11, eb12, eb13, eb14, eb15, eb16, eb17, eb18, eb19, eb20, eb21,
			eb22, eb23, eb24, eb25, eb26, eb27, eb28, eb29, eb30, eb31, eb32,
			eb33, eb34, eb35, eb36 };
	/**
	 * Holds the last value drawn by getRandomNumber and is written nowhere else.
	 */
	int sayi;
	/**
	 * When false, neither the match sound nor the miss sound is played.
	 */
	Boolean isPlaying = true;
	/**
	 * Slots of the first and second card of the current try. The delayed runnables read them 500
	 * ms later, so they must not change until the board is re-enabled.
	 */
	int click1, click2;
	int buttonid;
	// Butonların üzerine gelince dinleyeceğimiz onClick() metodu bu degiskene
	// tiklanilan butonun ID'sini atiyor.

	int[] myFruits = { R.drawable.ananas, R.drawable.ananas, R.drawable.armut,
			R.drawable.biber, R.drawable.cilek, R.drawable.domates,
			R.drawable.elma, R.drawable.findik, R.drawable.hiyar,
			R.drawable.incir, R.drawable.karpuz, R.drawable.kavun,
			R.drawable.kiraz, R.drawable.kivi, R.drawable.muz, R.drawable.nar,
			R.drawable.portakal, R.drawable.seftali, R.drawable.uzum };

	int counter = 0;

	/**
	 * Image number, 1 to 18, for each slot 1 to 36. Indexes 0 and 37 are never filled or read.
	 */
	int[] myimagesArray = new int[38];
	/**
	 * Card taps in the current try: 0 before a try, 1 after the first card, and reset to 0 after
	 * the second.
	 */
	int btnCounter = 0;
	/**
	 * Matched pairs so far; the game ends when this reaches myFruits.length - 1, which is 18.
	 */
	int pairsFound = 0;
	/**
	 * Completed tries, counted on each second tap and shown both in attempt and in the game-over
	 * message.
	 */
	int tried = 0;
	private SoundPool sounds = null;
	private int sCorrect;
	private int sWrong;
	TextView attempt;

	private InterstitialAd interstitialAd;
	private AdView adView;
	private static final String LOG_TAG = "InterstitialSample";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hard);

		attempt = (TextView) this.findViewById(R.id.attempt);
		myArr[1] = (Button) findViewById(R.id.eb1);
		myArr[2] = (Button) findViewById(R.id.eb2);
		myArr[3] = (Button) findViewById(R.id.eb3);
		myArr[4] = (Button) findViewById(R.id.eb4);
		myArr[5] = (Button) findViewById(R.id.eb5);
		myArr[6] = (Button) findViewById(R.id.eb6);
		myArr[7] = (Button) findViewById(R.id.eb7);
		myArr[8] = (Button) findViewById(R.id.eb8);
		myArr[9] = (Button) findViewById(R.id.eb9);
		myArr[10] = (Button) findViewById(R.id.eb10);
		myArr[11] = (Button) findViewById(R.id.eb11);
		myArr[12] = (Button) findViewById(R.id.eb12);
		myArr[13] = (Button) findViewById(R.id.eb13);
		myArr[14] = (Button) findViewById(R.id.eb14);
		myArr[15] = (Button) findViewById(R.id.eb15);
		myArr[16] = (Button) findViewById(R.id.eb16);
		myArr[17] = (Button) findViewById(R.id.eb17);
		myArr[18] = (Button) findViewById(R.id.eb18);
		myArr[19] = (Button) findViewById(R.id.eb19);
		myArr[20] = (Button) findViewById(R.id.eb20);
		myArr[21] = (Button) findViewById(R.id.eb21);
		myArr[22] = (Button) findViewById(R.id.eb22);
		myArr[23] = (Button) findViewById(R.id.eb23);
		myArr[24] = (Button) findViewById(R.id.eb24);
		myArr[25] = (Button) findViewById(R.id.eb25);
		myArr[26] = (Button) findViewById(R.id.eb26);
		myArr[27] = (Button) findViewById(R.id.eb27);
		myArr[28] = (Button) findViewById(R.id.eb28);
		myArr[29] = (Button) findViewById(R.id.eb29);
		myArr[30] = (Button) findViewById(R.id.eb30);
		myArr[31] = (Button) findViewById(R.id.eb31);
		myArr[32] = (Button) findViewById(R.id.eb32);
		myArr[33] = (Button) findViewById(R.id.eb33);
		myArr[34] = (Button) findViewById(R.id.eb34);
		myArr[35] = (Button) findViewById(R.id.eb35);
		myArr[36] = (Button) findViewById(R.id.eb36);
		// Hatta 36 defa uzun uzun setOnClickListener() metodunu çagirmaktansa
		// bunun artık bir for döngüsüyle pratik yollardan cagirmak daha iyi.
		for (int i = 1; i < myArr.length; i++) {
			// Cards stay disabled until resetScreen's delayed task turns them face down, so no tap
			// can land during the five-second preview.
			myArr[i].setOnClickListener(this);
			myArr[i].setEnabled(false);
		}

		// The pool allows up to 10 simultaneous streams. load returns the sound ids that onClick
		// later passes to play.
		sounds = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
		sCorrect = sounds.load(this, R.raw.correct, 1);
		sWrong = sounds.load(this, R.raw.wrong, 1);
		soundBtn = (Button) findViewById(R.id.soundBtn);
		soundBtn.setOnClickListener(this);
		someData = getSharedPreferences(filename, MODE_PRIVATE);
		// A missing key returns the fallback text, which is not "sessiz", so sound starts on
		// unless it was switched off before.
		if (someData.getString("ses", "Could't Load!").equals("sessiz"))
			isPlaying = false;

		if (isPlaying == false) {
			soundBtn.setBackgroundResource(R.drawable.ses_k);
		} else {
			isPlaying = true;
			soundBtn.setBackgroundResource(R.drawable.ses_a);
		}

		// Must run after the buttons are looked up, because it sets each button's background.
		resetScreen();

		InterstitialAdSetup();
		BannerAdSetup();
	}

	/**
	 * Adds a smart banner to bannerLayout and requests an ad with the emulator registered as a
	 * test device.
	 */
	private void BannerAdSetup() {
		adView = new AdView(this);
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		LinearLayout layout = (LinearLayout) findViewById(R.id.bannerLayout);
		layout.addView(adView);

		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE").build();

		adView.loadAd(adRequest);
	}

	@Override
	public void onResume() {
		super.onResume();
		if (adView != null) {
			adView.resume();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (adView != null) {
			adView.destroy();
		}
		// The sound pool is released when the activity is destroyed.
		sounds.release();
	}

	private void InterstitialAdSetup() {
		interstitialAd = new InterstitialAd(this);
		interstitialAd
				.setAdUnitId("ca-app-pub-0000000000000000/1111111111");
		// The listener only logs load results; a failed load is not retried here.
		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				Log.d(LOG_TAG, "onAdLoaded");
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				String message = String.format("onAdFailedToLoad (%s)",
						getErrorReason(errorCode));
				Log.d(LOG_TAG, message);
			}
		});
		// The ad is requested at creation so it may already be loaded when showInterstitial checks
		// isLoaded on a back press.
		loadInterstitial();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		Random rand = new Random();
		// nextInt(2) gives 0 or 1, so an ad is attempted on about half of back presses, and it is
		// shown only if already loaded.
		int goster = rand.nextInt(2);
		if (goster == 1) {
			showInterstitial();
		}

		// Ends the game and opens MainActivity whether or not an ad was shown.
		finish();
		Intent i = new Intent(this, MainActivity.class);
		startActivity(i);
	}

	/**
	 * Requests a new interstitial ad.
	 */
	public void loadInterstitial() {
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE").build();

		interstitialAd.loadAd(adRequest);
	}

	/**
	 * Called when an interstitial ad should be displayed.
	 */
	public void showInterstitial() {
		// Show the ad if it's ready.
		if (interstitialAd.isLoaded()) {
			interstitialAd.show();
		}
	}

	/**
	 * Gets a string error reason from an error code.
	 */
	private String getErrorReason(int errorCode) {
		// An unrecognised code leaves the empty string, so the log line then shows empty
		// parentheses.
		String errorReason = "";
		switch (errorCode) {
		case AdRequest.ERROR_CODE_INTERNAL_ERROR:
			errorReason = "Internal error";
			break;
		case AdRequest.ERROR_CODE_INVALID_REQUEST:
			errorReason = "Invalid request";
			break;
		case AdRequest.ERROR_CODE_NETWORK_ERROR:
			errorReason = "Network Error";
			break;
		case AdRequest.ERROR_CODE_NO_FILL:
			errorReason = "No fill";
			break;
		}
		return errorReason;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The game is not kept once the activity leaves the foreground; opening it again goes
		// through onCreate and deals a new board.
		finish();
	}

	public int getRandomNumber(int min, int max) {
		Random ran = new Random();
		// nextInt(n) returns 0 to n-1, so adding min gives min to max inclusive. For min 1 and max
		// 36 the result is 1 to 36.
		sayi = ran.nextInt(max - min + 1) + min;
		return sayi;
	}

	/**
	 * A Fisher–Yates shuffle over indexes 1 to 36 only. Each step swaps slot i with a random slot
	 * from 1 to i, so index 0 and anything past 36 never move.
	 */
	public void shuffleArray(int[] ar) {
		for (int i = 36; i >= 1; i--) {
			int index = getRandomNumber(1, i);
			int a = ar[index];
			ar[index] = ar[i];
			ar[i] = a;
		}
	}

	public void resetScreen() {
		// Slots 1 to 18 get image numbers 1 to 18, which index myFruits, so myFruits[0] is never
		// shown.
		for (int i = 1; i < 19; i++) {
			myimagesArray[i] = i;
		}
		// 19-36 arasi kartlar ilk 18 kartin esleri
		for (int i = 19; i < myArr.length; i++) {
			myimagesArray[i] = myimagesArray[i - 18];
		}
		// Before the shuffle, for example, slots 5 and 23 both hold 5. Afterwards their positions
		// are random, but each number still appears exactly twice.
		shuffleArray(myimagesArray);
		for (int i = 1; i < myArr.length; i++) {
			// Sets the face image for the preview. onClick sets it again from the same slot on
			// each tap.
			myArr[i].setBackgroundResource(myFruits[myimagesArray[i]]);
			myArr[i].setVisibility(View.VISIBLE);
		}

		// Kartlar 5 saniye gosterildikten sonra kapatiliyor
		final Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// Replaces every face with the back image and makes all 36 cards tappable.
				for (int i = 1; i < myArr.length; i++) {
					myArr[i].setBackgroundResource(R.drawable.defalt);
					myArr[i].setEnabled(true);
				}
			}
		}, 5000);
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}

	@Override
	public void onClick(final View view) {
		// Maps the tapped card to its slot number, 1 to 36. soundBtn is handled in place and
		// leaves buttonid unchanged.
		switch (view.getId()) {
		case R.id.eb1:
			buttonid = 1;
			break;
		case R.id.eb2:
			buttonid = 2;
			break;
		case R.id.eb3:
			buttonid = 3;
			break;
		case R.id.eb4:
			buttonid = 4;
			break;
		case R.id.eb5:
			buttonid = 5;
			break;
		case R.id.eb6:
			buttonid = 6;
			break;
		case R.id.eb7:
			buttonid = 7;
			break;
		case R.id.eb8:
			buttonid = 8;
			break;
		case R.id.eb9:
			buttonid = 9;
			break;
		case R.id.eb10:
			buttonid = 10;
			break;
		case R.id.eb11:
			buttonid = 11;
			break;
		case R.id.eb12:
			buttonid = 12;
			break;
		case R.id.eb13:
			buttonid = 13;
			break;
		case R.id.eb14:
			buttonid = 14;
			break;
		case R.id.eb15:
			buttonid = 15;
			break;
		case R.id.eb16:
			buttonid = 16;
			break;
		case R.id.soundBtn:
			// commit writes synchronously, so the choice is stored before onPause can finish the
			// activity.
			SharedPreferences.Editor myEditor;
			if (isPlaying == true) {
				someData = getSharedPreferences(filename, MODE_PRIVATE);
				myEditor = someData.edit();
				myEditor.putString("ses", "sessiz");
				myEditor.commit();
				isPlaying = false;
				soundBtn.setBackgroundResource(R.drawable.ses_k);
			} else {
				someData = getSharedPreferences(filename, MODE_PRIVATE);
				myEditor = someData.edit();
				myEditor.putString("ses", "sesli");
				myEditor.commit();
				isPlaying = true;
				soundBtn.setBackgroundResource(R.drawable.ses_a);
			}
			break;
		case R.id.eb17:
			buttonid = 17;
			break;
		case R.id.eb18:
			buttonid = 18;
			break;
		case R.id.eb19:
			buttonid = 19;
			break;
		case R.id.eb20:
			buttonid = 20;
			break;
		case R.id.eb21:
			buttonid = 21;
			break;
		case R.id.eb22:
			buttonid = 22;
			break;
		case R.id.eb23:
			buttonid = 23;
			break;
		case R.id.eb24:
			buttonid = 24;
			break;
		case R.id.eb25:
			buttonid = 25;
			break;
		case R.id.eb26:
			buttonid = 26;
			break;
		case R.id.eb27:
			buttonid = 27;
			break;
		case R.id.eb28:
			buttonid = 28;
			break;
		case R.id.eb29:
			buttonid = 29;
			break;
		case R.id.eb30:
			buttonid = 30;
			break;
		case R.id.eb31:
			buttonid = 31;
			break;
		case R.id.eb32:
			buttonid = 32;
			break;
		case R.id.eb33:
			buttonid = 33;
			break;
		case R.id.eb34:
			buttonid = 34;
			break;
		case R.id.eb35:
			buttonid = 35;
			break;
		case R.id.eb36:
			buttonid = 36;
			break;
		}

		// Sound-button taps neither reveal a card nor count toward the try.
		if (view.getId() != R.id.soundBtn) {
			view.setBackgroundResource(myFruits[myimagesArray[buttonid]]);
			btnCounter++;
		}
		// A sound-button tap in the middle of a try falls into case 1 again with the same
		// buttonid, so click1 does not change.
		switch (btnCounter) {
		case 1:
			click1 = buttonid;
			// The first card is disabled so tapping it again cannot count as the second card of
			// the same pair.
			myArr[click1].setEnabled(false);
			break;
		case 2:
			click2 = buttonid;
			tried++;
			attempt.setText("" + tried);
			// All cards are locked during the 500 ms reveal, so a third tap cannot overwrite
			// click1 or click2 before the runnable reads them.
			for (int i = 1; i < myArr.length; i++) {
				myArr[i].setEnabled(false);
			}
			// Two slots match when they hold the same image number, for example slots 5 and 23
			// both holding 5.
			if (myimagesArray[click1] == myimagesArray[click2]) {
				final Handler handler = new Handler();
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						// Matched cards are made invisible, so the re-enable loop that follows
						// does not bring them back into play.
						myArr[click1].setVisibility(View.INVISIBLE);
						myArr[click2].setVisibility(View.INVISIBLE);
						for (int i = 1; i < myArr.length; i++) {
							myArr[i].setEnabled(true);
						}
					}
				}, 500);
				if (isPlaying == true) {
					sounds.play(sCorrect, 1.0f, 1.0f, 0, 0, 1.5f);
				}
				// Reset at once rather than in the runnable; the disabled buttons block any taps
				// until the runnable runs.
				btnCounter = 0;

				pairsFound++;
				// myFruits has 19 entries, so the game ends on the 18th pair, when every card has
				// been matched.
				if (pairsFound == myFruits.length - 1) {

					// Each dialog button starts a new activity. This one then ends through onPause
					// when the new activity takes the foreground.
					AlertDialog builder = new AlertDialog.Builder(this)
							.create();
					builder.setTitle(getString(R.string.gameover));
					builder.setMessage(getString(R.string.attemptinfo) + tried);
					builder.setButton(getString(R.string.playagain),
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									Intent intent = new Intent(Hard.this,
											Hard.class);
									startActivity(intent);
								}
							});
					builder.setButton2(getString(R.string.mainmenu),
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									Intent intent = new Intent(Hard.this,
											MainActivity.class);
									startActivity(intent);
								}
							});

					builder.show();
				}
			} else {
				final Handler handler = new Handler();
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						// After the delay, a wrong pair goes back to the back image.
						myArr[click1].setBackgroundResource(R.drawable.defalt);
						myArr[click2].setBackgroundResource(R.drawable.defalt);
						for (int i = 1; i < myArr.length; i++) {
							myArr[i].setEnabled(true);
						}
					}
				}, 500);
				if (isPlaying == true) {
					sounds.play(sWrong, 1.0f, 1.0f, 0, 0, 1.5f);
				}
				btnCounter = 0;
			}
			break;
		}
	}
}
