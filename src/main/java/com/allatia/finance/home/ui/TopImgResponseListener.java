/*
 * Parses the banner response from Volley. The JSON body's frame array is kept on home, and the
 * three indicator buttons are shown or hidden to match its length. Each entry becomes a BannerItem
 * appended to home.bannerItems. When that list is non-empty it becomes home.topSlides and
 * updateSlides is called.
 */
package com.allatia.finance.home.ui;

import android.util.Log;
import android.view.View;
import android.widget.RadioButton;

import com.android.volley.Response;
import com.allatia.finance.R;
import com.allatia.finance.a0000.model.BannerItem;

import org.json.JSONObject;

class TopImgResponseListener implements Response.Listener<String> {
  private Tab_Home2015A home;
  
  TopImgResponseListener(Tab_Home2015A home) {
    super();
    this.home = home;
  }

  @Override
  public void onResponse(String response) {
    Log.e("ZXK", "initTopImg:" + response);
    try {
      // A parse failure, such as a missing key, stops the update there; items already appended
      // stay in bannerItems.
      home.responseJson = new JSONObject(response);
      home.slideArray = home.responseJson.getJSONArray("frame");
      RadioButton radbtnOne = (RadioButton) home.findViewById(R.id.radbtnOne);
      RadioButton radbtnTwo = (RadioButton) home.findViewById(R.id.radbtnTwo);
      RadioButton radbtnThree = (RadioButton) home.findViewById(R.id.radbtnThree);
      // Only lengths 1, 2 and 3 change visibility; for 0 or more than 3 the buttons keep their
      // current state.
      if (home.slideArray.length() == 1) {
        radbtnOne.setVisibility(View.GONE);
        radbtnTwo.setVisibility(View.GONE);
        radbtnThree.setVisibility(View.GONE);
      }
      if (home.slideArray.length() == 2) {
        radbtnOne.setVisibility(View.VISIBLE);
        radbtnTwo.setVisibility(View.VISIBLE);
        radbtnThree.setVisibility(View.GONE);
      }
      if (home.slideArray.length() == 3) {
        radbtnOne.setVisibility(View.VISIBLE);
        radbtnTwo.setVisibility(View.VISIBLE);
        radbtnThree.setVisibility(View.VISIBLE);
      }
      for (int i = 0; i < home.slideArray.length(); i++) {
        BannerItem slide = new BannerItem();
        JSONObject bannerJSON = (JSONObject) home.slideArray.get(i);
        slide.setSrc(bannerJSON.getString("src"));
        slide.setHref(bannerJSON.getString("href"));
        slide.setTarget(bannerJSON.getString("target"));
        slide.setTitle(bannerJSON.getString("title"));
        // Items are appended, not replaced, so each response adds to whatever bannerItems already
        // held.
        home.bannerItems.add(slide);
      }
      if (home.bannerItems != null && home.bannerItems.size() != 0) {
        // topSlides then refers to the same list object, so later appends show up in it too.
        home.topSlides = home.bannerItems;

        Log.e("ZXK", "topimgnewstitle:" + home.topSlides.get(0).getTitle());
        home.updateSlides();
      }
    } catch (final Exception e) {
      e.printStackTrace();
    }
  }
  
}
