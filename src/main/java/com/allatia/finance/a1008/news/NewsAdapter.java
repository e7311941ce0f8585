/*
 * Feeds the fragment's newsList to the ListView, one row per item. It reads the list straight from
 * the fragment, so rows follow any change once notifyDataSetChanged is called. Each row shows the
 * image through Glide, the title coloured by read state and the date without its first five
 * characters.
 */
package com.allatia.finance.a1008.news;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.allatia.finance.R;

class NewsAdapter extends BaseAdapter {
    final NewsFragment fragment;

    NewsAdapter(NewsFragment newsFragment) {
        fragment = newsFragment;
    }

    @Override
    public int getCount() {
        return fragment.newsList.size();
    }

    @Override
    public Object getItem(int position) {
        return fragment.newsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A recycled row keeps whatever the last item set, so every field below is set again on
        // each call; that is why the image is made VISIBLE before the empty-url check may hide it.
        if (view == null)
            view = fragment.inflater.inflate(R.layout.pages_list_item, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.a2_img_item_left);
        imageView.setVisibility(View.VISIBLE);
        TextView titleView = (TextView) view.findViewById(R.id.a2_text_item_center);
        TextView dateView = (TextView) view.findViewById(R.id.a2_text_item_right);
        String imgUrl = fragment.newsList.get(position).getImage();
        /*请求图片*/
        if (imgUrl.equals("")) {
            imageView.setVisibility(View.GONE);
        } else {
            Glide.with(fragment.getActivity()).load(imgUrl)
                    .placeholder(R.drawable.default_side_photo).into(imageView);
        }
        titleView.setText(fragment.newsList.get(position).getTitle());
        /*已阅读的标题显示为灰色*/
        if (fragment.newsList.get(position).getRead() == 1)
            titleView.setTextColor(Color.parseColor("#A9A9A9"));
        else
            titleView.setTextColor(Color.parseColor("#202840"));
        // Drops the first five characters of the date; a date shorter than five characters throws
        // StringIndexOutOfBoundsException.
        dateView.setText(fragment.newsList.get(position).getDate().substring(5));
        return view;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

}
