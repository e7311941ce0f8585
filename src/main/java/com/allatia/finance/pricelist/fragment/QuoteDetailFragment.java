/*
 * Shows the price ticks of one quote code. onCreateView reads the arguments once and starts
 * DetailLoadTask, which seeds quotes with a placeholder; onResume starts a QuoteUpdater given
 * handler, whose 903 case passes each PriceEvent to onQuoteReceived. That method prepends new
 * ticks, rebuilds rows and tells TickAdapter to redraw, and onPause stops the updater.
 */
package com.allatia.finance.pricelist.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.allatia.finance.R;
import com.allatia.finance.a0000.format.DecimalFormats;
import com.allatia.finance.a0000.listener.OnUDPListener;
import com.allatia.finance.a0000.util.PriceFormatter;
import com.allatia.finance.a1006.data.PriceEvent;
import com.allatia.finance.a1006.quote.QuoteUpdater;
import com.allatia.finance.a1006.stats.StatsHelper;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuoteDetailFragment extends Fragment {
	
	private String code;
	private String name;
	private String decimalMode;
	private String selectedText;
	private String lastCloseText;
	/**
	 * Stays 0 unless the lastclose argument is non-zero; at 0, onQuoteReceived leaves up/down and
	 * percent as the event carries them.
	 */
	private float lastClose = 0f;
	private String flag;
	private View rootView;
	
	OnUDPListener listener;
	private PriceFormatter calculator = new PriceFormatter();
	private PriceEvent latestQuote;
	/**
	 * Null until showPlaceholder runs, and onQuoteReceived drops events until then.
	 */
	private List<PriceEvent> quotes;
	private String exchange;
	private QuoteUpdater updater;
	/**
	 * Built with Handler's no-argument constructor, so it posts to the looper of the thread that
	 * constructs the fragment.
	 */
	final Handler handler = new DetailHandler(this);
	
	LayoutInflater inflater;
	
	TickAdapter adapter;
	
	private ListView listView;
	
	/**
	 * One map per tick, newest first, rebuilt whole on each accepted event and read directly by
	 * TickAdapter.
	 */
	List<Map<String, Object>> rows ;
	
	public void sendMessage(int what) {
		handler.sendEmptyMessage(what);
	}
	
	/**
	 * Called on a worker thread by DetailLoadTask; replaces quotes with one placeholder whose time
	 * "0" later shows as an empty time cell.
	 */
	synchronized void showPlaceholder(String code) {
		quotes = new ArrayList<PriceEvent>();
		PriceEvent placeholder = new PriceEvent();
		placeholder.setLastClose(String.valueOf(lastClose));
		placeholder.setTime("0");
		placeholder.setUpDown("0");
		quotes.add(placeholder);
	}
	
	private void startLoad(String code) {
		DetailLoadTask task = new DetailLoadTask(this);
		// 多线程多任务并行执行
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, code, null, null);
		} else {
			task.execute(code, null, null);
		}
	}
	
	public void onQuoteReceived(PriceEvent event) {
		latestQuote = event;				
		// decimalMode "0" to "4" picks that many decimals; null or any other value keeps four.
		DecimalFormat df = DecimalFormats.decimals4;
		 // 对小数后几位进行处理
		if (decimalMode!=null) {
			if("0".equals(decimalMode)) {
				df = DecimalFormats.decimals0;
			} else if("1".equals(decimalMode)) {
				df = DecimalFormats.decimals1;
			} else if("2".equals(decimalMode)) {
				df = DecimalFormats.decimals2;
			} else if("3".equals(decimalMode)) {
				df = DecimalFormats.decimals3;
			} else if("4".equals(decimalMode)) {
				df = DecimalFormats.decimals4;
			}			
		}
		// Only events with no code or with this fragment's code go on.
		if (latestQuote==null || latestQuote.getCode()==null
				|| (latestQuote.getCode()!=null && code.equals(latestQuote.getCode()))) {
			if (quotes==null)
				return ;
			// e.g. lastClose 100 and price 102.5 give upDown 2.5 and percent 2.5, stored on the
			// event as strings.
			if (lastClose!=0) {
				float p = calculator.parsePrice(latestQuote.getPrice());
				float upDown = p - lastClose;
				float percent = upDown / lastClose * 100f;
				latestQuote.setUpDown(""+upDown);
				latestQuote.setPercent(""+percent);
				latestQuote.setLastClose(String.valueOf(lastClose));
			}
			
			if (quotes!=null && latestQuote!=null) {
				// A tick is prepended only when its time differs from the newest entry's, so the
				// same time is not listed twice.
				if(quotes.size()>0 && !quotes.get(0).getTime().equals(latestQuote.getTime())) {
					quotes.add(0, latestQuote);
				}
			}
			rows = new  ArrayList<Map<String, Object>>();
			for (int i = 0; i < quotes.size(); i++) {
				Map<String, Object> map = new HashMap<String, Object>();
				PriceEvent q = quotes.get(i);
				if (q.getPrice()!=null) {
					// Double.parseDouble throws on a non-numeric price.
					map.put("fprice", df.format(Double.parseDouble(q.getPrice())));
				} else {
					map.put("fprice", "");
				}
				if(!"0".equals(q.getTime())) {
					map.put("time", calculator.formatTime(q.getTime()));
				} else
				{
					map.put("time", "");
				}
				if (q.getVolume()!=null) {
					map.put("fvolume", q.getVolume());
				} else {
					map.put("fvolume", "");
				}
				map.put("UpDown", q.getUpDown());
				rows.add(map);
			}
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			listener = (OnUDPListener)activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement OnUDPListener");
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
		Bundle savedInstanceState) {
		
		getActivity().getWindow().setFormat(PixelFormat.TRANSLUCENT);         
		// Arguments are read and loading starts only on the first call; lastclose must parse as a
		// float, or Float.parseFloat throws.
		if (rootView == null) {  
			rootView = inflater.inflate(R.layout.quote_detail_fragment, container, false);
			flag = getArguments().getString("flag");
			code = getArguments().getString("code");
			exchange = getArguments().getString("ex");
			name = getArguments().getString("name");
			decimalMode = getArguments().getString("decimal");
			lastCloseText = getArguments().getString("lastclose");
			lastClose = Float.parseFloat(lastCloseText);
			selectedText = getArguments().getString("selected");
			this.inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			listView = (ListView) rootView
					.findViewById(R.id.quotedetail_list);
			adapter = new TickAdapter(this);
			listView.setAdapter(adapter);
			startLoad(code);
		}
		
		// A reused rootView can still belong to its old container, and a view may have only one
		// parent, so it is detached first.
		ViewGroup parent = (ViewGroup) rootView.getParent();  
        if (parent != null) {  
            parent.removeView(rootView);  
        } 
		return rootView;
	}
	
	@Override
	public void onPause() {
		super.onPause();
		updater.stop();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		updater = new QuoteUpdater(code, listener, calculator, handler);
		StatsHelper.record(flag);
		updater.start();
	}

}
