/*
 * Supplies the promotion gallery with one image per entry of App.promoImages, sized for the
 * screen. Items and ids are simply their positions, which the promotion screen uses to index App's
 * other promotion arrays.
 */
package com.zalriria.android.fun4kids.funmemorygamelite;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

public class ImageAdapter extends BaseAdapter {
    int mGalleryItemBackground;
    private Context mContext;
    /**
     * Pixel sizes for each gallery cell, since Gallery.LayoutParams takes pixels; extra-large
     * screens switch to 540 by 360.
     */
    private int imgWidth = 297;
    private int imgHeight = 209;
    
    
    public ImageAdapter(Context c) {
        mContext = c;

        TypedArray attr = mContext.obtainStyledAttributes(R.styleable.PromoGallery);
        // Reads the gallery item background from the PromoGallery style, defaulting to 0 when none
        // is set, then recycles the array.
        mGalleryItemBackground = attr.getResourceId(R.styleable.PromoGallery_android_galleryItemBackground, 0);
        attr.recycle();
        if ((mContext.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
        	imgWidth =540;
            imgHeight = 360;
        }
    }

    public int getCount() {
        return App.promoImages.length;
    }

    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // Builds a fresh ImageView on each call; FIT_XY stretches each image to the exact cell
        // size, ignoring its aspect ratio.
        ImageView imageView = new ImageView(mContext);
        imageView.setImageResource(App.promoImages[position]);
        imageView.setLayoutParams(new Gallery.LayoutParams(imgWidth, imgHeight));
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

}
