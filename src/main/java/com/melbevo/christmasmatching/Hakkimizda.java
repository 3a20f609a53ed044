/*
 * Shows a single static screen inflated from the hakkimizda layout.
 */
package com.melbevo.christmasmatching;

import android.app.Activity;
import android.os.Bundle;

public class Hakkimizda extends Activity {
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.hakkimizda);
}

}
