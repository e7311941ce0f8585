/*
 * Runs the home tab: a swipe-to-refresh list of news and notices, a header of top slides fetched
 * with Volley, and shortcut buttons routed through onClick. onCreate wires the views, reads an ad
 * slot from shared preferences and starts two background loads; refreshListView copies the loaded
 * news into the static newsList and stops the spinner. Handler message 273 is queued eight seconds
 * ahead on resume and on each refresh, and removed on pause. As an ADListener, the activity also
 * takes a title and link pushed by an embedded ad banner into headerTitle and adRegUrl.
 */
package com.allatia.finance.home.ui;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;
import com.allatia.finance.R;
import com.allatia.finance.a0000.model.BannerItem;
import com.allatia.finance.a0000.b.ADListener;
import com.allatia.finance.a0000.c.NetworkHelper;
import com.allatia.finance.a0000.c.PointsHelper;
import com.allatia.finance.a0000.ui.BaseActivity;
import com.allatia.finance.a0000.ui.MainA;
import com.allatia.finance.a0000.util.AppExitHelper;
import com.allatia.finance.a0000.util.VersionInfo;
import com.allatia.finance.a1003.ui.A1003ListA;
import com.allatia.finance.a1003.ui.GoldShopListA;
import com.allatia.finance.a1005.a.BannerJsonRequest;
import com.allatia.finance.a1005.a.NewsDataHolder;
import com.allatia.finance.a1005.a.TabData;
import com.allatia.finance.a1005.model.NewsItem;
import com.allatia.finance.a1006.data.TokenUtil;
import com.allatia.finance.a1006.ui.MessageBoxA;
import com.allatia.finance.a1008.ui.AboutActivity;
import com.allatia.finance.a1008.ui.HelpActivity;
import com.allatia.finance.a1008.ui.InterfaceListActivity;
import com.allatia.finance.m1005.ui.FreshNewsFA;
import com.allatia.finance.m2001.ui.M2001KGameA;
import com.allatia.finance.mxxxx.ui.MXXXXSettingA;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Tab_Home2015A extends BaseActivity implements
        SwipeRefreshLayout.OnRefreshListener,
        ADListener  {

    /**
     * Static, so the list outlives any one instance of this activity; refreshListView replaces it
     * with the loader's list.
     */
    static List<NewsItem> newsList = new ArrayList<NewsItem>();

    /**
     * Public and static so other classes can read and set them without a reference to this
     * activity.
     */
    public static int currentTab = 1;
    public static int currentTabB = 0;

    TabData noticeData;
    NewsDataHolder newsLoader;

    private HomeListAdapter listAdapter;
    private SharedPreferences adPrefs;
    /**
     * False while a load is pending; refreshListView sets it once non-empty news reaches the
     * adapter, and later calls then do nothing until loadData clears it again.
     */
    boolean dataLoaded;
    private ImageButton menuButton;
    private SwipeRefreshLayout refreshLayout;
    ListView listView;
    ViewPager slidePager;
    ArrayList<View> slideViews;
    RadioGroup slideIndicator;
    HomePagerAdapter tabPagerAdapter;
    BannerPagerAdapter slidePagerAdapter;
    TextView slideTitleView;

    PointsHelper pointsHelper;
    NetworkHelper networkUtil;

    private String headerTitle = "实时解盘";
    int[] rowLayoutIds =  { R.layout.home_row_slides, R.layout.home_row_ad_pager,
            R.layout.home_row_section_a, R.layout.home_row_section_b, R.layout.home_row_news, R.layout.home_row_notice};
    /**
     * Cleared on every pause, so a value lives only while this tab stays in front.
     */
    public static String lastClickedUrl = "";
    public static String cachedTitle = "";

    /**
     * Filled only by loadAdConfig when the home slot is present; otherwise both stay empty.
     */
    private String adUrl = "", adTitle = "";
    /**
     * Replaced by setAdInfo whenever an ad banner reports a non-null link.
     */
    private String adRegUrl = "http://www.adreg.example/web/M_AdReg.aspx?kind=htcjappssjp";

    /**
     * Counts showDebugInfo calls and is never reset, so the toast appears exactly once, on the
     * tenth call.
     */
    private int refreshCounter;
    /**
     * Given this activity so its handled messages can act on it; 999 is sent once from onCreate
     * and 273 is rescheduled by resume and refresh.
     */
    final Handler refreshHandler = new HomeTimerHandler(this);
    JSONArray slideArray;
    List<BannerItem> topSlides = new ArrayList<>();
    List<BannerItem> bannerItems;
    JSONObject responseJson;

    /**
     * From API 11 on, execute() runs tasks one after another on a serial executor, so the thread
     * pool is named to let the news and notice loads run side by side; older releases use execute
     * directly.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private <T extends AsyncTask> void executeTask(T task) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, null, null);
        } else {
            task.execute(null, null);
        }
    }
    private void initViews(){
        this.refreshLayout = ((SwipeRefreshLayout)findViewById(R.id.refresh_layout));
        this.refreshLayout.setOnRefreshListener(this);
        this.refreshLayout.setColorSchemeColors(getResources().getColor(R.color.UMgreen));
        this.listView = ((ListView)findViewById(R.id.lv_news));
        this.menuButton = ((ImageButton)findViewById(R.id.imgbtnMenu));
        ImageView imgFresher = (ImageView)findViewById(R.id.bar_freshnews);  //实时解盘标签；
        imgFresher.setOnClickListener(new HomeRefreshClickListener(this));
        // Created fresh on each initViews call, which refresh repeats while no news is held.
        pointsHelper = new PointsHelper();
        networkUtil = new NetworkHelper();
    }
    private void initListView(){
        tabPagerAdapter = new HomePagerAdapter(this, getSupportFragmentManager());

        this.listAdapter = new HomeListAdapter(this);
        this.listView.setAdapter(listAdapter);
        this.listView.setOnItemClickListener(new HomeItemClickListener(this));
    }
    // Shows build and push configuration after ten calls
    final void showDebugInfo()
    {
        // Pre-increment: the toast shows when the counter reaches exactly 10, and calls after that
        // only count further.
        ++refreshCounter;
        if(refreshCounter == 10)
        {
            VersionInfo versionInfo = new VersionInfo();
            String appKey = VersionInfo.getMetaData(getApplicationContext(), "UMENG_APPKEY");
            String secretKey = VersionInfo.getMetaData(getApplicationContext(), "UMENG_MESSAGE_SECRET");
            int versionCode = versionInfo.getVersionCode();
            String packageName = versionInfo.getPackageName();
            String versionName = versionInfo.getVersionName();
            String token = TokenUtil.getToken("");
            Toast.makeText(
                    getApplicationContext(),
                    "包名：" + packageName +
                            "\n" + "token：" + token +
                            "\n" + "s：" + "YOUR_APP_SECRET" +
                            "\n" + "版本号：" + versionName +
                            "\n" + "升级版本号：" + versionName.replace(".", "") +
                            "\n" + "版本code：" + versionCode +
                            "\n" +"平台：android"+
                            "\n" + "友盟key：" +appKey +
                            "\n" + "友盟secret：" +secretKey,
                    Toast.LENGTH_LONG).show();
        }
    }
    /**
     * bannerItems starts empty on every call; topSlides keeps the slides that the pager shows until
     * an answer replaces it. Results come back only through the two listeners given to the request.
     */
    final void loadTopSlides() {

        Log.d("ZXK", "initTopImg");
        bannerItems = new ArrayList<>();
        String url = "http://www.finance-app.example/resources/slide123.json?plg_nld=1&plg_uin=1&plg_auth=1&plg_nld=1&plg_usr=1&plg_vkey=1&plg_dev=1";
        // Both listeners receive this activity, which is where slide results and errors land; each
        // call also builds a new request queue.
        BannerJsonRequest jsonRequest = new BannerJsonRequest(url,new TopImgResponseListener(this),new TopImgErrorListener(this));
        Volley.newRequestQueue(this).add(jsonRequest);
    }
    private void loadData()
    {
        // Cleared first so refreshListView accepts the next result even when an earlier load
        // already filled the list.
        dataLoaded = false;

        // When offline no task starts, so the spinner must be stopped here rather than by
        // refreshListView.
        if (NetworkHelper.isNetworkAvailable(this))
        {
            executeTask(new HomeLoadTask(this, new NewsLoadTask(this)));
            executeTask(new HomeLoadTask(this, new NoticeLoadTask(this)));
        }
        else
        {
            this.refreshLayout.setRefreshing(false);
        }
    }
    final void refreshListView()
    {
        if (!this.dataLoaded)
        {
            // Without a loader, newsList keeps whatever an earlier load left in it.
            if (this.newsLoader != null) {
                newsList = this.newsLoader.newsItems;
            }
            // The spinner stops even when no news arrived; dataLoaded then stays false so a later
            // call can still fill the list.
            if ((this.listAdapter != null) && (hasNewsData())) {
                this.listAdapter.notifyDataSetChanged();
                this.dataLoaded = true;
            }
            this.refreshLayout.setRefreshing(false);
        }
    }
    final boolean hasNewsData()
    {
        // Example: null or an empty list gives false, a list of one item gives true.
        return (newsList != null) && (newsList.size() > 0);
    }
    private void loadAdConfig() {
        adPrefs = getSharedPreferences("com.fx678.finance.ad", MODE_MULTI_PROCESS);
        // Both values are read only when the key entry equals the slot name; a missing title
        // yields the sentinel "jsonkey" and a missing link an empty string.
        String homeKey = adPrefs.getString("keyADVERT_HOME_T1", "");
        if ("ADVERT_HOME_T1".equals(homeKey)) {
            adUrl = adPrefs.getString("urlADVERT_HOME_T1", "");
            adTitle = adPrefs.getString("titleADVERT_HOME_T1", "jsonkey");
        }
    }
    @Override
    public void onBackPressed() {
        // Back is handed to the parent activity hosting this tab instead of finishing this one.
        this.getParent().onBackPressed();
    }
    public void onClick(View v) {
        // The default label comes first but still only catches ids with no case of their own.
        switch (v.getId())
        {
            default:
            break;
            case R.id.imgbtnMenu:
                MainA.toggleMenu();
                break;
            case R.id.home_fresh_news://实时解盘
                AppExitHelper.launch(this, "LIVE", FreshNewsFA.class);
                break;
            case R.id.home_news_tab:
                MainA.switchTab();
                break;
            case R.id.home_refresh://刷新内容
                // Same steps as onRefresh: views and adapter are rebuilt only while no news is
                // held, then data reloads and message 273 is rescheduled.
                if (!hasNewsData()) {
                    initViews();
                    initListView();
                    loadAdConfig();
                }
                loadData();
                // Removing before sending keeps at most one pending 273 message, however often
                // refresh is pressed.
                refreshHandler.removeMessages(273);
                refreshHandler.sendEmptyMessageDelayed(273, 8000L);
                break;
            case R.id.home_live_video: //视频直播
                Intent intent = new Intent();
                intent.setClass(Tab_Home2015A.this, WebViewDetail.class);
                intent.putExtra("url", "http://video.live-room.example/classroom/05cd4c2c21b149f180fe091790277445");
                intent.putExtra("title", "视频直播");
                startActivity(intent);
                break;
            case R.id.home_teaching_video://主页投资窗口，教学视频
                Intent intent1 = new Intent();
                intent1.setClass(Tab_Home2015A.this, InterfaceListActivity.class);
                intent1.putExtra("fronturl", "http://www.finance-app.example/api/materials/20150730230737NJ/page/");
                startActivity(intent1);
                break;
            case R.id.home_early: //每日早盘
                AppExitHelper.launch(this, "EARLY", MessageBoxA.class);
                break;
            case R.id.home_gold: //贵金属交易
                AppExitHelper.launch(this, "GOLD_PRICE", GoldShopListA.class);
                break;
            case R.id.home_setting: //设置
                startActivity(new Intent(this, MXXXXSettingA.class));
                break;
            case R.id.home_help://帮助
                startActivity(new Intent(Tab_Home2015A.this, HelpActivity.class));
                break;
            case R.id.home_about://关于
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case R.id.home_tools://小工具
                AppExitHelper.launch(this, "TOOL", A1003ListA.class);
                break;
            case R.id.home_kgame://K线游戏
                Intent intent2 = new Intent(this, M2001KGameA.class);
                startActivity(intent2);
                break;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        refreshHandler.sendEmptyMessage(999);
        super.setContentView(R.layout.a_tab_home);
        initViews();
        initListView();
        loadAdConfig();
        loadData();
    }
    @Override
    public void onPause()
    {
        super.onPause();
        lastClickedUrl = "";
        MobclickAgent.onPause(this);
        // Stops the delayed 273 message while the tab is not in front; onResume queues it again.
        refreshHandler.removeMessages(273);
    }
    @Override
    public void onResume()
    {
        super.onResume();
        // Each return to the home tab sends the fifth tab's list back to its first page.
        currentTabB = 0;
        MobclickAgent.onResume(this);
        refreshHandler.removeMessages(273);
        refreshHandler.sendEmptyMessageDelayed(273, 8000L);
    }
    @Override
    public void onRefresh()
    {
        if (!hasNewsData()) {
            initViews();
            initListView();
            loadAdConfig();
        }
        // Runs even right after the views were rebuilt, so every pull starts a reload.
        loadData();
        refreshHandler.removeMessages(273);
        refreshHandler.sendEmptyMessageDelayed(273, 8000L);
    }
    @Override
    public void setAdInfo(String adTitle, String adUrl) {
        // A null argument leaves its field unchanged, so a banner can update the title or the link
        // alone.
        if(adUrl!=null){
            adRegUrl = adUrl;
        }
        if(adTitle!= null){
            headerTitle = adTitle;
        }
    }
    /**
     * Turns pull-to-refresh on or off. Does nothing before initViews has set refreshLayout.
     */
    protected void setRefreshEnabled(boolean enabled) {
        if (this.refreshLayout != null) {
            this.refreshLayout.setEnabled(enabled);
        }
    }
    @Override
    protected void onStart()
    {
        super.onStart();
    }
    @Override
    protected void onStop()
    {
        super.onStop();
    }
    /**
     * Synchronized on this activity so two slide rebuilds cannot interleave.
     */
    public synchronized void updateSlides() {
        // Does nothing while slidePager is null.
        if (slidePager != null) {
            slidePager.removeAllViews();
            slideViews = new ArrayList<>();
            // Loops over slideArray's length while reading topSlides, so both must hold the same
            // number of entries.
            for (int i = 0; i < slideArray.length(); i++) {
                ImageView imageView = new ImageView(this);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                Log.e("ZXK", "title" + topSlides.get(i).getTitle());
                if (i == 0 && slideTitleView != null) {
                    slideTitleView.setText(topSlides.get(i).getTitle());
                    if (slideIndicator != null) {
                        RadioButton initButton = (RadioButton) slideIndicator.getChildAt(i);
                        initButton.setChecked(true);
                    }
                }
                if (slideIndicator != null) {
                    RadioButton initButton = (RadioButton) slideIndicator.getChildAt(0);
                    initButton.setChecked(true);
                }
                // Glide loads each image in the background, showing the default banner drawable
                // until it arrives.
                Glide.with(this).load(topSlides.get(i).getImageUrl()).placeholder(R.drawable.img_banner_default).into(imageView);
                slideViews.add(imageView);
            }

            // A new adapter is built each time so the pager shows the freshly created views.
            slidePagerAdapter = new BannerPagerAdapter(this, slideViews);
            slidePager.setAdapter(slidePagerAdapter);
        }
    }

}
