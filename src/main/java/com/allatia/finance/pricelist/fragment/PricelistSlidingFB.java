/*
 * Hosts a ViewPager of price-list tabs under a SlidingTabLayout, with a side drawer of buttons
 * that jump to pages. The static mode picks the tab set and layout in onCreateView: "flag_yb"
 * builds the short list with no drawer, while anything else builds the long list and wires the
 * drawer in setupDrawer. onViewCreated attaches the adapter and listeners, then onResume picks the
 * starting tab from mainFlag or Tab_Home2015A.currentTabB. drawerLayout, scrollView and drawerOpen
 * are static, so onClick and PriceListDrawReceiver both toggle whichever drawer was set up last.
 */
package com.allatia.finance.pricelist.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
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

/**
 * The host must implement ConfigNewsListener, and this fragment is the click listener for every
 * drawer button.
 */
public class PricelistSlidingFB extends Fragment implements OnClickListener{
	/**
	 * When true, onResume always opens tab 0. When false, onPause saves the current position and
	 * onResume restores it from Tab_Home2015A.currentTabB.
	 */
	public static boolean mainFlag;
	/**
	 * Static, so shared by every instance and by PriceListDrawReceiver; equals is called on it in
	 * several places, so it must never be set to null.
	 */
	public  static String mode = "";
	/**
	 * Set in onAttach from the host activity.
	 */
	ConfigNewsListener listener;
      private SlidingTabLayout tabLayout;
      private ViewPager viewPager;
      /**
       * Replaced, never appended to, each time initTabs or initYbTabs runs; every entry holds a
       * "_key" code and a "_name" label.
       */
      ArrayList<Map<String, String>> tabItems;
	/**
	 * Starts at -1. onPause copies it into Tab_Home2015A.currentTabB when mainFlag is false.
	 */
	int position = -1;
	/**
	 * Static and not assigned in this class; setupDrawer hands the drawer toggle whatever it holds
	 * at that moment.
	 */
	public static Toolbar toolbar;
	 /**
	  * drawerLayout and scrollView are static and written only by setupDrawer outside yb mode, so
	  * onClick and the receiver act on the drawer of the last instance that ran it.
	  */
	 static DrawerLayout drawerLayout;
	  static ScrollView scrollView;
	/**
	 * Created only in setupDrawer outside yb mode; in yb mode it stays null.
	 */
	private ActionBarDrawerToggle drawerToggle; 
	/**
	 * Decides whether the next click or broadcast calls closeDrawer or openDrawer on drawerLayout.
	 * It flips after each call and is set from the drawer in onResume.
	 */
	static boolean drawerOpen = true;
     String  selectedCode;
	/**
	 * 27 ids; onClick maps array position i to page i + 1, e.g. shanghai_fb_sliding at 0 selects
	 * page 1, so no matching button ever selects page 0.
	 */
	private int[] buttonIds = new int[]{R.id.shanghai_fb_sliding, R.id.shenzhen_fb_sliding,R.id.hk_fb_sliding,R.id.usa_fb_sliding,
		                                R.id.guangfa_fb_sliding, R.id.yinhua_fb_sliding,R.id.zhongxin_fb_sliding,R.id.guotai_fb_sliding,
		                                R.id.zhongyin_fb_sliding, R.id.qh_fb_sliding,R.id.hx_fb_sliding,R.id.dongcai_fb_sliding,R.id.wanguo_fb_sliding,
		                                R.id.hongyuan_fb_sliding, R.id.zheshang_fb_sliding, R.id.dongxing_fb_sliding,R.id.guosen_fb_sliding,R.id.guohai_fb_sliding,
		                                R.id.yinhai_fb_sliding,R.id.tianfeng_fb_sliding, R.id.anxin_fb_sliding,R.id.zhongshenzq_fb_sliding,R.id.changjiang_fb_sliding,R.id.dfqh_fb_sliding,
		                                R.id.xbzq_fb_sliding,R.id.nyqh_fb_sliding,R.id.zszq_fb_sliding};

	 
	 
	 /**
	  * Any failure of the cast is rethrown as a ClassCastException naming the activity, so a wrong
	  * host fails at attach time.
	  */
	 @Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		
		try {
			listener = (ConfigNewsListener) activity;
		} catch (Exception e) {
			throw new ClassCastException(activity.toString()
					+ " must implement ConfigNewsListener");
		}
	}
      // 初始化tabs
      public synchronized void initTabs() {
         // Builds a new list of 28 entries, CUSTOM at index 0, in the order they are added.
         tabItems = new ArrayList<Map<String,String>>();
         Map<String, String> dataCUSTOM = new HashMap<String, String>();		// 自选
         dataCUSTOM.put("_key", "CUSTOM");
 		 dataCUSTOM.put("_name","自选");
 		 tabItems.add(dataCUSTOM);
         
         Map<String, String> dataZZBCE = new HashMap<String, String>();	//浙商所
         dataZZBCE.put("_key", "ZZBCE");
         dataZZBCE.put("_name","浙商所");
 		 tabItems.add(dataZZBCE);
 		 
         Map<String, String> dataNCCE = new HashMap<String, String>();		// 广西东盟
         dataNCCE.put("_key", "NCCE");
         dataNCCE.put("_name","广西东盟");
 		 tabItems.add(dataNCCE);
 		 
         Map<String, String> dataTJPME = new HashMap<String, String>();		// 津贵所
         dataTJPME.put("_key", "TJPME");
         dataTJPME.put("_name","津贵所");
 		 tabItems.add(dataTJPME);
 		 
         Map<String, String> dataHBOT = new HashMap<String, String>();		// 新华大宗
         dataHBOT.put("_key", "HBOT");
         dataHBOT.put("_name","新华大宗");
 		 tabItems.add(dataHBOT);
 		 
         Map<String, String> dataCCDPT = new HashMap<String, String>();		// 甬交所
         dataCCDPT.put("_key", "CCDPT");
         dataCCDPT.put("_name","甬交所");
 		 tabItems.add(dataCCDPT);
 		 
         Map<String, String> dataEHUOO = new HashMap<String, String>();		// 杭交所
         dataEHUOO.put("_key", "EHUOO");
         dataEHUOO.put("_name","杭交所");
 		 tabItems.add(dataEHUOO);
 		 
         Map<String, String> dataJZCEC = new HashMap<String, String>();	// 九州商品
         dataJZCEC.put("_key", "JZCEC");
         dataJZCEC.put("_name","九州商品");
 		 tabItems.add(dataJZCEC);
 		 
         Map<String, String> dataDYYCE = new HashMap<String, String>();	// 大圆银泰
         dataDYYCE.put("_key", "DYYCE");
         dataDYYCE.put("_name","大圆银泰");
 		 tabItems.add(dataDYYCE);
 		 
         Map<String, String> dataQILUCE = new HashMap<String, String>();	// 齐鲁所
         dataQILUCE.put("_key", "QILUCE");
         dataQILUCE.put("_name","齐鲁所");
 		 tabItems.add(dataQILUCE);
 		 
         Map<String, String> dataSGE = new HashMap<String, String>();	// 上海黄金
         dataSGE.put("_key", "SGE");
         dataSGE.put("_name","上海黄金");
 		 tabItems.add(dataSGE);

         Map<String, String> dataSHFE = new HashMap<String, String>();	// 上海期货
         dataSHFE.put("_key", "SHFE");
         dataSHFE.put("_name","上海期货");
 		 tabItems.add(dataSHFE);
 		 
         Map<String, String> dataPMEC = new HashMap<String, String>();	// 广贵所
         dataPMEC.put("_key", "PMEC");
         dataPMEC.put("_name","广贵所");
 		 tabItems.add(dataPMEC);
 		 
         Map<String, String> dataTMRE = new HashMap<String, String>();	// 天矿所
         dataTMRE.put("_key", "TMRE");
         dataTMRE.put("_name","天矿所");
 		 tabItems.add(dataTMRE);
 		 
         Map<String, String> dataBJBCE = new HashMap<String, String>();	// 北商所
         dataBJBCE.put("_key", "BJBCE");
         dataBJBCE.put("_name","北商所");
 		 tabItems.add(dataBJBCE);
 		 
         Map<String, String> dataXMPEX = new HashMap<String, String>();	// 厦石油
         dataXMPEX.put("_key", "XMPEX");
         dataXMPEX.put("_name","厦石油");
 		 tabItems.add(dataXMPEX);
 		 
         Map<String, String> dataHNCEC = new HashMap<String, String>();	// 海南大宗
         dataHNCEC.put("_key", "HNCEC");
         dataHNCEC.put("_name","海南大宗");
 		 tabItems.add(dataHNCEC);
 		 
         Map<String, String> dataDZCE = new HashMap<String, String>();	// 电交所
         dataDZCE.put("_key", "DZCE");
         dataDZCE.put("_name","电交所");
 		 tabItems.add(dataDZCE);
 		
         Map<String, String> dataJZMEX = new HashMap<String, String>();	// 江阴周庄
         dataJZMEX.put("_key", "JZMEX");
         dataJZMEX.put("_name","江阴周庄");
 		 tabItems.add(dataJZMEX);
 		 
         Map<String, String> dataQDGJ = new HashMap<String, String>();	// 青岛国金
         dataQDGJ.put("_key", "QDGJ");
         dataQDGJ.put("_name","青岛国金");
 		 tabItems.add(dataQDGJ);
 		 
         Map<String, String> dataWGJS = new HashMap<String, String>();	// 黄金
         dataWGJS.put("_key", "WGJS");
         dataWGJS.put("_name","黄金");
 		 tabItems.add(dataWGJS);
 		 
         Map<String, String> dataWH = new HashMap<String, String>();	// 外汇
         dataWH.put("_key", "WH");
         dataWH.put("_name","外汇");
 		 tabItems.add(dataWH);
 		 
         Map<String, String> dataGJZS = new HashMap<String, String>();	// 股指
         dataGJZS.put("_key", "GJZS");
         dataGJZS.put("_name","股指");
 		 tabItems.add(dataGJZS);
 		 
         Map<String, String> dataLME = new HashMap<String, String>();	// LME
         dataLME.put("_key", "LME");
         dataLME.put("_name","LME");
 		 tabItems.add(dataLME);
 		 
         Map<String, String> dataNYMEX = new HashMap<String, String>();	// NYMEX
         dataNYMEX.put("_key", "NYMEX");
         dataNYMEX.put("_name","NYMEX");
 		 tabItems.add(dataNYMEX);
 		 
         Map<String, String> dataCOMEX = new HashMap<String, String>();	// COMEX
         dataCOMEX.put("_key", "COMEX");
         dataCOMEX.put("_name","COMEX");
 		 tabItems.add(dataCOMEX);
 		 
         Map<String, String> dataIPE = new HashMap<String, String>();	// IPE
         dataIPE.put("_key", "IPE");
         dataIPE.put("_name","IPE");
 		 tabItems.add(dataIPE);
 		 
		Map<String, String> dataNYBOT = new HashMap<String, String>();	//纽约期货
		dataNYBOT.put("_key", "NYBOT");
		dataNYBOT.put("_name","纽约期货");
		 tabItems.add(dataNYBOT);
         
      }
      
   // 初始化tabs
      private void initYbTabs() {
         // Same shape as initTabs, but a new list of 10 entries for yb mode, also starting with
         // CUSTOM.
         tabItems = new ArrayList<Map<String,String>>();
         Map<String, String> dataCUSTOM = new HashMap<String, String>();		// 自选
         dataCUSTOM.put("_key", "CUSTOM");
         dataCUSTOM.put("_name","自选");
 		 tabItems.add(dataCUSTOM);
 		 
         Map<String, String> dataNJSCAE = new HashMap<String, String>();		// 南京
         dataNJSCAE.put("_key","NJSCAE");
         dataNJSCAE.put("_name","南京");
 		 tabItems.add(dataNJSCAE);
 		 
         Map<String, String> dataZNYPJY= new HashMap<String, String>();		// 中南
         dataZNYPJY.put("_key","ZNYPJY");
         dataZNYPJY.put("_name","中南");
 		 tabItems.add(dataZNYPJY);
 		 
         Map<String, String> dataJINMAJIA= new HashMap<String, String>();		// 金马甲
         dataJINMAJIA.put("_key","JINMAJIA");
         dataJINMAJIA.put("_name","金马甲");
 		 tabItems.add(dataJINMAJIA);
 		 
         Map<String, String> dataCNSCEE = new HashMap<String, String>();		// 南方
         dataCNSCEE.put("_key","CNSCEE");
         dataCNSCEE.put("_name","南方");
 		 tabItems.add(dataCNSCEE);
 		 
         Map<String, String> dataJSCAEE = new HashMap<String, String>();		// 江苏
         dataJSCAEE.put("_key","JSCAEE");
         dataJSCAEE.put("_name","江苏");
 		 tabItems.add(dataJSCAEE);
 		 
         Map<String, String> dataWJYBK= new HashMap<String, String>();		// 福丽特
         dataWJYBK.put("_key","WJYBK");
         dataWJYBK.put("_name","福丽特");
 		 tabItems.add(dataWJYBK);
 		 
         Map<String, String> dataHUAXIACAE= new HashMap<String, String>();		// 华夏
         dataHUAXIACAE.put("_key","HUAXIACAE");
         dataHUAXIACAE.put("_name","华夏");
 		 tabItems.add(dataHUAXIACAE);
 		 
         Map<String, String> dataHBCPRE= new HashMap<String, String>();		// 华中
         dataHBCPRE.put("_key","HBCPRE");
         dataHBCPRE.put("_name","华中");
 		 tabItems.add(dataHBCPRE);
 		 
         Map<String, String> dataLNDDWJS= new HashMap<String, String>();		// 辽宁当代
         dataLNDDWJS.put("_key","LNDDWJS");
         dataLNDDWJS.put("_name","辽宁当代");
 		 tabItems.add(dataLNDDWJS);
      }
      
      @Override
      public void onCreate(Bundle savedInstanceState) {
         super.onCreate(savedInstanceState);
      }
      // 返回mode对应的缓存值
      final String readStoredValue() {
         // Opens the store for the attached activity and the current static mode, reads one value
         // and closes the store before returning it; getActivity() must be non-null here.
         CachedValueStore s = new CachedValueStore(getActivity(), mode);
         String v = s.readValue();
         s.close();
         return v;
      }
   	  
      
      @Override
      public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	  Log.e("ZXK", "flag3-------->");
    	  Log.e("ZXK", "mainflag:"+mainFlag);
 		  View v;
         // Only the exact string "flag_yb" picks the yb tabs and the sliding layout; "", "hq" and
         // any other value build the full list with the other layout.
         if (mode.equals("flag_yb")) {
        	initYbTabs();
        	v = inflater.inflate(R.layout.pricelist_b_fragment_sliding,container, false);
         } else{
     	   	     initTabs();
     	   	     v = inflater.inflate(R.layout.pricelist_b_fragment, container,false);
                
         }
         // Both layouts must contain viewpager_news and tab_news; a missing id leaves the field
         // null and onViewCreated fails on it.
         viewPager = (ViewPager)v.findViewById(R.id.viewpager_news);
         
         tabLayout = (SlidingTabLayout)v.findViewById(R.id.tab_news);
         
 
        return v;
      }
      
      /**
       * Resetting the shared mode to "hq" means the next view built by any instance uses the full
       * tab list unless mode is set to "flag_yb" again beforehand.
       */
      @Override
	public void onDestroyView() {
		mode = "hq";
		super.onDestroyView();
	}

		@Override
      public void onPause() {
		   super.onPause();
		if (!mainFlag) {
		  Tab_Home2015A.currentTabB = position;
		  Log.e("ZXK", "news_position:"+position);
		}
      }
	
      /**
       * Runs after onViewCreated, so the tab chosen here replaces the setCurrentItem(0) made
       * there. In yb mode the && stops before drawerLayout, which setupDrawer does not set in that
       * mode, and drawerOpen becomes false.
       */
      @Override
      public void onResume() {
		super.onResume();
    	  Log.e("ZXK", "flag4-------->");
		// Takes what the drawer shows, so the next click opens a closed drawer and closes an open one.
		drawerOpen = !mode.equals("flag_yb") && drawerLayout.isDrawerOpen(scrollView);
		// e.g. mainFlag false with currentTabB 3 selects the fourth tab; currentTabB is -1 if
		// onPause copied position before it ever changed.
		if(mainFlag){
			Log.e("ZXK", "flag5-------->");
			tabLayout.setCurrentItem(0);
		}else {
			Log.e("ZXK", "flag6-------->");
			tabLayout.setCurrentItem(Tab_Home2015A.currentTabB);
		}
	}
      /**
       * Needs viewPager and tabLayout from onCreateView. The adapter is set before the tab strip
       * binds to the pager, and setupDrawer runs last so the drawer fields exist before onResume
       * reads them.
       */
      @Override
      public void onViewCreated(View view, Bundle savedInstanceState) {
    	    // 填充ViewPager的数据适配器
        PagerAdapter adapter = new PricelistBPagerAdapter(this,this);
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(0);

        tabLayout.setNightMode(true);
        // The title offset is half the display width, e.g. 540 px on a 1080 px wide display.
        tabLayout.setTitleOffset(getScreenWidth()/2);
        tabLayout.setViewPager(viewPager);
        tabLayout.setOnPageChangeListener(new PricelistBPageListener(this));
        tabLayout.setCurrentItem(0);
        setupDrawer(view);
      }
      /**
       * Display width in pixels from the activity's window manager; it dereferences getActivity(),
       * so the fragment must be attached.
       */
      private int getScreenWidth() {
          return getActivity().getWindowManager().getDefaultDisplay().getWidth();
      }
      /**
       * Matching by id keeps the last position that matches; an unmatched view leaves index -1,
       * which the +1 turns into page 0. Outside yb mode every click also toggles the drawer,
       * whichever view was clicked.
       */
      @Override
      public void onClick( View  v){
    	  Log.e("ZXK", "drawerlayout_flag:"+drawerOpen);
      	int viewId = v.getId();
      	int index = -1;
      	for (int i = 0; i < buttonIds.length; i++) {
      		if (viewId == buttonIds[i]) {
      			index = i;
      		}
      	}
      	index = index+1;
      	// In yb mode the drawer fields may be unset, so only the page changes.
      	if (!mode.equals("flag_yb")) {
      		if (drawerOpen) {
      			Log.e("ZXK", "drawerlayout_flag1:"+drawerOpen);
      			drawerLayout.closeDrawer(scrollView);
				
			}else{
				Log.e("ZXK", "drawerlayout_flag2:"+drawerOpen);
				 drawerLayout.openDrawer(scrollView);
			}
      		drawerOpen = !drawerOpen;
		} 
            	viewPager.setCurrentItem(index);
      	 
      }  
      /**
       * Does nothing in yb mode. Otherwise each id in buttonIds must exist in view, because
       * findViewById's result is used directly, and the static drawer fields are overwritten with
       * this view's drawer.
       */
      private void setupDrawer(View view) {
    	  if (!mode.equals("flag_yb")) {
    		  for(int i = 0; i < buttonIds.length; i++){
        		  view.findViewById(buttonIds[i]).setOnClickListener(this);
        		}  
				 scrollView = (ScrollView)view.findViewById(R.id.drawerlayout_ninxiadaohang_viewpager);
		  
		          drawerLayout = (DrawerLayout)view.findViewById(R.id.drawerlayout_viewpager);
		          drawerLayout.setDrawerShadow(R.drawable.left_shadow, Gravity.START);  
		          
		           // The toggle takes the static toolbar as it is now; syncState then matches its
		           // indicator to the drawer's current state, and registering it as the drawer
		           // listener keeps them matched.
		           drawerToggle = new PricelistBDrawerToggle(this,getActivity(), drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close);  
		         
		          // 同步状态  
		          drawerToggle.syncState();  
		          // 为侧滑菜单设置监听  
		              drawerLayout.setDrawerListener(drawerToggle);
		}
      }  
      /**
       * Toggles the shared drawer on the close action outside yb mode, the same way onClick does
       * but without changing the page; it needs setupDrawer to have run in a non-yb instance
       * first.
       */
      public static class PriceListDrawReceiver extends BroadcastReceiver{

  		@Override
  		public void onReceive(Context context, Intent intent) {
  			// Despite the action's name, it opens the drawer when drawerOpen is false.
  			if (("[xxxxxx].a1006.receiver.close").equals(intent.getAction()) && !mode.equals("flag_yb")) {
  				if (drawerOpen) {
  					drawerLayout.closeDrawer(scrollView);
  				}else {
  					drawerLayout.openDrawer(scrollView);
  				}
  				drawerOpen = !drawerOpen;
  			}
  		}
  		
  	}
	
}
