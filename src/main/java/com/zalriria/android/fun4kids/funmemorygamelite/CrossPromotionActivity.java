/*
 * Shows a gallery of promoted apps with a caption and three buttons. The gallery position indexes
 * App's parallel promotion arrays: selecting an item updates the caption and stores the position
 * in promoIndex, and tapping the item or the caption opens that app's store page through
 * GOOGLE_PLAY_PREFIX. The buttons open this app's full-version page, open a publisher search, or
 * close the screen; each store action plays a short sound first.
 */
package com.zalriria.android.fun4kids.funmemorygamelite;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Gallery;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

public class CrossPromotionActivity extends BaseActivity {
	/**
	 * Static, so once an extra-large screen sets it to 50 it stays 50 for the rest of the process.
	 */
	private static int TEXTSIZE = 27;
	private static final String FONT = "fonts/Full-Dece-Sans-1.0.ttf";
	/**
	 * Static, so it outlives the activity: a new instance keeps the last index until its gallery
	 * reports a selection.
	 */
	private static int promoIndex = 0;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crosspromotion);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        
        final ImageButton next = (ImageButton) findViewById(R.id.buy_full_version_button);
        final ImageButton share =(ImageButton)findViewById(R.id.our_other_apps_button);
        final ImageButton skip = (ImageButton) findViewById(R.id.not_now_button);
        
        if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
		  // 50 sp; setTextSize scales it to the screen's density itself.
		  TEXTSIZE = 50;
	     }
        
        final TextView promoText = initTextView((TextView) findViewById(R.id.txtPromo),TEXTSIZE,FONT);      
        
        final Gallery gallery = (Gallery) findViewById(R.id.galleryPromo);
        gallery.setAdapter(new ImageAdapter(this));
        gallery.setOnItemClickListener(new OnItemClickListener() {
		    public void onItemClick(AdapterView parent, View v, int position, long id) {
			   // The toast and the store URI both use position directly, relying on App's
			   // promotion arrays having the same length as promoImages.
			   Toast.makeText(CrossPromotionActivity.this, App.promoText[position], Toast.LENGTH_SHORT).show();
			   CrossPromotionActivity.this.playSound(R.raw.correct);
			   startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(App.GOOGLE_PLAY_PREFIX + App.promoLinks[position])));
            }
        });
        gallery.setOnItemSelectedListener(new OnItemSelectedListener() {
             public void onItemSelected(AdapterView<?> parent, View view,
                     int position, long id) {
            	 promoIndex = position;
            	 promoText.setText(App.promoText[position]);
             }
             public void onNothingSelected(AdapterView<?> arg0) {} 
         });
        
        promoText.setOnClickListener(new OnClickListener() {
		@Override
		public void onClick(View v) {
			CrossPromotionActivity.this.playSound(R.raw.correct);
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(App.GOOGLE_PLAY_PREFIX + App.promoLinks[promoIndex])));		
			}
		});
        
        // Forces the buy button to be shown, whatever visibility the layout gives it.
        next.setVisibility(View.VISIBLE);
        
        next.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				CrossPromotionActivity.this.playSound(R.raw.correct);
    			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(App.GOOGLE_PLAY_PREFIX + App.FULL_VERSION_PACKAGENAME)));			
			}
		});
        share.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				CrossPromotionActivity.this.playSound(R.raw.correct);
    			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(App.GOOGLE_PLAY_PUBLISHER_PREFIX + App.PUBLISHER)));
			}
		});
                
        skip.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only closes this screen; it plays no sound and stores nothing.
				finish();
			}
		});
    }

	/**
	 * Applies the size and an asset font to the given view and returns that same view, so the call
	 * can wrap findViewById.
	 */
	private TextView initTextView(TextView tv,int fontSize, String fontType) {
		tv.setTextSize(fontSize);
		tv.setTypeface(Typeface.createFromAsset(getAssets(), fontType));
		return tv;
	}
}
