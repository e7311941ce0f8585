/*
 * Shows one ad banner page whose layout is picked by the "position" argument and whose title and
 * link come from shared preferences. onAttach binds the host activity as the ADListener before
 * onCreateView runs, so loadAdFromPrefs can report a stored title and link through setAdInfo. A
 * tap on the page opens Tab_Home_WebView with whatever adUrl and adTitle hold at that moment.
 */
package com.allatia.finance.home.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.allatia.finance.R;
import com.allatia.finance.a0000.b.ADListener;

public class AdBannerFragment extends Fragment {
    private TextView adTitleView;
    private SharedPreferences prefs;
    /**
     * Defaults used when preferences hold no matching ad slot; a tap then opens this link under
     * this title.
     */
    private String adTitle = "实时解盘", adUrl = "http://www.adreg.example/web/M_AdReg.aspx?kind=appreg";
    private ADListener adListener;
    private int pagePosition;
    /**
     * Indexed by the "position" argument, so only 0 and 1 select a layout; any other value throws
     * ArrayIndexOutOfBoundsException in onCreateView.
     */
    private int[] layoutIds = {
            R.layout.ad_layout_1,
            R.layout.ad_layout_3
    };
    public AdBannerFragment() {
    }
    private void loadAdFromPrefs(View rootView) {
        adTitleView = (TextView)rootView.findViewById(R.id.bar_daihouzi_text);
        prefs = getActivity().getSharedPreferences("com.fx678.finance.ad", Activity.MODE_MULTI_PROCESS);
        String adKey = prefs.getString("keyADVERT_HOME_G9", "");
        // Stored values are used only when the key entry equals the slot name; otherwise both
        // defaults stay in place.
        if ("ADVERT_HOME_G9".equals(adKey)) {
            adTitle = prefs.getString("titleADVERT_HOME_G9", "jsonkey");
            adUrl = prefs.getString("urlADVERT_HOME_G9", "");
            // A missing title comes back as the sentinel "jsonkey", so the view and listener are
            // updated only for a real title, while adUrl has already been replaced, possibly by an
            // empty string.
            if (adTitleView != null && !adTitle.equals("jsonkey")) {
                adTitleView.setText(adTitle);
                //跟新广告栏目标题
                adListener.setAdInfo(adTitle, adUrl);
            }
        }
    }
    @Override
    public void onAttach(Activity attachingActivity) {
        super.onAttach(attachingActivity);
        try {
            // The host must implement ADListener; a failing cast is rethrown with a message naming
            // the activity.
            adListener = (ADListener) attachingActivity;
        } catch (ClassCastException e) {
            throw new ClassCastException(attachingActivity.toString()
                    + " must implement OnADListener");
        }
    }
    @Override
    public void onPause() {
        super.onPause();
    }
    @Override
    public void onResume() {
        super.onResume();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments must be set before the fragment is shown; a missing "position" reads as 0, the
        // first layout.
        this.pagePosition = getArguments().getInt("position");
        View view = inflater.inflate(layoutIds[this.pagePosition], container, false);
        loadAdFromPrefs(view);
        // A tap opens the ad's page under its title.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), Tab_Home_WebView.class);
                intent.putExtra("url", adUrl);
                intent.putExtra("title", adTitle);
                startActivity(intent);
            }
        });
        return view;
    }
}
