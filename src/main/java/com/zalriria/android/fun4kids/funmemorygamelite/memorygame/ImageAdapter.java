/*
 * Feeds a gallery with one ImageView per entry in App.promoImages. Each picture is stretched to a
 * fixed size, 297 by 209 pixels by default or 540 by 360 on extra-large screens. The size is
 * chosen once, in the constructor.
 */
package com.zalriria.android.fun4kids.funmemorygamelite.memorygame;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.zalriria.android.fun4kids.funmemorygamelite.App;
import com.zalriria.android.fun4kids.funmemorygamelite.R;

public class ImageAdapter extends BaseAdapter {
	private int imgWidth = 297;
	private int imgHeight = 209;
	private Context mContext;

	public ImageAdapter(Context c) {
		mContext = c;
		TypedArray attr = mContext.obtainStyledAttributes(
				R.styleable.PromoGallery);
		mGalleryItemBackground = attr
				.getResourceId(R.styleable.PromoGallery_android_galleryItemBackground, 0);
		attr.recycle();
		// Determine screen size
		if ((c.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
			imgWidth = 540;
			imgHeight = 360;
		}

	}

	/**
	 * The count equals the number of promo images, so every position that getView receives can
	 * index App.promoImages.
	 */
	public int getCount() {
		return App.promoImages.length;
	}

	/**
	 * The position serves as both the item and the id.
	 */
	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * A new ImageView is built on every call, and convertView is ignored.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView i = new ImageView(mContext);

		i.setImageResource(App.promoImages[position]);
		i.setLayoutParams(new Gallery.LayoutParams(imgWidth, imgHeight));
		i.setScaleType(ImageView.ScaleType.FIT_XY);
		return i;
	}

	int mGalleryItemBackground;

}
