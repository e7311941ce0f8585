/*
 * Loads a list of market quotes from the quote server on a background task and shows each as a row
 * of name, price and signed change, and tapping a row starts the quote detail screen with that
 * row's fields. The fragment arguments choose the request: a "custom" controller fetches the codes
 * held in "selected", which onResume first refreshes from the store named by "flag", and any other
 * controller fetches the exchange in "ex". The rows list backs the adapter and is replaced only in
 * onPostExecute, on the main thread.
 */
package com.allatia.finance.pricelist.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.allatia.finance.R;
import com.allatia.finance.a0000.c.PointsHelper;
import com.allatia.finance.a1004.storage.CachedValueStore;
import com.allatia.finance.a1006.quote.QuoteUpdater;
import com.allatia.finance.a1006.ui.QuoteDetailA;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The quotes of exchange "ex" ("controller" list) or of the codes in "selected" ("controller"
 * custom): name, price and change against the last close. A row opens the quote detail screen.
 */
public class QuoteListFragment extends ListFragment {
    /**
     * Backing data shared by the adapter and onListItemClick; it is cleared and refilled only in
     * onPostExecute, which then sets the adapter so the list redraws.
     */
    private final List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
    private SimpleAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new SimpleAdapter(getActivity(), rows, R.layout.market_quote_row,
                new String[]{"name", "price", "change"}, new int[]{R.id.quote_name, R.id.quote_price, R.id.quote_change});
        // Custom pages skip the load here because onResume, which follows onCreate, refreshes
        // "selected" from the store first and loads then; loading here too would send a request
        // before the codes are refreshed.
        if (!"custom".equals(getArguments().getString("controller"))) {
            load();
        }
    }

    /** The custom (自选) page reads its flag's stored codes each time it shows, so an added code is listed. */
    @Override
    public void onResume() {
        super.onResume();
        Bundle args = getArguments();
        if ("custom".equals(args.getString("controller"))) {
            CachedValueStore store = new CachedValueStore(getActivity(), args.getString("flag"));
            // Overwrites the "selected" argument, so both load and onListItemClick see the codes
            // stored now.
            args.putString("selected", store.readValue());
            store.close();
            load();
        }
    }

    private void load() {
        Bundle args = getArguments();
        final String url = "custom".equals(args.getString("controller"))
                ? QuoteUpdater.SERVER + "quotes/codes?codes=" + args.getString("selected")
                : QuoteUpdater.SERVER + "quotes/list?ex=" + args.getString("ex");
        new AsyncTask<Void, Void, List<Map<String, String>>>() {
            @Override
            protected List<Map<String, String>> doInBackground(Void... params) {
                List<Map<String, String>> list = new ArrayList<Map<String, String>>();
                try {
                    // Any exception thrown in this block, such as a missing "list" or quote key or
                    // an unparsable number, ends the loop in the catch; rows parsed before it are
                    // still returned, so the list may be partial or empty.
                    JSONArray array = new JSONObject(PointsHelper.get(url)).getJSONArray("list");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject quote = array.getJSONObject(i);
                        Map<String, String> row = new HashMap<String, String>();
                        for (String key : new String[]{"code", "name", "price", "lastclose", "decimal", "ex"}) {
                            row.put(key, quote.getString(key));
                        }
                        // Example: price "10.50", lastclose "10.00" and decimal "2" give change
                        // 0.5 and the format "%+.2f", shown as "+0.50", and a drop shows with "-".
                        // Locale.US keeps the decimal point a dot whatever the device locale.
                        float change = Float.parseFloat(row.get("price")) - Float.parseFloat(row.get("lastclose"));
                        row.put("change", String.format(Locale.US, "%+." + row.get("decimal") + "f", change));
                        list.add(row);
                    }
                } catch (Exception e) {
                    Log.w("QuoteListFragment", "quotes from " + url + " failed: " + e);
                }
                return list;
            }

            @Override
            protected void onPostExecute(List<Map<String, String>> result) {
                // Runs on the main thread, so the adapter's data never changes while the list
                // draws; setListAdapter also takes the list out of its loading state, or shows the
                // empty text when result is empty.
                rows.clear();
                rows.addAll(result);
                setListAdapter(adapter);
            }
        }.execute();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // ListFragment shows this when the adapter has no rows, for example after a failed
        // request.
        setEmptyText(getString(R.string.market_empty));
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // position indexes rows directly because no header rows are added to this list.
        Map<String, String> row = rows.get(position);
        Intent intent = new Intent(getActivity(), QuoteDetailA.class);
        // Besides the row's own fields, the detail screen gets the page's flag and current codes;
        // "price" and "change" are not passed.
        intent.putExtra("flag", getArguments().getString("flag"));
        intent.putExtra("selected", getArguments().getString("selected"));
        for (String key : new String[]{"code", "ex", "name", "decimal", "lastclose"}) {
            intent.putExtra(key, row.get(key));
        }
        startActivity(intent);
    }
}
