/*
 * Shows the main menu and turns its six buttons into navigation. All six clicks go through one
 * shared listener, this activity, which starts the matching screen: easy, medium, hard or timed
 * play, the score list, or the about page.
 */
package com.melbevo.christmasmatching;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class MainActivity extends Activity implements View.OnClickListener {

	Button easy, medium, hard, timed, scores, about;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before the findViewById calls, or they return null and setting
		// the listeners would throw.
		setContentView(R.layout.main);

		easy = (Button) findViewById(R.id.btnEasy);
		medium = (Button) findViewById(R.id.btnMedium);
		hard = (Button) findViewById(R.id.btnHard);
		timed = (Button) findViewById(R.id.btnTimed);
		scores = (Button) findViewById(R.id.btnScores);
		about = (Button) findViewById(R.id.btnAbout);

		easy.setOnClickListener(this);
		medium.setOnClickListener(this);
		hard.setOnClickListener(this);
		timed.setOnClickListener(this);
		scores.setOnClickListener(this);
		about.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The clicked view's id chooses which activity is started on top of this menu.
		switch (v.getId()) {
		case R.id.btnEasy:
			startActivity(new Intent(this, Easy.class));
			break;
		case R.id.btnMedium:
			startActivity(new Intent(this, Medium.class));
			break;
		case R.id.btnHard:
			startActivity(new Intent(this, Hard.class));
			break;
		case R.id.btnTimed:
			startActivity(new Intent(this, Timed.class));
			break;
		case R.id.btnScores:
			startActivity(new Intent(this, HighestScores.class));
			break;
		case R.id.btnAbout:
			startActivity(new Intent(this, Hakkimizda.class));
			break;
		// Clicks from views with any other id start nothing.
		default:
			break;
		}
	}
}
