/*
 * Runs one easy round of a card-matching game on a 4×4 grid. resetScreen deals eight random
 * pictures twice each into slots 1–16, shows them for four seconds, then turns the cards face
 * down. onClick then reveals two cards per turn, compares their picture indices and either hides
 * the pair or flips them back. It counts attempts and shows a dialog after eight pairs. A stored
 * preference mutes or unmutes the match sounds, and banner and interstitial ads are loaded around
 * the game.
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

public class Easy extends Activity implements View.OnClickListener ,
    DialogInterface.OnClickListener{
	Button eb1,eb2,eb3,eb4,eb5,eb6,eb7,eb8,eb9,eb10,eb11,eb12,eb13,eb14,eb15,eb16;
	/**
	 * Built while the eb fields are still null, so every slot starts as null; onCreate fills slots
	 * 1–16, and all loops start at 1, so slot 0 is never read.
	 */
	Button [] myArr = {eb1,eb1,eb2,eb3,eb4,eb5,eb6,eb7,eb8,eb9,eb10,eb11,eb12,eb13,eb14,eb15,eb16};
	int buttonid,click1,click2;
	Boolean isPlaying=true;
    private SoundPool sounds;
    private int sCorrect;
    private int sWrong;

	   public static String filename="KayitDosyasi";
	   SharedPreferences someData;
	/**
	 * Picture table indexed by the values in myimagesArray; those values range over 1–18, so entry
	 * 0 is never chosen.
	 */
	int myFruits[] = {R.drawable.ananas, R.drawable.ananas,R.drawable.armut,R.drawable.biber,R.drawable.cilek,R.drawable.domates,R.drawable.elma,R.drawable.findik,
			         R.drawable.hiyar,R.drawable.incir, R.drawable.karpuz,R.drawable.kavun,R.drawable.kiraz,R.drawable.kivi,R.drawable.muz,R.drawable.nar,R.drawable.portakal,R.drawable.seftali,R.drawable.uzum};
	int counter=0;
	/**
	 * Slot i holds the myFruits index shown on button i; only slots 1–16 are filled.
	 */
	int sayi,myimagesArray[] = new int[18];	
	/**
	 * Cards revealed in the current turn: 0, 1 or 2; it is reset to 0 after each comparison.
	 */
	int btnCounter=0;
	int pairsFound=0;
	int tried=0;
	TextView attempt;
	Button soundBtn;
	
	   private AdView adView;
	   private InterstitialAd interstitialAd;

	   private static final String AD_UNIT_ID_BANNER = "ca-app-pub-0000000000000000/0000000000";
	   private static final String AD_UNIT_ID_INTERSTITIAL = "ca-app-pub-0000000000000000/1111111111";

	   // The tag for this class. Used for logging.
	   private static final String LOG_TAG = "InterstitialSample";
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.easy);

        attempt = (TextView) findViewById(R.id.attempt);
       myArr[1] = eb1 = (Button) findViewById(R.id.eb1);
       myArr[2] = eb2 = (Button) findViewById(R.id.eb2);
       myArr[3] = eb3 = (Button) findViewById(R.id.eb3);
       myArr[4] = eb4 = (Button) findViewById(R.id.eb4);
       myArr[5] = eb5 = (Button) findViewById(R.id.eb5);
       myArr[6] = eb6 = (Button) findViewById(R.id.eb6);
       myArr[7] = eb7 = (Button) findViewById(R.id.eb7);
       myArr[8] = eb8 = (Button) findViewById(R.id.eb8);
       myArr[9] = eb9 = (Button) findViewById(R.id.eb9);
       myArr[10] = eb10 = (Button) findViewById(R.id.eb10);
       myArr[11] = eb11 = (Button) findViewById(R.id.eb11);
       myArr[12] = eb12 = (Button) findViewById(R.id.eb12);
       myArr[13] = eb13 = (Button) findViewById(R.id.eb13);
       myArr[14] = eb14 = (Button) findViewById(R.id.eb14);
       myArr[15] = eb15 = (Button) findViewById(R.id.eb15);
       myArr[16] = eb16 = (Button) findViewById(R.id.eb16);
       
       
       // Buttons start disabled so nothing can be tapped during the four-second preview;
       // resetScreen's delayed task enables them.
       for (int i=1;i<myArr.length;i++){
    	   myArr[i].setOnClickListener(this);  
    	   myArr[i].setEnabled(false);	
       }
             
       
        //ses
        sounds = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
        sCorrect = sounds.load(this, R.raw.correct, 1);
        sWrong = sounds.load(this, R.raw.wrong, 1);
        
        soundBtn = (Button) findViewById(R.id.soundBtn);
        soundBtn.setOnClickListener(this);
       
        someData = getSharedPreferences(filename, MODE_PRIVATE);
          // When nothing has been stored yet, the default string is not "sessiz", so sound stays
          // on.
          String ses =  someData.getString("ses", "Could't Load!"); 
          if(ses.equals("sessiz")){
         	 isPlaying=false;
          }
      
       if(isPlaying==false){
     	  soundBtn.setBackgroundResource(R.drawable.ses_k);
       }else{
     	 isPlaying=true;
     	 soundBtn.setBackgroundResource(R.drawable.ses_a);
       }
	   //ses end
       resetScreen();
       
		// Runs after resetScreen has dealt the cards, so ad loading does not hold up the grid.
		this.InterstitialAdSetup(); //interstitial ad integration
		this.BannerAdSetup(); 
    }
    
    private void BannerAdSetup() {
		// Create the adView
		
		adView = new AdView(this);
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdUnitId(AD_UNIT_ID_BANNER);
		
		// Add AdView to the layout.
		LinearLayout layout = (LinearLayout) findViewById(R.id.bannerLayout);
		layout.addView(adView);
		
		// Initiate a generic request.
		AdRequest adRequest = new AdRequest.Builder().
		addTestDevice(AdRequest.DEVICE_ID_EMULATOR).
		addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE").build();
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
        // Frees the SoundPool's native resources.
        sounds.release();
    }
    
    
    private void InterstitialAdSetup() {
		 // Create the interstitial.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(AD_UNIT_ID_INTERSTITIAL);

        // Create ad listener.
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

        // Begin loading your interstitial.
        loadInterstitial();
	}
    
    @Override
    public void onBackPressed() {
        // Closes this round, and half the time shows the interstitial first, but only if it has
        // finished loading; then it returns to MainActivity.
        super.onBackPressed();
        
        Random randomno   = new Random();
        // nextInt(2) gives 0 or 1, so hasil1 is 1 or 2 with equal odds.
        int hasil1 = 1 + randomno.nextInt(2);

        switch(hasil1){
        	case 1:
        		
        		break;
        	case 2: showInterstitial();
        		break;
        }
        finish();
        Intent callingApplicationIntent = new Intent(this, MainActivity.class);
        startActivity(callingApplicationIntent);
        }
    
    public void loadInterstitial() {
		   // Request a generic ad. If the request is unsuccessful, additional
		   // information will be logged with the tag LOG_TAG.
		   AdRequest adRequest = new AdRequest.Builder().
		   addTestDevice(AdRequest.DEVICE_ID_EMULATOR).
		   addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE").build();
		   interstitialAd.loadAd(adRequest);
		}
    
    public void showInterstitial() {
		   // Show the ad if it's ready.
		   if (interstitialAd.isLoaded()) {
		      interstitialAd.show();
		   } 
		}
    
    /*
	 * Gets a string error reason from an error code.
	 */
	private String getErrorReason(int errorCode) {
		String errorReason = "";
		// Codes not listed leave the reason string at its initial value.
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
        
        // Ends the activity whenever it leaves the foreground, so a round cannot be resumed later;
        // leaving through the end dialog also closes this round.
        finish();
     
    }
    
    
    public int getRandomNumber(int min, int max) {
		Random ran = new Random();
		// nextInt(max-min+1) gives 0..max-min, so adding min gives an inclusive range; for (1,18)
		// that is 1..18.
		sayi = ran.nextInt(max-min+1)+min;
        return sayi;
		}
    	
	public void shuffleArray(int[] ar)
	{
	  // Fisher–Yates shuffle over slots 1..16 only: each slot i swaps with a random slot from
	  // 1..i, and slot 0 is left as it is.
	  for (int i = 16; i >= 1; i--)
	  {   int index=getRandomNumber(1,i);   
	    int temp = ar[index];
	    ar[index] = ar[i];
	    ar[i] = temp;
	  }
	}
	public void resetScreen(){
		 Set<Integer> set = new LinkedHashSet<Integer>();
	      // The set holds only distinct values, so drawing repeats until eight different picture
	      // indices from 1–18 are collected.
	      while(set.size()<8) 
	          set.add(getRandomNumber(1,18));
	      
	      Iterator<Integer> iter = set.iterator();
	        // The set keeps insertion order, so the eight picks fill slots 1–8 in the order they
	        // were drawn.
	        while(iter.hasNext()) {
	           counter=counter+1; 
	           myimagesArray[counter]=iter.next();
	        }

	 	   // Copies slots 1–8 into 9–16, for example slot 9 gets slot 1's value, so each picture
	 	   // appears exactly twice before the shuffle.
	 	   for(int i=9;i<myArr.length;i++){
	 		  myimagesArray[i]=myimagesArray[i-8];
	 	   }
	 	   
	 	   shuffleArray(myimagesArray);
	    
	 	   for(int i=1;i<myArr.length;i++){
	 		  myArr[i].setBackgroundResource(myFruits[myimagesArray[i]]);
	 		  
	 		  myArr[i].setVisibility(View.VISIBLE);
	 	   }
	 	   
	      
	      
	      
	      
	      //after 4 seconds
	        Handler handler01 = new Handler();
	        // After the 4000 ms preview, every card is turned face down and enabled for play.
	        handler01.postDelayed(new Runnable() {
	             public void run() {
	                
	     	   for(int i=1;i<myArr.length;i++){
	      		  myArr[i].setBackgroundResource(R.drawable.defalt);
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
	   
		// Maps the tapped view to its slot number 1–16; the sound button leaves buttonid
		// unchanged.
		switch (v.getId()) {
		case R.id.eb1: buttonid=1; break;
		case R.id.eb2: buttonid=2; break;
		case R.id.eb3: buttonid=3; break;
		case R.id.eb4: buttonid=4; break;
		case R.id.eb5: buttonid=5; break;
		case R.id.eb6: buttonid=6; break;
		case R.id.eb7: buttonid=7; break;
		case R.id.eb8: buttonid=8; break;
		case R.id.eb9: buttonid=9; break;
		case R.id.eb10: buttonid=10; break;
		case R.id.eb11: buttonid=11; break;
		case R.id.eb12: buttonid=12; break;
		case R.id.eb13: buttonid=13; break;
		case R.id.eb14: buttonid=14; break;
		case R.id.eb15: buttonid=15; break;
		case R.id.eb16: buttonid=16; break;
		case R.id.soundBtn: 
			if(isPlaying==true){
	       		someData = getSharedPreferences(filename, MODE_PRIVATE);
	    		 SharedPreferences.Editor myEditor;
	            myEditor = someData.edit();
	            myEditor.putString("ses", "sessiz");
	            // commit writes the choice at once, so the next round reads the same mute state in
	            // onCreate.
	            myEditor.commit();
	       		isPlaying=false;  
	       		soundBtn.setBackgroundResource(R.drawable.ses_k);
	       	}else{
	       		someData = getSharedPreferences(filename, MODE_PRIVATE);
	            SharedPreferences.Editor myEditor;
	            myEditor = someData.edit();
	            myEditor.putString("ses", "sesli");
	            myEditor.commit();
	       		isPlaying=true ;
	       		soundBtn.setBackgroundResource(R.drawable.ses_a);
	       	}
			break;  
		}
		
		if(v.getId()!=R.id.soundBtn){
		// Shows the tapped card's picture by using its slot number to look up myFruits.
		v.setBackgroundResource(myFruits[myimagesArray[buttonid]]);
		btnCounter=btnCounter+1;     
		}
	    
		switch (btnCounter) {
		   case 1: click1=buttonid; 
		   // Disables the first card so a second tap on it cannot count as its own pair.
		   myArr[click1].setEnabled(false);
			   break;
		   case 2: click2=buttonid;
		   tried=tried+1;
		   attempt.setText(tried+"");
		   
		   // Blocks all input while the pair stays face up; the 500 ms callback enables the cards
		   // again.
		   for(int i=1;i<myArr.length;i++){
	    		  myArr[i].setEnabled(false);
	    	   }
		   
		   // Matching compares picture indices, not buttons; two different slots with the same
		   // index make a pair.
		   if(myimagesArray[click1]==myimagesArray[click2]){
			//after half a second
		   Handler handler0 = new Handler();
	        handler0.postDelayed(new Runnable() {
	             public void run() { 
	            	 
	            	 // Matched cards become invisible after half a second, so they stay visible
	            	 // briefly before leaving the board.
	            	 myArr[click1].setVisibility(View.INVISIBLE);
		   			myArr[click2].setVisibility(View.INVISIBLE);
	            	 
		   			for(int i=1;i<myArr.length;i++){
			    		  myArr[i].setEnabled(true);
			    	   }
	            	 
	             }                
	            },500);
	        if(isPlaying){
	        // Plays at full volume on both channels, priority 0, no loop, at 1.5× speed.
	        sounds.play(sCorrect, 1, 1, 0, 0, 1.5f);
	        }
		   	
		   	btnCounter=0;
		   	pairsFound=pairsFound+1;
		   	
		   	// Eight pairs clear all 16 cards, so the round is over.
		   	if(pairsFound==8){
		   	
		   		AlertDialog alertDialog = new AlertDialog.Builder(this).create();
		    	alertDialog.setTitle(getString(R.string.gameover));
		    	// The message ends with the number of attempts this round.
		    	alertDialog.setMessage(getString(R.string.attemptinfo)+tried);
		    	
		        alertDialog.setButton(getString(R.string.playagain), new DialogInterface.OnClickListener() {
		        public void onClick(DialogInterface dialog, int which) {
		            	// Opens a new round; this one closes through onPause once the new activity
		            	// covers it.
		            	Intent playAgain = new Intent(Easy.this, Easy.class);
		 	        	startActivity(playAgain);
		                	}

				 });
		        alertDialog.setButton2(getString(R.string.mainmenu), new DialogInterface.OnClickListener() {
			            public void onClick(DialogInterface dialog, int which) {
			            	Intent menu = new Intent(Easy.this, MainActivity.class);
						    startActivity(menu);
			            	 }
				 });
		        
		        
		    	
		    	alertDialog.show();
		   	}
		   }
		   else{
			   //after half a second
			   Handler handler = new Handler();
		        handler.postDelayed(new Runnable() {
		             public void run() { 
		            	 
		            	 // A mismatch turns both cards face down again after 500 ms, giving the
		            	 // player time to see them.
		            	 myArr[click1].setBackgroundResource(R.drawable.defalt);
		            	 myArr[click2].setBackgroundResource(R.drawable.defalt);
		            	 
		            	 for(int i=1;i<myArr.length;i++){
		   	    		  myArr[i].setEnabled(true);
		   	    	   }
		            	 
		            	
		             }
		        }, 500);	
		        if(isPlaying){
		        sounds.play(sWrong, 1, 1, 0, 0, 1.5f);
		        }
		        // Resets the turn at once, even before the delayed flip back; all cards stay
		        // disabled until then, so no new turn can start early.
		        btnCounter=0;
		   }
		   
		   break;
		}   
		
	}



}
