/*
 * Validates the search text and, if any was typed, opens the school list for a result with request
 * code 0, passing the text under "input_school".
 */
package com.sollerix.course.android.account;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.sollerix.course.android.R;

final class SearchSchoolSubmitListener
			implements View.OnClickListener
	{

		SearchSchoolSubmitListener(SearchSchoolActivity activity)
		{
			this.activity = activity;
		}

		@Override
		public void onClick(View view)
		{
			// Empty input only shows a short toast; any non-empty text, even spaces alone, is
			// stored in inputSchool and sent on.
			if (activity.searchInput.getText().length() == 0)
				Toast.makeText(activity, activity.getText(R.string.search_school_empty), Toast.LENGTH_SHORT).show();
			else
			{
				activity.inputSchool = activity.searchInput.getText().toString();
				Intent intent = new Intent(activity, com.sollerix.course.android.account.SchoolListActivity.class);
				intent.putExtra("input_school", activity.inputSchool);
				// The school list answers with code 1 and a "school" extra on a pick, or 0 on
				// back, and that answer comes back to this activity.
				activity.startActivityForResult(intent, 0);
			}
		}

		final SearchSchoolActivity activity;
	}
