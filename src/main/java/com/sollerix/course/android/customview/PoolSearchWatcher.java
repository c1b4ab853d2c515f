package com.sollerix.course.android.customview;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Filterable;

/**
 * Filters the pool list by the typed text after each edit of the search bar.
 */
final class PoolSearchWatcher implements TextWatcher {
	final Filterable adapter;

	PoolSearchWatcher(Filterable adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void afterTextChanged(Editable s) {
		// Filter matches on a worker thread and publishes on the main thread; empty text is passed
		// on as well.
		this.adapter.getFilter().filter(s);
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
