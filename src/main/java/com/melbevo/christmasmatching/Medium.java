/*
 * Runs the medium memory-matching game: 24 card buttons hold 12 fruit images, each used twice, in
 * shuffled slots. The cards show their faces for four seconds, then turn face down, and the player
 * flips two per turn. resetScreen fills myimagesArray with fruit indices and starts the reveal.
 * onClick then uses btnCounter, click1 and click2 to track each turn, compares the two slots and
 * counts attempts and found pairs. It shows a game-over dialog after 12 pairs. Sound on or off is
 * kept in shared preferences, and banner and interstitial ads are loaded alongside.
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

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Random;
import java.util.Set;

public class Medium extends Activity implements DialogInterface.OnClickListener,View.OnClickListener {
	
	private static final String AD_UNIT_ID_BANNER = "ca-app-pub-0000000000000000/0000000000";
	private static final String AD_UNIT_ID_INTERSTITIAL = "ca-app-pub-0000000000000000/0000000000";
	private AdView adView;
	private InterstitialAd interstitialAd;		 
    private static final String LOG_TAG = "InterstitialSample";       		
	/**
	 * Name of the preferences file that holds the "ses" key; the value "sessiz" there means sound
	 * is off.
	 */
	public static String filename ="KayitDosyasi";
	SharedPreferences someData;
	
	/**
	 * Plays the correct and wrong effects; it is created in onCreate and released in onDestroy.
	 */
	private SoundPool sounds;
	/**
	 * Sound ids returned by SoundPool.load, passed back to play.
	 */
	private int sCorrect, sWrong;
	
	//card buttons
	Button eb1,eb2,eb3,eb4,eb5,eb6,eb7,eb8,eb9,eb10,eb11,eb12,eb13,eb14,eb15,eb16,eb17,
	eb18,eb19,eb20,eb21,eb22,eb23,eb24;
	Button soundBtn;

	//controls, index 0 is unused
	Button[] myArr ={eb1,eb1,eb2,eb3,eb4,eb5,eb6,eb7,eb8,eb9,eb10,eb11,eb12,eb13,eb14,
			eb15,eb16,eb17,eb18,eb19,eb20,eb21,eb22,eb23,eb24};
	/**
	 * Only "sessiz" stored under "ses" turns sound off; a missing key or any other value leaves it
	 * on.
	 */
	Boolean isPlaying=true;
	
	//fruit images, index 0 is unused
	int[] myFruits ={R.drawable.ananas,R.drawable.ananas,R.drawable.armut,R.drawable.biber,
			R.drawable.cilek,R.drawable.domates,R.drawable.elma,R.drawable.findik,
			R.drawable.hiyar,R.drawable.incir,R.drawable.karpuz,R.drawable.kavun,
			R.drawable.kiraz,R.drawable.kivi,R.drawable.muz,
			R.drawable.nar,R.drawable.portakal,R.drawable.seftali,R.drawable.uzum};
	
	/**
	 * buttonid is the slot (1..24) of the last tapped card; click1 and click2 are the first and
	 * second slots of the current turn.
	 */
	int buttonid, click1, click2; 
	/**
	 * Holds the last value produced by getRandomNumber.
	 */
	int sayi;
	/**
	 * Write position for resetScreen; it is pre-incremented, so the 12 chosen fruits land in slots
	 * 1..12.
	 */
	int counter=0;
	/**
	 * Slot i (1..24) holds an index into myFruits for card i; only slots 1..24 are filled and
	 * shuffled.
	 */
	int[] myimagesArray= new int[26]; 
	/**
	 * Cards turned face up in the current turn, from 0 to 2; it goes back to 0 once a pair is
	 * judged.
	 */
	int btnCounter=0;
	/**
	 * Matched pairs so far; at 12 every card is cleared and the game ends.
	 */
	int pairsFound=0;
	/**
	 * Completed two-card turns, shown in the attempt view and in the end dialog.
	 */
	int tried=0;
	TextView attempt;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.medium);
		attempt=(TextView)findViewById(R.id.attempt);
		
			
		
		// The eb fields are still null when myArr is built, so slots 1..24 are filled here from
		// the layout; every loop below depends on these being set first.
		myArr[1] = (Button)findViewById(R.id.eb1);
		myArr[2] = (Button)findViewById(R.id.eb2);
		myArr[3] = (Button)findViewById(R.id.eb3);
		myArr[4] = (Button)findViewById(R.id.eb4);
		myArr[5] = (Button)findViewById(R.id.eb5);
		myArr[6] = (Button)findViewById(R.id.eb6);
		myArr[7] = (Button)findViewById(R.id.eb7);
		myArr[8] = (Button)findViewById(R.id.eb8);
		myArr[9] = (Button)findViewById(R.id.eb9);
		myArr[10] = (Button)findViewById(R.id.eb10);
		myArr[11] = (Button)findViewById(R.id.eb11);
		myArr[12] = (Button)findViewById(R.id.eb12);
		myArr[13] = (Button)findViewById(R.id.eb13);
		myArr[14] = (Button)findViewById(R.id.eb14);
		myArr[15] = (Button)findViewById(R.id.eb15);
		myArr[16] = (Button)findViewById(R.id.eb16);
		myArr[17] = (Button)findViewById(R.id.eb17);
		myArr[18] = (Button)findViewById(R.id.eb18);
		myArr[19] = (Button)findViewById(R.id.eb19);
		myArr[20] = (Button)findViewById(R.id.eb20);
		myArr[21] = (Button)findViewById(R.id.eb21);
		myArr[22] = (Button)findViewById(R.id.eb22);
		myArr[23] = (Button)findViewById(R.id.eb23);
		myArr[24] = (Button)findViewById(R.id.eb24);
		//Set listeners to all buttons.
		//Disable all until the cards are hidden again
		for(int i=1;i<myArr.length;i++){
			// The activity handles every card tap in onClick(View); cards stay disabled until
			// resetScreen's delayed task turns them face down.
			myArr[i].setOnClickListener(this);
			myArr[i].setEnabled(false);
		}	
		
		// Allows up to 10 streams at once on the music stream.
		sounds = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
		sCorrect = sounds.load(this, R.raw.correct, 1);
		sWrong = sounds.load(this, R.raw.wrong, 1);	
		
		//sound button
		soundBtn =(Button)findViewById(R.id.soundBtn);
		//this activity is the view click listener
		soundBtn.setOnClickListener(this);
		//read data
		someData = getSharedPreferences(filename, MODE_PRIVATE);
			// An unreadable key yields the fallback text, which is not "sessiz", so sound stays
			// on.
			if(someData.getString("ses", "Could't Load!").equals("sessiz")){
				isPlaying =false;
				}
			if(isPlaying!=true){
				soundBtn.setBackgroundResource(R.drawable.ses_k);
				}else{
					isPlaying = true;
					soundBtn.setBackgroundResource(R.drawable.ses_a);
			}		
					
		// Must run after the buttons are bound, because it sets their images and schedules their
		// enabling.
		resetScreen();
		InterstitialAdSetup();	
		BannerAdSetup();
	}	
	
private void BannerAdSetup() {
		
		// A smart banner sized to the screen width is added into bannerLayout.
		adView = new AdView(this);
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdUnitId(AD_UNIT_ID_BANNER);
		
		LinearLayout layout = (LinearLayout) findViewById(R.id.bannerLayout);		
		layout.addView(adView);
		 
		        
		// Marks the emulator as a test device for this request.
		@SuppressWarnings("deprecation")
		AdRequest adRequest = new AdRequest.Builder()
		       .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
		       .addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE").build();
		adView.loadAd(adRequest);
		
		
	}
	@Override
	public void onResume() {
	  super.onResume();
	  // Resume paused ad.
	  if (adView != null) {
	    // The banner is created in onCreate, so it is normally non-null here.
	    adView.resume();
	  }
	}
	@Override
	public void onDestroy() {
	  super.onDestroy();
	  // Destroy the AdView.
	  if (adView != null) {
	    adView.destroy();
	  }
	  // Frees the loaded sounds; the pool is created unconditionally in onCreate.
	  sounds.release();
	}

	private void InterstitialAdSetup() {
		
		 // The listener only logs load results; the ad is shown later, from onBackPressed.
		 interstitialAd = new InterstitialAd(this);
		 interstitialAd.setAdUnitId(AD_UNIT_ID_INTERSTITIAL);
		
		 interstitialAd.setAdListener(new AdListener() {

				@Override
				public void onAdLoaded() {
				    Log.d(LOG_TAG, "onAdLoaded");

				}

				@Override
				public void onAdFailedToLoad(int errorCode) {
				      // Turns the numeric code into a readable reason for the log.
				      String message = String.format("onAdFailedToLoad (%s)", getErrorReason(errorCode));
				      Log.d(LOG_TAG, message);
				}
			 });

		 
		 // Begin loading your interstitial.
		 loadInterstitial();
		 	
	}
	@Override
	public void onBackPressed() {
		

	        // super finishes this activity; it then may show an ad and opens the main menu.
	        super.onBackPressed();
	        
	    	//we are looking for a number to determine show or not to show an ad	
			Random number =new Random();	
			// nextInt(2) gives 0 or 1, so an interstitial is tried about half the time, and only
			// if one has loaded.
			int goster = number.nextInt(2);
			if(goster==1){
			showInterstitial();
			}  	
	         //close screen
			finish();
	        //make a new screen
			Intent intent = new Intent(Medium.this, MainActivity.class);
			startActivity(intent);	        
		 
	}	
	// Invoke the loadAd method to request and load an ad.  
	public void loadInterstitial() {
	    AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE").build();
	    interstitialAd.loadAd(adRequest);
	}
	// Invoke the show method on the InterstitialAd object
	public void showInterstitial() {
		    // Showing is skipped when no ad has finished loading yet.
		    if (interstitialAd.isLoaded()) {
		    	interstitialAd.show();
		    }
		  }
	// Assumes that this is inside the activity
	private String getErrorReason(int errorCode) {
		// Codes outside the four handled cases return this empty string.
		String errorReason = "";
		switch(errorCode) {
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
		
		// Leaving the screen ends the game instead of keeping it paused, so onResume only has to
		// resume the banner.
		finish();
	}
	
	//random number between min and max, both included
	public int getRandomNumber(int min, int max) {
        Random ran=new Random();
        // nextInt(n) gives 0..n-1, so nextInt(max-min+1)+min covers min..max; for example, (1,18)
        // gives 1..18.
        sayi=ran.nextInt(max-min+1)+min;
        return sayi;      
}
  //shuffle array
    public void shuffleArray(int[] array) {
    // Fisher-Yates shuffle over slots 1..24 only. At i=24, j is drawn from 1..24 and the two slots
    // swap; then slot 24 is fixed and i drops to 23. Slot 0 is never touched.
    for(int i=24;i>=1;i--){
        //random index between 1 and i to swap with
        int j = getRandomNumber(1, i);
        int t = array[j];
        array[j] = array[i];
        array[i] = t;
    }
}
public void resetScreen() {
	
	//a set keeps the randomly chosen fruits from repeating
	Set<Integer> set = new LinkedHashSet<Integer>();
	
	// Duplicate draws are ignored by the set, so looping until size 12 yields 12 distinct fruits
	// from 1..18. LinkedHashSet keeps them in draw order.
	while(set.size()<12)
	{
		set.add(getRandomNumber(1, 18));
	}
	//then put this set in the array
	Iterator<Integer> iter = set.iterator();
	// The while loop will continue as long as there is a next element
	while (iter.hasNext() ) {
		// This is safe only because resetScreen runs once per activity; counter is never set back
		// to 0.
		++counter;
		myimagesArray[counter]=iter.next();
		
	}
	
	//Now we put every fruit twice
	
	for(int i=13;i<myArr.length;i++){
	// Copies slots 1..12 into 13..24, so slot 13 repeats slot 1 and slot 24 repeats slot 12; every
	// fruit then appears exactly twice before the shuffle.
	myimagesArray[i]=myimagesArray[i-12];
	
	}
	//shuffle the 24 cards
		shuffleArray(myimagesArray);
	

	for(int i=1;i<myArr.length;i++){
		// Shows each card's face during the memorising period.
		myArr[i].setBackgroundResource(myFruits[myimagesArray[i]]);
		//all visible
		myArr[i].setVisibility(View.VISIBLE);	
	}
	
	//Visible for 4 seconds
	 Handler handler = new Handler();
        // After 4000 ms every card turns face down and becomes tappable.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
            	
            	for(int i=1;i<myArr.length;i++){
            		myArr[i].setBackgroundResource(R.drawable.defalt);
            		//active all buttons
            		myArr[i].setEnabled(true);
        		}	
           }             
        }, 4000);
                	
}
@Override
public void onClick(DialogInterface dialog, int which) {
	
}
@Override
public void onClick(View v) {
	
	// Turns the tapped view into its slot number 1..24; the sound button instead toggles sound and
	// leaves buttonid unchanged.
	switch (v.getId()) {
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
		buttonid =12;
		break;
	case R.id.eb13:
		buttonid =13;
		break;
	case R.id.eb14:
		buttonid =14;
		break;
	case R.id.eb15:
		buttonid =15;
		break;
	case R.id.eb16:
		buttonid =16;
		break;
	case R.id.eb17:
		buttonid =17;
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
		buttonid =23;
		break;
	case R.id.eb24:
		buttonid =24;
		break;
	case R.id.soundBtn:
		//sound on off button
		if(isPlaying){
			// Saves the new state at once with commit, so onCreate reads it the next time the game
			// opens.
			someData = getSharedPreferences(filename, MODE_PRIVATE);
			SharedPreferences.Editor myEditor = someData.edit();
			myEditor.putString("ses", "sessiz");
			myEditor.commit();
			isPlaying=false;
			soundBtn.setBackgroundResource(R.drawable.ses_k);
		}else{
			someData = getSharedPreferences(filename, MODE_PRIVATE);
			SharedPreferences.Editor myEditor = someData.edit();
			myEditor.putString("ses", "sesli");
			myEditor.commit();
			isPlaying=true;
			soundBtn.setBackgroundResource(R.drawable.ses_a);
		}		
		break;
	}	
	
	
	// Only card taps reveal a face and count toward the turn.
	if (v.getId()!=R.id.soundBtn)
	{
	//set button image
	v.setBackgroundResource(
			(myFruits[myimagesArray[buttonid]]));
	++btnCounter;
	}
	
	// A sound-button tap still reaches this switch. With one card up, case 1 simply records the
	// same card again; with none up, nothing happens.
	switch (btnCounter) {
	case 1:
	// Disabling the first card stops a second tap on it from counting as its own pair.
	click1 = buttonid;
	myArr[click1].setEnabled(false);
	break;
	case 2:
	click2 = buttonid;
	// An attempt is counted on each second card, whether or not it matches.
	tried=tried+1;
	attempt.setText(""+tried);
	
	//disable all
	for(int i=1;i<myArr.length;i++){
		myArr[i].setEnabled(false);
	}			
	
	//matched cards
	if (myimagesArray[click1] == myimagesArray[click2]) {
		//start delay to see on screen
		Handler handler = new Handler();
		        // Matched cards stay visible for 500 ms, then both are hidden. Every button is
		        // re-enabled, but hidden ones cannot be tapped because invisible views get no
		        // touches.
		        handler.postDelayed(new Runnable() {
		            @Override
		            public void run() {
		            	myArr[click1].setVisibility(View.INVISIBLE);
		            	myArr[click2].setVisibility(View.INVISIBLE);	
		            	//re-enable all
		            	for(int i=1;i<myArr.length;i++){
		            		myArr[i].setEnabled(true);
		            	}
		            		
		           }	              
		        }, 500); 	             
				// Plays at volume 1 on both channels, with no loop and at 1.5 times normal speed.
				if (isPlaying) {
					sounds.play(sCorrect, 1, 1, 0, 0, 1.5f);
				}
			//make button counter zero again
			btnCounter = 0;
			//count matched pairs
			pairsFound++;
			//all pairs found
			if (pairsFound == 12) {
							
				// Reached only on the twelfth match, when every card has been cleared.
				final AlertDialog builder = new AlertDialog.Builder(this).create();
				// set title
				 builder.setTitle(getString(R.string.gameover));
				 							
				 // set dialog message
				 builder.setMessage(""+getString(R.string.attemptinfo)+tried);
		
				 builder.setButton(getString(R.string.playagain), new DialogInterface.OnClickListener() {
					 @Override
					public void onClick(DialogInterface dialog, int which) {
						 // Opens a fresh Medium game; onPause then finishes this one.
						 Intent intent = new Intent(Medium.this, Medium.class);
							startActivity(intent);
					 }
				 });
				 //Menu button
				 builder.setButton2(getString(R.string.mainmenu), new DialogInterface.OnClickListener() {		
					 @Override
					public void onClick(DialogInterface dialog, int which) {
						 Intent intent = new Intent(Medium.this, MainActivity.class);
							startActivity(intent);
					}    	
				 });
				 builder.show();		 
				}		
	}else {		
		Handler handler = new Handler();
         // Unmatched cards stay face up for 500 ms, then turn face down; all cards are re-enabled
         // only then, so no third card can be tapped in between.
         handler.postDelayed(new Runnable() {
            @Override
            public void run() {
            	
            	//if was not equal, hide the cards again
            	myArr[click1].setBackgroundResource(
            			R.drawable.defalt);
            	myArr[click2].setBackgroundResource(
            			R.drawable.defalt);
            	
            	for(int i=1;i<myArr.length;i++){
            		//active all button
            		myArr[i].setEnabled(true);
        		}
            		
           }   
         }, 500); 
		// btnCounter is reset at once, but taps stay blocked until the delayed task re-enables the
		// cards.
		if (isPlaying) {
			sounds.play(sWrong, 1, 1, 0, 0, 1.5f);
		}
		//make button counter zero again
		btnCounter = 0;
	}
		break;
	}//end switch case
	
}//end onclickmethod

}
