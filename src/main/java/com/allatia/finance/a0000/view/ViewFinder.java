/*
 * Caches the views it finds in a SparseArray kept as the row's tag, so a later call for the same
 * id returns the cached view.
 */
package com.allatia.finance.a0000.view;

import android.util.SparseArray;
import android.view.View;

/**
 * Finds a view inside a list row, keeping what it found in the row's tag so that a recycled row is
 * not searched again.
 */
public class ViewFinder {

    @SuppressWarnings("unchecked")
    public static View find(View row, int id) {
        // This needs the row's tag to itself; any other object stored there makes this cast fail.
        SparseArray<View> found = (SparseArray<View>) row.getTag();
        if (found == null) {
            found = new SparseArray<View>();
            row.setTag(found);
        }
        View child = found.get(id);
        if (child == null) {
            child = row.findViewById(id);
            // A view that is not found is not cached, so it is searched for again on the next
            // call.
            if (child != null) {
                found.put(id, child);
            }
        }
        return child;
    }
}
