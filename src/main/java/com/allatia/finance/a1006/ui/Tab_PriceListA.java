/*
 * Hosts one price-list fragment and bridges it to the toolbar. The fragment reports its title, tab
 * key and drawer state through the ConfigNewsListener methods, and the button asks it to close the
 * drawer by broadcast. Which fragment and receiver are used comes from the createList and
 * createReceiver hooks, so a subclass swaps both together.
 */
package com.allatia.finance.a1006.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.allatia.finance.R;
import com.allatia.finance.a0000.ui.BaseActivity;
import com.allatia.finance.m1010.listener.ConfigNewsListener;
import com.allatia.finance.pricelist.fragment.PricelistSlidingF;
import com.umeng.analytics.MobclickAgent;

/**
 * MainA's market tab: hosts PricelistSlidingF in the mode listType. The toolbar shows the page
 * title and a button that sends the fragment's drawer close action.
 */
public class Tab_PriceListA extends BaseActivity implements ConfigNewsListener {
    /**
     * Package-private so Tab_PriceListB shares the same action string.
     */
    static final String ACTION_CLOSE = "[xxxxxx].a1006.receiver.close";
    /**
     * Set from outside before onCreate; it is copied into the fragment's pageMode on every create.
     */
    public static String listType;
    private TextView titleView;
    private Button drawerButton;
    private BroadcastReceiver drawReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.market_tab);
        titleView = (TextView) findViewById(R.id.market_title);
        drawerButton = (Button) findViewById(R.id.market_drawer_button);
        // One receiver per activity instance: onResume and onPause must register and unregister
        // this same object.
        drawReceiver = createReceiver();
        // The fragment reads its mode and toolbar from statics, also when restored.
        Fragment list = createList((Toolbar) findViewById(R.id.market_toolbar));
        if (savedInstanceState == null) {
            // Only on a first start; after recreation the fragment manager restores the old
            // fragment, and adding again would stack a second list.
            getSupportFragmentManager().beginTransaction().add(R.id.market_container, list).commit();
        }
    }

    /**
     * The statics are set before the constructor runs; toolbar belongs to this activity, so the
     * static always holds the latest created tab's toolbar.
     */
    Fragment createList(Toolbar toolbar) {
        PricelistSlidingF.pageMode = listType;
        PricelistSlidingF.toolbar = toolbar;
        return new PricelistSlidingF();
    }

    BroadcastReceiver createReceiver() {
        return new PricelistSlidingF.PriceListDrawReceiver();
    }

    /** The receiver hears the close action only while this tab shows: both market tabs send it. */
    @Override
    protected void onResume() {
        super.onResume();
        // RECEIVER_NOT_EXPORTED exists from API 33; older versions use the two-argument
        // registration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(drawReceiver, new IntentFilter(ACTION_CLOSE), Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(drawReceiver, new IntentFilter(ACTION_CLOSE));
        }
    }

    @Override
    protected void onPause() {
        // Unregistered before super.onPause, balancing the registration in onResume.
        unregisterReceiver(drawReceiver);
        super.onPause();
    }

    public void onClick(View view) {
        // setPackage limits delivery to this app's own receivers.
        sendBroadcast(new Intent(ACTION_CLOSE).setPackage(getPackageName()));
    }

    @Override
    public void onTitleChanged(String title) {
        titleView.setText(title);
    }

    @Override
    public void onTabKeyChanged(String key) {
        // The key is passed straight through as a Umeng analytics event id.
        MobclickAgent.onEvent(this, key);
    }

    @Override
    public void onDrawerStateChanged(boolean open) {
        drawerButton.setText(open ? R.string.market_drawer_hide : R.string.market_drawer_show);
    }
}
