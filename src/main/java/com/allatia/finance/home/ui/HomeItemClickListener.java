/*
 * Turns a tap on a news row of the home list into navigation. Rows 4 to 8 map to newsList entries
 * 0 to 4. The entry's type and link decide, through AppExitHelper, whether a link or an article
 * view opens.
 */
package com.allatia.finance.home.ui;

import android.view.View;
import android.widget.AdapterView;

import com.allatia.finance.MyApplication;
import com.allatia.finance.a0000.util.AppExitHelper;
import com.allatia.finance.a1005.model.NewsItem;

class HomeItemClickListener implements AdapterView.OnItemClickListener {
  private Tab_Home2015A home;
  
  HomeItemClickListener(Tab_Home2015A home) {
    super();
    this.home = home;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View clickedView, int sectionIndex, long id) {
    // Rows 0 to 3 are fixed sections and have no news entry, and indices from 9 up lie past the
    // nine-row list, so those taps are ignored.
    if (sectionIndex <= 3 || sectionIndex >= 9) {
      return;
    }
    NewsItem item = Tab_Home2015A.newsList.get(sectionIndex - 4);
    // Type "0" with a non-empty linkUrl opens the link, tracked under advertKey when one is set;
    // any other item opens as an article.
    if (item.type.equals("0") && item.linkUrl != null && !"".equals(item.linkUrl)) {
      if (item.advertKey != null && !"".equals(item.advertKey)) {
        MyApplication.logger.debug("item.advert_key->" + item.advertKey);
        AppExitHelper.openTrackedLink(home.getToastContext(), item.advertKey, item.title, item.linkUrl);
      } else {
        AppExitHelper.openLink(home.getToastContext(), item.title, item.linkUrl);
      }
    } else {
      AppExitHelper.openArticle(home, item.type, item.title, item.time, item.imageUrl, item.id);
    }
  }
  
}
