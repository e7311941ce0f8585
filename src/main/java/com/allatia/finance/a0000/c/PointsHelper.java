/*
 * Fetches a URL's whole body as UTF-8 text, parses it as JSON and maps it onto a NewsDataHolder:
 * loadNews fills the item list and the source, and loadNotice fills only the notice. get is a
 * blocking call that other classes also use to talk to the server. fetchJson turns any network or
 * parse failure into one unchecked exception, so the load methods either return a full holder or
 * throw.
 */
package com.allatia.finance.a0000.c;

import android.content.Context;

import com.allatia.finance.a0000.util.AdImageStore;
import com.allatia.finance.a1005.a.NewsDataHolder;
import com.allatia.finance.a1005.a.TabData;
import com.allatia.finance.a1005.model.NewsItem;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Loads the home feeds with a blocking HTTP GET; HomeLoadTask runs it off the main thread.
 */
public class PointsHelper {

    /** The body of a GET, read as UTF-8. */
    public static String get(String url) throws Exception {
        // The stream comes from AdImageStore, which sets 10-second connect and read timeouts.
        InputStream in = AdImageStore.openStream(url);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read returns -1 at the end of the stream, so the loop copies chunk after chunk until
            // then.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            // Decoding the whole buffer at once keeps multi-byte characters that straddle two
            // 4096-byte chunks intact.
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }

    /** A failed load throws, so the caller keeps what it had. */
    private static JSONObject fetchJson(String url) {
        try {
            return new JSONObject(get(url));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public NewsDataHolder loadNews(Context context, String url) {
        JSONObject json = fetchJson(url);
        NewsDataHolder holder = new NewsDataHolder();
        holder.source = json.optString("source");
        holder.newsItems = new ArrayList<NewsItem>();
        JSONArray list = json.optJSONArray("list");
        // Each array element becomes one NewsItem in feed order; optString yields "" for any field
        // the element lacks.
        for (int i = 0; i < list.length(); i++) {
            JSONObject o = list.optJSONObject(i);
            NewsItem item = new NewsItem();
            item.type = o.optString("type");
            item.linkUrl = o.optString("link_url");
            item.advertKey = o.optString("advert_key");
            item.title = o.optString("title");
            item.time = o.optString("time");
            item.imageUrl = o.optString("image_url");
            item.id = o.optString("id");
            item.subtitleType = o.optString("subtitle_type");
            item.subtitle = o.optString("subtitle");
            holder.newsItems.add(item);
        }
        return holder;
    }

    public NewsDataHolder loadNotice(String url) {
        // Only the object under the top-level "notice" key is read; every other field of the
        // response is ignored.
        JSONObject notice = fetchJson(url).optJSONObject("notice");
        NewsDataHolder holder = new NewsDataHolder();
        holder.notice = new TabData();
        holder.notice.content = notice.optString("content");
        holder.notice.url = notice.optString("url");
        return holder;
    }
}
