/*
 * Shows the stored high scores. onCreate opens a SqlLite helper, reads three strings with
 * getScores, getNames and getNos, closes the helper, and puts each string into its own TextView.
 */
package com.melbevo.christmasmatching;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

public class HighestScores extends Activity{
	String scores;
	String names;
	String nos;
	TextView tvscores;
	TextView tvnames;
	TextView tvnos;
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.highestscores);
		
		tvscores = (TextView) findViewById(R.id.tvScores);
		tvnames = (TextView) findViewById(R.id.tvNames);
		tvnos = (TextView) findViewById(R.id.tvNos);

		final SqlLite getHighest= new SqlLite(this);

		getHighest.open(); 
		scores = getHighest.getScores();
		names = getHighest.getNames();
		nos = getHighest.getNos();
		getHighest.close();

		tvscores.setText(scores);
		tvnos.setText(nos);
		tvnames.setText(names);
	} 
		
		@Override
		public void onBackPressed() {
			super.onBackPressed();
			// After the default back handling, this also opens MainActivity.
			Intent i = new Intent(this, MainActivity.class); 
startActivity(i);
		}
		
		@Override
    	protected void onPause() {
    		super.onPause();
    		// Leaving the foreground finishes this screen, so the scores are read again each time
    		// it is opened.
    		finish();
    	}
}
