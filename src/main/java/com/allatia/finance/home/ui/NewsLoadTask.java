/*
 * A DataLoader whose load builds the news URL for home, prepares it with home's networkUtil and
 * stores pointsHelper's result.
 */
package com.allatia.finance.home.ui;

import com.allatia.finance.a0000.util.UrlHelper;

public class NewsLoadTask implements DataLoader {
  private Tab_Home2015A home;
  
  public NewsLoadTask(Tab_Home2015A home) {
    super();
    this.home = home;
  }

  @Override
  public void load() {
    // Runs off the main thread; the result lands in home.newsLoader for the next list refresh.
    String newsUrl = home.networkUtil.prepareUrl(UrlHelper.newsUrl(home));
    // Overwrites whatever loader a previous run left.
    home.newsLoader = home.pointsHelper.loadNews(home.getToastContext(), newsUrl);
  }
}
