package com.sollerix.course.android.customview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Filterable;

import com.sollerix.course.android.R;
import com.sollerix.course.android.theme.ThemeManager;

/**
 * Search bar above the course pool: the title is the field's hint, and what is typed filters the
 * pool list through its adapter.
 */
public final class CoursePoolView {

	private Context context;
	private EditText searchInput;

	public CoursePoolView(Context context) {
		this.context = context;
		this.searchInput = new EditText(context);
		// Keeps Enter from putting line breaks into the filter text.
		this.searchInput.setSingleLine(true);
		// spans the bar it is added to
		this.searchInput.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	public final void setTitle(CharSequence title) {
		// Set as a hint, the title shows only while the field is empty.
		this.searchInput.setHint(title);
	}

	public final View getView() {
		return this.searchInput;
	}

	public final void setAdapter(Filterable adapter) {
		// Each call adds another watcher, so adapters set earlier keep being filtered too.
		this.searchInput.addTextChangedListener(new PoolSearchWatcher(adapter));
	}

	public final void applyTheme() {
		ThemeManager theme = ThemeManager.getInstance(this.context);
		this.searchInput.setBackgroundDrawable(theme.getDrawable(R.drawable.edittext_enable_bg_selector));
		// light text on the dark field, as in the pickers that use this background
		this.searchInput.setTextColor(theme.getColorStateList(R.color.picker_text_color));
		// The hint gets its own colour, so the title reads as a placeholder beside typed text.
		this.searchInput.setHintTextColor(theme.getColorStateList(R.color.picker_list_desc_text_color));
	}
}
