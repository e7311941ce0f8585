package com.allatia.finance.home.ui;

import com.allatia.finance.a0000.util.UrlHelper;

public class NoticeLoadTask implements DataLoader {
  private Tab_Home2015A home;

  public NoticeLoadTask(Tab_Home2015A home) {
    super();
    this.home = home;
  }

  @Override
  public void load() {
    String adDataUrl = home.networkUtil.prepareUrl(UrlHelper.noticeUrl(home));
    // Sets home.adDataHolder, which the notice row and its click listener read.
    home.adDataHolder = home.statsHelper.loadNotice(adDataUrl).notice;
  }
}
