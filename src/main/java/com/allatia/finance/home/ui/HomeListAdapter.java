/*
 * Builds the rows of the home screen's list: row 0 is the top banner, row 1 a tab pager, rows 2
 * and 3 fixed sections, then news rows and notice rows. Before home reports news data only the
 * banner header row exists. Each row type is inflated from home.rowLayoutIds and filled from state
 * on Tab_Home2015A such as newsList and noticeData. Binding row 0 also stores the banner pager,
 * caption and indicator back on home, where the page listener and timer handler use them.
 */
package com.allatia.finance.home.ui;

import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allatia.finance.R;
import com.allatia.finance.a0000.util.StatusBarHelper;
import com.allatia.finance.a0000.util.SubtitleHelper;
import com.allatia.finance.a0000.view.ViewFinder;
import com.allatia.finance.a1005.model.NewsItem;
import com.allatia.finance.m1010.image.ImageLoader;

class HomeListAdapter extends BaseAdapter {
  final Tab_Home2015A home;
  
  HomeListAdapter(Tab_Home2015A home) {
    super();
    this.home = home;
  }

  @Override
  public int getViewTypeCount() {
    // Six view types, 0 to 5; rowLayoutIds must hold a layout for each.
    return 6;
  }

  @Override
  public void notifyDataSetChanged() {
    super.notifyDataSetChanged();
  }

  @Override
  public int getCount() {
    // Returns 1 until home reports news data, then a fixed 9 whatever the size of newsList.
    return !home.hasNewsData() ? 1 : 9;
  }

  @Override
  public Object getItem(int position) {
    return null;
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public int getItemViewType(int sectionIndex) {
    int type = 0;
    if (sectionIndex == 0) {
      type = 0;
    } else if (sectionIndex == 1) {
      type = 1;
    } else if (sectionIndex == 2) {
      type = 2;
    } else if (sectionIndex == 3) {
      type = 3;
    } else {
      // Example: with 6 news items row 4 is an article (4 < 5) and rows 5 to 8 are type 5; with 10
      // items rows 4 to 8 are all articles.
      type = (sectionIndex >= 4 && sectionIndex < (Tab_Home2015A.newsList.size() - 1)) ? 4 : 5;
    }
    return type;
  }

  public View getView(int sectionIndex, View convertView, ViewGroup parent) {
    int type = getItemViewType(sectionIndex);

    // getCount is 1 here, so only row 0 is asked for, and it gets a fresh header layout on every
    // call.
    if (!home.hasNewsData()) {
      if (type == 0) {
        convertView = LayoutInflater.from(home).inflate(R.layout.jh_list_item_header_part_new, null);
      }
    } else {
      if (convertView == null) {
        convertView = LayoutInflater.from(home).inflate(home.rowLayoutIds[type], null);
      }
      if (type == 0) {
        home.slidePager = (ViewPager) ViewFinder.find(convertView, R.id.slidePager);
        // If the reused view holds no slidePager, a fresh row-0 layout replaces it and the lookup
        // is repeated.
        if (home.slidePager == null) {
          convertView = LayoutInflater.from(home).inflate(home.rowLayoutIds[type], null);
          home.slidePager = (ViewPager) ViewFinder.find(convertView, R.id.slidePager);
        }

        home.slidePager.setLayoutParams(StatusBarHelper.getBannerLayoutParams(home.getToastContext()));

        // These references are shared through home: BannerPageListener updates the caption and
        // indicator, and HomeTimerHandler advances slidePager.
        home.slideTitleView = (TextView) ViewFinder.find(convertView, R.id.slideTitle);
        home.slideIndicator = (RadioGroup) ViewFinder.find(convertView, R.id.radio);

        if (!home.hasNewsData()) {
          return convertView;
        }
        if (home.slidePager != null) {
          // loadTopSlides runs on every bind of row 0; the listener setup below runs only while
          // the pager still has no adapter after it.
          home.loadTopSlides();
          if (home.slidePager.getAdapter() == null) {
            // Checks the first indicator button to match page 0, which is selected below.
            RadioButton radioButton = (RadioButton) home.slideIndicator.getChildAt(0);
            radioButton.setChecked(true);
            home.slidePager.setOnTouchListener(new BannerTouchListener(this));
            home.slidePager.addOnPageChangeListener(new BannerPageListener(this));
            home.slidePager.setCurrentItem(0);
          }
        }
      } else if (type == 1) {
        ViewPager adPager = (ViewPager) ViewFinder.find(convertView, R.id.tab_layout);
        RadioGroup tabIndicator = (RadioGroup) ViewFinder.find(convertView, R.id.tabIndicator);
        // Setup runs once per pager, because after setAdapter later binds of the same view skip
        // it.
        if (adPager != null && adPager.getAdapter() == null) {
          final RadioButton radioButton = (RadioButton) tabIndicator.getChildAt(0);
          radioButton.setChecked(true);
          adPager.setAdapter(home.tabPagerAdapter);

          adPager.setOnTouchListener(new TabTouchListener(this));
          adPager.addOnPageChangeListener(new RadioPageListener(this, tabIndicator));
        }

      } else if (type == 2) {
        RelativeLayout jinrong = (RelativeLayout) ViewFinder.find(convertView, R.id.a0710_banner2_banner_bg_rl);

      } else if (type == 3) {
      } else if (type == 4) {
        TextView titleview = (TextView) ViewFinder.find(convertView, R.id.slideTitle);
        TextView subtitleview = (TextView) ViewFinder.find(convertView, R.id.articlesubtitle);
        ImageView image = (ImageView) ViewFinder.find(convertView, R.id.articleimage);

        // News rows start at list row 4, so row 4 shows newsList entry 0.
        int articleIndex = sectionIndex - 4;

        NewsItem item = Tab_Home2015A.newsList.get(articleIndex);
        titleview.setText(item.title);

        // A non-empty subtitleType means the item carries its own subtitle; otherwise the subtitle
        // is built from the news source and the item's time, each left empty if reading it throws.
        if (item.subtitleType != null && !"".equals(item.subtitleType)) {
          subtitleview.setText(item.subtitle);
        } else {
          String src = "";
          try {
            src = home.newsLoader.source;
          } catch (Exception e) {
          }
          String time = "";
          try {
            time = Tab_Home2015A.newsList.get(articleIndex).time;
          } catch (Exception e) {
          }
          subtitleview.setText(SubtitleHelper.format(src, time));
        }

        image.setScaleType(ImageView.ScaleType.FIT_XY);
        // Rows with no imageUrl hide the image, so a reused row must set it visible again when its
        // new item has one.
        if (item.imageUrl != null && !"".equals(item.imageUrl)) {
          ImageLoader.load(home.getToastContext(), item.imageUrl, image, R.drawable.default_icon_100_100);
          image.setVisibility(View.VISIBLE);

        } else {
          image.setVisibility(View.GONE);
        }

      } else if (type == 5) {
        TextView noticeText = (TextView) ViewFinder.find(convertView, R.id.a0710_banner2_annouce_text_tv);

        String content = "";
        // noticeData is filled by NoticeLoadTask's background load; until then the row shows empty
        // text.
        if (home.noticeData == null) {
          content = "";
        } else {
          content = home.noticeData.content;
        }
        noticeText.setText(content);

        View clickableView = convertView.findViewById(R.id.a0710_banner2_annouce_rl);
        // The listener keeps the text shown now but reads the notice URL from home at tap time.
        clickableView.setOnClickListener(new NoticeClickListener(this, content));

      }
    }
    return convertView;
  }
  
}
