/*
 * Fragment whose view is only the inflated empty_fragment layout.
 */
package com.allatia.finance.pricelist.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.allatia.finance.R;

public class EmptyFragment extends Fragment {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Passing false leaves attaching the view to the fragment manager.
		return inflater.inflate(R.layout.empty_fragment,container, false);
	}
}
