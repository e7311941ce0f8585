/*
 * Handles a tap on one top banner page. It looks up the slide at its fixed position in the home
 * screen's topSlides list. Unless that slide's href is "#", it opens the href either in the in-app
 * WebViewDetail screen or through an external ACTION_VIEW intent.
 */
package com.allatia.finance.home.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class BannerItemClickListener implements View.OnClickListener {
  private BannerPagerAdapter adapter;
  /**
   * Index into topSlides, fixed when the adapter builds the page; the same index picks the page
   * view.
   */
  private int position;
  
  BannerItemClickListener(BannerPagerAdapter adapter, int position) {
    super();
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public void onClick(View view) {

    // An href of exactly "#" marks a slide with no link, so the tap is ignored.
    if (!adapter.home.topSlides.get(position).getHref().equals("#")) {

      // _self opens href in WebViewDetail; _blank opens href with ACTION_VIEW; any other target
      // does nothing.
      if (adapter.home.topSlides.get(position).getTarget().equals("_self")) {
        Intent intent = new Intent();
        intent.setClass(adapter.home, WebViewDetail.class);
        intent.putExtra("url",
            adapter.home.topSlides.get(position).getHref());

        intent.putExtra("title",
            adapter.home.topSlides.get(position).getTitle());
        adapter.home.startActivity(intent);
      } else if (adapter.home.topSlides.get(position).getTarget().equals("_blank")) {
        String url = adapter.home.topSlides.get(position).getHref();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        adapter.home.startActivity(intent);
      }

    }
  }
  
}
