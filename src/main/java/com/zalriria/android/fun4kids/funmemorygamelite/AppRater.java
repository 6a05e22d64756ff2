/*
 * Counts launches and records the first-launch time in the apprater preferences, then opens either
 * the rating screen or the cross-promotion screen; with both thresholds at zero, every launch
 * opens one of them.
 */
package com.zalriria.android.fun4kids.funmemorygamelite;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

public class AppRater {
    private final static int DAYS_UNTIL_PROMPT = 0;
    private final static int LAUNCHES_UNTIL_PROMPT = 0;

    public static void app_launched(Context mContext) {
      SharedPreferences prefs = mContext.getSharedPreferences("apprater", Context.MODE_PRIVATE);
      SharedPreferences.Editor editor = prefs.edit();
      
      // Increment launch counter
      long launch_count = prefs.getLong("launch_count", 0) + 1;
      editor.putLong("launch_count", launch_count);

      // Get date of first launch
      long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
      if (date_firstLaunch == 0) {
          date_firstLaunch = System.currentTimeMillis();
          editor.putLong("date_firstlaunch", date_firstLaunch);
      }
      
      editor.commit();
      
      // Wait at least n days before opening
      if (launch_count >= LAUNCHES_UNTIL_PROMPT) {
          // The product is int arithmetic, so a DAYS_UNTIL_PROMPT of 25 or more overflows before
          // the addition widens it to long.
          if (System.currentTimeMillis() >= date_firstLaunch + 
                  (DAYS_UNTIL_PROMPT * 24 * 60 * 60 * 1000)) {
        	  // Odd launch counts go to RateActivity until dontshowagain is true: launch 1 rates,
        	  // launch 2 promotes, launch 3 rates again.
        	  if (launch_count % 2 == 1 && !prefs.getBoolean("dontshowagain", false)) {
                mContext.startActivity(new Intent(mContext, RateActivity.class));
        	  } else {
        		  mContext.startActivity(new Intent(mContext, CrossPromotionActivity.class)); 
        	  }    
          }
      }
    }
}
