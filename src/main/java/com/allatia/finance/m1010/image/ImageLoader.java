/*
 * One Glide request per call: Glide.with ties the load to the context's lifecycle, and
 * placeholderRes shows in the view until the image is set.
 */
package com.allatia.finance.m1010.image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads an image URL into a view, showing the placeholder until it arrives.
 */
public class ImageLoader {

    public static void load(Context context, String url, ImageView view, int placeholderRes) {
        Glide.with(context).load(url).placeholder(placeholderRes).into(view);
    }
}
