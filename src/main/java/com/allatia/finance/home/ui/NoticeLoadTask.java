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
    String noticeUrl = home.networkUtil.prepareUrl(UrlHelper.noticeUrl(home));
    // Sets home.noticeData, which the notice row and its click listener read.
    home.noticeData = home.pointsHelper.loadNotice(noticeUrl).notice;
  }
}
