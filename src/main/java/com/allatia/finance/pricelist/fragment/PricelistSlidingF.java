/*
 * Shows a swipeable row of price-list tabs in a ViewPager driven by a SlidingTabLayout. Outside
 * the "flag_yb" mode it also shows a side drawer whose buttons jump to tabs. The static pageMode
 * picks both the tab list and the layout when the view is created, and onDestroyView resets it to
 * "hq". Drawer state lives in static fields, so the nested broadcast receiver opens or closes the
 * same drawer that onClick toggles. Across pause and resume, the tab position passes through
 * Tab_Home2015A.currentTab unless mainFlag is set, in which case the first tab is shown.
 */
package com.allatia.finance.pricelist.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.allatia.finance.R;
import com.allatia.finance.a1004.storage.CachedValueStore;
import com.allatia.finance.home.ui.Tab_Home2015A;
import com.allatia.finance.m1010.listener.ConfigNewsListener;
import com.allatia.finance.m1010.view.SlidingTabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PricelistSlidingF extends Fragment implements OnClickListener {
    /**
     * Read when the view is built, when the drawer is set up, on resume, on every click and by the
     * receiver. "flag_yb" selects the ten-tab list with no drawer; any other value selects the
     * full list with the drawer.
     */
    public static String pageMode = "";
    /**
     * When true, resume always returns to tab 0 and pause does not save newsPosition.
     */
    public static boolean mainFlag;
    /**
     * Ordered tab entries, each a map with "_key" and "_name". A list index equals a pager
     * position, and index 0 is the CUSTOM entry in both lists.
     */
    ArrayList<Map<String, String>> tabList;
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    ConfigNewsListener configListener;
    /**
     * Starts at -1. onPause copies it into Tab_Home2015A.currentTab when mainFlag is false.
     */
    int newsPosition = -1;

    String selectedKey;


    /**
     * Static and not assigned in this class; setupDrawer hands it, as it stands when the view is
     * created, to the drawer toggle.
     */
    public static Toolbar toolbar;
    static DrawerLayout drawerLayout;
    private ActionBarDrawerToggle drawerToggle;
    static ScrollView drawerScrollView;
    // drawer buttons; button i selects tab i + 1 (tab 0 is the custom tab)
    private int[] buttonIds = {R.id.shanghai_fb_sliding, R.id.shenzhen_fb_sliding, R.id.hk_fb_sliding, R.id.usa_fb_sliding, R.id.guangfa_fb_sliding, R.id.yinhua_fb_sliding,
            R.id.zhongxin_fb_sliding, R.id.guotai_fb_sliding, R.id.zhongyin_fb_sliding, R.id.qh_fb_sliding, R.id.hx_fb_sliding, R.id.dongcai_fb_sliding,
            R.id.wanguo_fb_sliding, R.id.hongyuan_fb_sliding, R.id.zheshang_fb_sliding, R.id.dongxing_fb_sliding, R.id.guosen_fb_sliding, R.id.guohai_fb_sliding,
            R.id.yinhai_fb_sliding, R.id.tianfeng_fb_sliding, R.id.anxin_fb_sliding, R.id.zhongshenzq_fb_sliding, R.id.changjiang_fb_sliding, R.id.dfqh_fb_sliding,
            R.id.xbzq_fb_sliding, R.id.nyqh_fb_sliding, R.id.zszq_fb_sliding};
    /**
     * Tracks whether the drawer is open and is shared by onClick and the receiver. onResume
     * overwrites it from the drawer's real state, so the initial true only matters before the
     * first resume.
     */
    static boolean drawerOpen = true;

    
    /**
     * Does nothing in "flag_yb" mode, where the static drawer fields keep whatever they held
     * before. Otherwise every drawer button gets this fragment as its click listener, and the
     * toggle ties the drawer to the toolbar. syncState runs before the toggle is registered as the
     * drawer listener, so its indicator already matches the drawer.
     */
    private void setupDrawer(View view){
        if (!pageMode.equals("flag_yb")) {
            for (int i = 0; i < buttonIds.length; i++) {
                view.findViewById(buttonIds[i]).setOnClickListener(this);
            }
            drawerScrollView = (ScrollView) view.findViewById(R.id.scrollview_drawer);
            drawerLayout = (DrawerLayout) view.findViewById(R.id.drawer);
            drawerLayout.setDrawerShadow(R.drawable.left_shadow, GravityCompat.START);
            drawerToggle = new PricelistDrawerToggle(this, getActivity(), drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close);
            drawerToggle.syncState();
            drawerLayout.setDrawerListener(drawerToggle);
        }
    }


    /**
     * Builds the ten "flag_yb" tabs: CUSTOM at position 0 followed by nine market entries. Each
     * call replaces tabList rather than appending to it.
     */
    private void buildYbTabs() {

        tabList = new ArrayList<Map<String, String>>();

        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("_key", "CUSTOM");
        hashMap.put("_name", "自选");
        tabList.add(hashMap);
        //南京
        HashMap<String, String> hashMap1 = new HashMap<String, String>();
        hashMap1.put("_key", "NJSCAE");
        hashMap1.put("_name", "南京");
        tabList.add(hashMap1);
        //中南
        HashMap<String, String> hashMap5 = new HashMap<String, String>();
        hashMap5.put("_key", "ZNYPJY");
        hashMap5.put("_name", "中南");
        tabList.add(hashMap5);
        //金马甲
        HashMap<String, String> hashMap4 = new HashMap<String, String>();
        hashMap4.put("_key", "JINMAJIA");
        hashMap4.put("_name", "金马甲");
        tabList.add(hashMap4);
        //南方
        HashMap<String, String> hashMapA = new HashMap<String, String>();
        hashMapA.put("_key", "CNSCEE");
        hashMapA.put("_name", "南方");
        tabList.add(hashMapA);
        //江苏
        HashMap<String, String> hashMapB = new HashMap<String, String>();
        hashMapB.put("_key", "JSCAEE");
        hashMapB.put("_name", "江苏");
        tabList.add(hashMapB);
        //福丽特
        HashMap<String, String> hashMapC = new HashMap<String, String>();
        hashMapC.put("_key", "WJYBK");
        hashMapC.put("_name", "福丽特");
        tabList.add(hashMapC);
        //华夏
        HashMap<String, String> hashMapD = new HashMap<String, String>();
        hashMapD.put("_key", "HUAXIACAE");
        hashMapD.put("_name", "华夏");
        tabList.add(hashMapD);
        //华中
        HashMap<String, String> hashMapE = new HashMap<String, String>();
        hashMapE.put("_key", "HBCPRE");
        hashMapE.put("_name", "华中");
        tabList.add(hashMapE);
        //辽宁当代
        HashMap<String, String> hashMapF = new HashMap<String, String>();
        hashMapF.put("_key", "LNDDWJS");
        hashMapF.put("_name", "辽宁当代");
        tabList.add(hashMapF);
    }

    /**
     * Builds the default list of 28 tabs: CUSTOM at position 0 and market entries at positions 1
     * through 27. These match the 27 drawer buttons one for one, so the last button (index 26)
     * opens position 27, the NYBOT entry. Each call replaces tabList with a fresh list.
     */
    public synchronized void buildTabs() {

        tabList = new ArrayList<Map<String, String>>();

        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("_key", "CUSTOM");
        hashMap.put("_name", "自选");
        tabList.add(hashMap);
        //浙商所
        HashMap<String, String> hashMap1 = new HashMap<String, String>();
        hashMap1.put("_key", "ZZBCE");
        hashMap1.put("_name", "浙商所");
        tabList.add(hashMap1);
        //广西东盟
        HashMap<String, String> hashMap2 = new HashMap<String, String>();
        hashMap2.put("_key", "NCCE");
        hashMap2.put("_name", "广西东盟");
        tabList.add(hashMap2);
        //津贵所
        HashMap<String, String> hashMap3 = new HashMap<String, String>();
        hashMap3.put("_key", "TJPME");
        hashMap3.put("_name", "津贵所");
        tabList.add(hashMap3);
        //新华大宗
        HashMap<String, String> hashMap4 = new HashMap<String, String>();
        hashMap4.put("_key", "HBOT");
        hashMap4.put("_name", "新华大宗");
        tabList.add(hashMap4);
        //甬交所
        HashMap<String, String> hashMap5 = new HashMap<String, String>();
        hashMap5.put("_key", "CCDPT");
        hashMap5.put("_name", "甬交所");
        tabList.add(hashMap5);
        //杭交所
        HashMap<String, String> hashMap6 = new HashMap<String, String>();
        hashMap6.put("_key", "EHUOO");
        hashMap6.put("_name", "杭交所");
        tabList.add(hashMap6);
        //九州商品
        HashMap<String, String> hashMap7 = new HashMap<String, String>();
        hashMap7.put("_key", "JZCEC");
        hashMap7.put("_name", "九州商品");
        tabList.add(hashMap7);
        //大圆银泰
        HashMap<String, String> hashMap8 = new HashMap<String, String>();
        hashMap8.put("_key", "DYYCE");
        hashMap8.put("_name", "大圆银泰");
        tabList.add(hashMap8);
        //齐鲁所
        HashMap<String, String> hashMap9 = new HashMap<String, String>();
        hashMap9.put("_key", "QILUCE");
        hashMap9.put("_name", "齐鲁所");
        tabList.add(hashMap9);
        //上海黄金
        HashMap<String, String> hashMap10 = new HashMap<String, String>();
        hashMap10.put("_key", "SGE");
        hashMap10.put("_name", "上海黄金");
        tabList.add(hashMap10);
        //上海期货
        HashMap<String, String> hashMap11 = new HashMap<String, String>();
        hashMap11.put("_key", "SHFE");
        hashMap11.put("_name", "上海期货");
        tabList.add(hashMap11);
        //广贵所
        HashMap<String, String> hashMap12 = new HashMap<String, String>();
        hashMap12.put("_key", "PMEC");
        hashMap12.put("_name", "广贵所");
        tabList.add(hashMap12);
        //天矿所
        HashMap<String, String> hashMap13 = new HashMap<String, String>();
        hashMap13.put("_key", "TMRE");
        hashMap13.put("_name", "天矿所");
        tabList.add(hashMap13);
        //北商所
        HashMap<String, String> hashMap14 = new HashMap<String, String>();
        hashMap14.put("_key", "BJBCE");
        hashMap14.put("_name", "北商所");
        tabList.add(hashMap14);
        //厦石油
        HashMap<String, String> hashMap15 = new HashMap<String, String>();
        hashMap15.put("_key", "XMPEX");
        hashMap15.put("_name", "厦石油");
        tabList.add(hashMap15);
        //海南大宗
        HashMap<String, String> hashMap16 = new HashMap<String, String>();
        hashMap16.put("_key", "HNCEC");
        hashMap16.put("_name", "海南大宗");
        tabList.add(hashMap16);
        //电交所
        HashMap<String, String> hashMap17 = new HashMap<String, String>();
        hashMap17.put("_key", "DZCE");
        hashMap17.put("_name", "电交所");
        tabList.add(hashMap17);
        //江阴周庄
        HashMap<String, String> hashMap18 = new HashMap<String, String>();
        hashMap18.put("_key", "JZMEX");
        hashMap18.put("_name", "江阴周庄");
        tabList.add(hashMap18);
        //青岛国金
        HashMap<String, String> hashMap19 = new HashMap<String, String>();
        hashMap19.put("_key", "QDGJ");
        hashMap19.put("_name", "青岛国金");
        tabList.add(hashMap19);
        //黄金
        HashMap<String, String> hashMap20 = new HashMap<String, String>();
        hashMap20.put("_key", "WGJS");
        hashMap20.put("_name", "黄金");
        tabList.add(hashMap20);
        //外汇
        HashMap<String, String> hashMap21 = new HashMap<String, String>();
        hashMap21.put("_key", "WH");
        hashMap21.put("_name", "外汇");
        tabList.add(hashMap21);
        //股指
        HashMap<String, String> hashMap22 = new HashMap<String, String>();
        hashMap22.put("_key", "GJZS");
        hashMap22.put("_name", "股指");
        tabList.add(hashMap22);
        //LME
        HashMap<String, String> hashMap23 = new HashMap<String, String>();
        hashMap23.put("_key", "LME");
        hashMap23.put("_name", "LME");
        tabList.add(hashMap23);
        //NYMEX
        HashMap<String, String> hashMap24 = new HashMap<String, String>();
        hashMap24.put("_key", "NYMEX");
        hashMap24.put("_name", "NYMEX");
        tabList.add(hashMap24);
        //COMEX
        HashMap<String, String> hashMap25 = new HashMap<String, String>();
        hashMap25.put("_key", "COMEX");
        hashMap25.put("_name", "COMEX");
        tabList.add(hashMap25);
        //IPE
        HashMap<String, String> hashMap26 = new HashMap<String, String>();
        hashMap26.put("_key", "IPE");
        hashMap26.put("_name", "IPE");
        tabList.add(hashMap26);
        //纽约期货
        HashMap<String, String> hashMap27 = new HashMap<String, String>();
        hashMap27.put("_key", "NYBOT");
        hashMap27.put("_name", "纽约期货");
        tabList.add(hashMap27);
    }

    /**
     * Opens a CachedValueStore for the current pageMode, reads its value and closes the store
     * before returning, so no store stays open between calls.
     */
    final String loadStoredValue() {
        CachedValueStore cachedValueStore = new CachedValueStore(getActivity(), pageMode);
        String storedValue = cachedValueStore.readValue();
        cachedValueStore.close();

        return storedValue;
    }

    /**
     * Full display width in pixels. onViewCreated halves it for the tab title offset; for example,
     * 1080 becomes 540.
     */
    private int getScreenWidth() {
        return getActivity().getWindowManager().getDefaultDisplay().getWidth();
    }

    @Override
    public void onDestroyView() {
        // Resets the static mode, so the next view built by any instance uses the default tab list
        // and drawer unless pageMode is set again first.
        pageMode = "hq";
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.e("ZXK", "mainflag:" + mainFlag);
        View view;
        // The mode decides both the list and the layout. The list is built before onViewCreated
        // hands this fragment to the pager adapter.
        if (pageMode.equals("flag_yb")) {
            buildYbTabs();
            view = inflater.inflate(R.layout.pricelist_fragment_sliding, container, false);
        } else {
            buildTabs();
            view = inflater.inflate(R.layout.pricelist_fragment, container, false);
        }
        // onViewCreated uses these two views directly, so both layouts need the viewpager and
        // slidingtabs ids.
        viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        tabLayout = (SlidingTabLayout) view.findViewById(R.id.slidingtabs);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The adapter and the page listener both receive this fragment. The pager gets its adapter
        // before the tab layout is attached to it.
        viewPager.setAdapter(new PricelistPagerAdapter(this, this));
        viewPager.setOffscreenPageLimit(0);
        tabLayout.setNightMode(true);
        tabLayout.setTitleOffset(getScreenWidth() / 2);
        tabLayout.setViewPager(viewPager);
        tabLayout.setOnPageChangeListener(new PricelistPageListener(this));
        // Starts on the custom tab; onResume, which runs afterwards, may move to a saved tab.
        tabLayout.setCurrentItem(0);
        // Runs last. In "flag_yb" mode it sets no button listeners and no drawer fields.
        setupDrawer(view);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // Any failure of this cast is rethrown as a ClassCastException naming the activity, so
            // attaching to an activity that does not implement ConfigNewsListener fails at once.
            configListener = (ConfigNewsListener) activity;
        } catch (Exception e) {
            throw new ClassCastException(
                    activity.toString() + " must implement ConfigNewsListener");
        }
    }

    @Override
    public void onResume() {
        // In "flag_yb" mode the check below stops at the mode test, so the drawer, which that mode
        // does not set up, is never queried.
        super.onResume();
        // The drawer state flag takes what the drawer shows, so the next click opens a closed
        // drawer and closes an open one.
        drawerOpen = !pageMode.equals("flag_yb") && drawerLayout.isDrawerOpen(drawerScrollView);
        // With mainFlag the first tab is shown. Otherwise the position saved by the last non-main
        // onPause is restored from Tab_Home2015A.currentTab; that value is -1 if the saved
        // newsPosition still held its starting value.
        if (mainFlag) {
            tabLayout.setCurrentItem(0);
        } else {
            tabLayout.setCurrentItem(Tab_Home2015A.currentTab);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Only non-main instances save their position, so a main instance leaves the stored
        // position as it was.
        if (!mainFlag) {
            Tab_Home2015A.currentTab = newsPosition;
            Log.e("ZXK", "news_position:" + newsPosition);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onClick(View view) {
        // If several ids match, the last one wins. A view not in buttonIds leaves flag at -1, so
        // index becomes 0 and the pager moves to the custom tab.
        int flag = -1;
        int vId = view.getId();
        for (int i = 0; i < buttonIds.length; i++) {
            if (vId == buttonIds[i]) {
                flag = i;
            }
        }
        Log.e("ZXK", "drawerlayout_flag:" + drawerOpen);
        int index = flag + 1;
        // Outside "flag_yb" mode every click also toggles the drawer using the tracked flag rather
        // than asking the drawer, so the flag must stay in step with onResume and the receiver.
        // For example, with the drawer open, button index 4 closes it, sets drawerOpen to false
        // and then shows position 5.
        if (!pageMode.equals("flag_yb")) {
            if (drawerOpen) {
                Log.e("ZXK", "drawerlayout_flag1:" + drawerOpen);
                drawerLayout.closeDrawer(drawerScrollView);
            } else {
                Log.e("ZXK", "drawerlayout_flag2:" + drawerOpen);
                drawerLayout.openDrawer(drawerScrollView);
            }
            drawerOpen = !drawerOpen;
        }
        viewPager.setCurrentItem(index);

    }

    /**
     * Static, so it is created without a fragment instance. It works only through the static
     * drawer fields, so it acts on the drawer of whichever fragment last set them up.
     */
    public static class PriceListDrawReceiver extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            // Acts only on its matching action and outside "flag_yb" mode. It toggles the drawer
            // as onClick does, without changing the page.
            if (("[xxxxxx].a1006.receiver.close".equals(intent.getAction())) && (!PricelistSlidingF.pageMode.equals("flag_yb")))
            {
                if (PricelistSlidingF.drawerOpen)
                    PricelistSlidingF.drawerLayout.closeDrawer(PricelistSlidingF.drawerScrollView);
                else
                    PricelistSlidingF.drawerLayout.openDrawer(PricelistSlidingF.drawerScrollView);
                // Flips the shared flag so the next click or broadcast performs the opposite
                // action.
                PricelistSlidingF.drawerOpen = !PricelistSlidingF.drawerOpen;
            }
        }
    }
}
