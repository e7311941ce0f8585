package com.allatia.finance.a1008.news;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.allatia.finance.R;

/**
 * Rows mirror newsList directly, so every change to that list must be followed by
 * notifyDataSetChanged.
 */
class NewsAdapter extends BaseAdapter {
    final NewsFragment fragment;

    NewsAdapter(NewsFragment newsfragment) {
        fragment = newsfragment;
    }

    @Override
    public int getCount() {
        return fragment.newsList.size();
    }

    @Override
    public Object getItem(int i) {
        return fragment.newsList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the row id.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        View view1 = view;
        if (view1 == null)
            view1 = fragment.inflater.inflate(R.layout.pages_list_item, null);
        ImageView imageView = (ImageView) view1.findViewById(R.id.a2_img_item_left);
        // Reset on each bind because a recycled row may have hidden its image.
        imageView.setVisibility(View.VISIBLE);
        TextView textView = (TextView) view1.findViewById(R.id.a2_text_item_center);
        TextView textView1 = (TextView) view1.findViewById(R.id.a2_text_item_right);
        String imgUrl = fragment.newsList.get(i).getImage();
        /*请求图片*/
        if (imgUrl.equals("")) {
            imageView.setVisibility(View.GONE);
        } else {
            Glide.with(fragment.getActivity()).load(imgUrl)
                    .placeholder(R.drawable.default_side_photo).into(imageView);
        }
        textView.setText(fragment.newsList.get(i).getTitle());
        /*已阅读的标题显示为灰色*/
        if (fragment.newsList.get(i).getRead() == 1)
            textView.setTextColor(Color.parseColor("#A9A9A9"));
        else
            textView.setTextColor(Color.parseColor("#202840"));
        // Drops the first five characters, so a value shaped yyyy-MM-dd shows as MM-dd. The date
        // must be at least five characters long.
        textView1.setText(fragment.newsList.get(i).getDate().substring(5));
        return view1;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

}
