/*
 * Saves the timed-game score under a name the player types in. The score is read from
 * Timed.netScore and shown in txtScore. Save reads that text back, inserts a row through SqlLite,
 * then returns to the main menu. Cancel and Back skip saving and open the menu, and pausing
 * finishes the screen.
 */
package com.melbevo.christmasmatching;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

public class SaveScore extends Activity implements View.OnClickListener {
	
	TextView myScore;
	EditText name;
	Button save;
	Button cancel;
	int netNum;
	@Override
	protected void onPause() {
		super.onPause();
		finish();
	}

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.savescore);	
		
        myScore = (TextView) findViewById(R.id.txtScore);
        name = (EditText) findViewById(R.id.txtName);
        save = (Button) findViewById(R.id.btnSave);
        cancel = (Button) findViewById(R.id.btnCancel);

        save.setOnClickListener(this);
        cancel.setOnClickListener(this);


        //get points from the timed game
        
       netNum = Timed.netScore;
       
        // The text shown here is also the value that Save stores, parsed back to an int.
        myScore.setText(""+netNum);
		
	
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
				Intent intent = new Intent(SaveScore.this, MainActivity.class);
				startActivity(intent);
	   
	}
	@Override
	public void onClick(View id) {
		switch (id.getId()) {
		case R.id.btnSave:
			// An empty name does nothing, and the player stays on this screen.
			if (!name.getText().toString().equals("")) {
				String puan = myScore.getText().toString();
				// The database has to be opened before kayit and closed afterwards.
				SqlLite saveit = new SqlLite(this);
				saveit.open();
				saveit.kayit(name.getText().toString(), Integer.parseInt(puan));
				saveit.close();
				
				
				Toast t = Toast.makeText(this, R.string.kayit, Toast.LENGTH_SHORT);
				t.show();
												
				Intent i = new Intent(this, MainActivity.class);
				startActivity(i);
				finish();
				
			}
			break;
			
		case R.id.btnCancel:
			//close screen
			finish();
			//make a new screen
			Intent i = new Intent(SaveScore.this, MainActivity.class);
			startActivity(i);
			
			break;

		
		default:
			break;
		}
	
	}

}
