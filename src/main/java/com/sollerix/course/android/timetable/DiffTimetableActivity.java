/*
 * Screen comparing incoming timetables with stored ones. onCreate unpacks the timetables from the
 * intent, loads the stored timetables for the school id in preferences, and shows the first pair;
 * showTimetable switches pairs, updating the compared periods, the position text and the name
 * labels. The list has a header with the names and the count, DiffTimetableAdapter is built from
 * this activity, and navigation, back and save clicks go to separate listener classes. Theming
 * runs through applyTheme when super.onCreate is called at the end of onCreate.
 */
package com.sollerix.course.android.timetable;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.analytics.sdk.AnalyticsAgent;
import com.sollerix.course.android.R;
import com.sollerix.course.android.database.DatabaseOperator;
import com.sollerix.course.android.entity.ClassPeriod;
import com.sollerix.course.android.entity.Timetable;
import com.sollerix.course.android.util.HintDialog;
import com.sollerix.course.android.preference.PreferenceReader;
import com.sollerix.course.android.theme.ThemeBaseActivity;
import com.sollerix.course.android.theme.ThemeManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through new timetables passed in the intent. Each one is shown beside the stored timetable
 * with the same server id and marked changed or unchanged.
 */
public class DiffTimetableActivity extends ThemeBaseActivity {

    final String tag = "DiffTimetableActivity";
    /**
     * Position in timetableList of the pair on screen.
     */
    int currentIndex;
    /**
     * Incoming timetables from the intent, in bundle order.
     */
    private List timetableList;
    private TextView titleText;
    private TextView countText;
    private ImageView backButton;
    private TextView currentLabel;
    private TextView newLabel;
    private RelativeLayout currentCard;
    /**
     * Stored timetables of the current school, searched by server id.
     */
    List timetables;
    private TextView hintLabel;
    private RelativeLayout rootLayout;
    private RelativeLayout headerBackground;
    private RelativeLayout listHeader;
    private RelativeLayout countBackground;
    private ImageView nextButton;
    private ImageView prevButton;
    int timetableCount;
    private ListView listView;
    Timetable newTimetable;
    private Timetable currentTimetable;
    DiffTimetableAdapter adapter;
    /**
     * Periods of the stored and incoming timetables on screen; an empty list stands for no stored
     * match. Both are replaced on each showTimetable.
     */
    List currentPeriods;
    List diffPeriods;
    private ThemeManager themeManager;
    RelativeLayout saveBar;
    RelativeLayout bottomPanel;
    ImageView bottomIcon;
    TextView bottomText;

    /**
     * Timetables are matched only by equal getServerId. With no match, currentTimetable is null
     * and its name is shown as "空".
     */
    final void showTimetable(int index) {
        // index must be within 0 to timetableList.size() - 1, or get throws.
        newTimetable = (Timetable) timetableList.get(index);
        List list = timetables;
        long serverId = newTimetable.getServerId();
        Object oldTimetable = null;
        // The first stored timetable with an equal server id wins; later duplicates are ignored.
        for(int i = 0; i < list.size(); i++){
            if (((Timetable) list.get(i)).getServerId() == serverId) {
                oldTimetable = list.get(i);
                break;
            }
        }
        currentTimetable = (Timetable) oldTimetable;
        // getPeriods on a null currentTimetable throws; catching it leaves currentPeriods empty.
        try{
            currentPeriods = currentTimetable.getPeriods();
        } catch (Exception e) {
            currentPeriods = new ArrayList();
        }
        diffPeriods = this.newTimetable.getPeriods();
        // Views may still be null: onCreate calls this before finding them, and sets the same
        // texts itself afterwards.
        if (countText != null) {
            // For index 1 of 3 timetables this gives "2 / 3", followed by the unchanged or changed
            // suffix.
            String count = index + 1 + " / " + timetableList.size();
            if (isUnchanged(this.newTimetable, currentTimetable))
                count = count + "[无变化]";
            else
                count = count + "[有变化]";
            countText.setText(count);
        }
        // Setting the adapter again makes the list rebuild from the new periods; on the first call
        // the adapter is still null.
        if (listView != null && adapter != null)
            listView.setAdapter(adapter);
        if (currentLabel != null && newLabel != null) {
            String current_name;
            if (currentTimetable == null)
                current_name = "空";
            else
                current_name = currentTimetable.getName();
            currentLabel.setText("[现]" + current_name);
            newLabel.setText("[新]" + this.newTimetable.getName());
        }
    }


    /**
     * Unchanged only if both exist, the names are equal, and the periods match pairwise in list
     * order on start time, end time and index; the same periods in another order count as changed,
     * and a missing stored timetable always counts as changed.
     */
    private static boolean isUnchanged(Timetable timetable1, Timetable timetable2) {
        if(timetable1 == null || timetable2 == null)
            return false;

        if(!(timetable1.getName().equals(timetable2.getName())))
            return false;

        List classperiodList1 = timetable1.getPeriods();
        List classperiodList2 = timetable2.getPeriods();

        if(classperiodList1.size() != classperiodList2.size())
            return false;

        for(int i = 0; i < classperiodList1.size(); i++) {
            ClassPeriod classPeriod1 = (ClassPeriod) classperiodList1.get(i);
            ClassPeriod classPeriod2 = (ClassPeriod) classperiodList2.get(i);
            if(!classPeriod1.getStartTime().equals(classPeriod2.getStartTime()) ||
                    !classPeriod1.getEndTime().equals(classPeriod2.getEndTime()) ||
                    classPeriod1.getIndex()!=classPeriod2.getIndex())
                return false;
        }

        return true;
    }

    /**
     * Reads every view field, so it may only run after onCreate has found them all;
     * ThemeBaseActivity.onCreate triggers it, which is why super.onCreate comes last. Colours go
     * through resolveColorStateList and backgrounds and icons through resolveDrawable, so the
     * active skin supplies them when it has a match.
     */
    @Override
    protected final void applyTheme() {
        rootLayout.setBackgroundDrawable(themeManager.resolveDrawable(R.color.background));
        headerBackground.setBackgroundDrawable(themeManager.resolveDrawable(R.drawable.background_title));
        titleText.setTextColor(themeManager.resolveColorStateList(R.color.common_title_text));
        currentCard.setBackgroundDrawable(themeManager.resolveDrawable(R.drawable.background_layout_input_whole_default));
        currentLabel.setTextColor(themeManager.resolveColorStateList(R.color.common_normal_text));
        newLabel.setTextColor(themeManager.resolveColorStateList(R.color.common_normal_text));
        hintLabel.setTextColor(themeManager.resolveColorStateList(R.color.common_normal_text));
        saveBar.setBackgroundDrawable(themeManager.resolveDrawable(R.drawable.background_footer));
        bottomPanel.setBackgroundDrawable(themeManager.resolveDrawable(R.drawable.textview_button_footer_bg_selector));
        bottomText.setTextColor(themeManager.resolveColorStateList(R.color.common_title_text));
        bottomIcon.setImageDrawable(themeManager.resolveDrawable(R.drawable.button_download));
        backButton.setImageDrawable(themeManager.resolveDrawable(R.drawable.button_back));
        backButton.setBackgroundDrawable(themeManager.resolveDrawable(R.drawable.imageview_button_bg_selector));
        countBackground.setBackgroundDrawable(themeManager.resolveDrawable(R.drawable.background_layout_input_whole_default));
        countText.setTextColor(themeManager.resolveColorStateList(R.color.common_normal_text));
        nextButton.setImageDrawable(themeManager.resolveDrawable(R.drawable.button_right_selector));
        prevButton.setImageDrawable(themeManager.resolveDrawable(R.drawable.button_left_selector));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.layout_timetableview_diff);
        currentIndex = 0;
        // The intent must carry a "newTimetables" bundle holding "size" and the entries
        // "timetable0" up to size minus one; at least one is needed, since showTimetable(0) reads
        // element 0.
        Bundle extras = getIntent().getBundleExtra("newTimetables");

        timetableList = new ArrayList();
        timetableCount = extras.getInt("size");
        for (int i = 0; i < timetableCount; i++)
            timetableList.add((Timetable) extras.getSerializable("timetable" + i));

        // Only timetables of the school id stored in preferences are compared.
        timetables = new DatabaseOperator(this).listSchoolTimetablesBySchool(PreferenceReader.getSchoolId(this));
        // Runs before any view or the adapter exists, so it only fills the timetable and period
        // fields.
        showTimetable(currentIndex);
        adapter = new DiffTimetableAdapter(this, this);

        themeManager = ThemeManager.getInstance(this);
        rootLayout = (RelativeLayout) findViewById(R.id.root_background);
        headerBackground = (RelativeLayout) findViewById(R.id.title_layout);
        titleText = (TextView) findViewById(R.id.title_text);

        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated without a parent and added as a list header, so the names and count scroll with
        // the periods.
        listHeader = (RelativeLayout) inflater.inflate(R.layout.layout_timetableview_diff_name, null);
        currentCard = (RelativeLayout) listHeader.findViewById(R.id.item_root_bg);
        currentLabel = (TextView) listHeader.findViewById(R.id.textView_Old_Name);
        newLabel = (TextView) listHeader.findViewById(R.id.textView_New_Name);
        hintLabel = (TextView) listHeader.findViewById(R.id.textView_compare);

        // Repeats showTimetable's labels, which that first call skipped because the views were
        // null then.
        String currentTimetableName = currentTimetable == null ? "空" : currentTimetable.getName();
        String newTimetableName = newTimetable.getName();
        currentLabel.setText("[现]" + currentTimetableName);
        newLabel.setText("[新]" + newTimetableName);

        listView = (ListView) findViewById(R.id.list);
        // The header is added before setAdapter, which older Android versions require for list
        // headers.
        listView.addHeaderView(listHeader);
        listView.setAdapter(adapter);
        listView.setDividerHeight(0);

        countBackground = (RelativeLayout) listHeader.findViewById(R.id.update_layout);
        countText = (TextView) listHeader.findViewById(R.id.textView_total);

        // Literal 1 because currentIndex is 0 here.
        String text = 1 + " / " + timetableList.size();
        if (isUnchanged(newTimetable, currentTimetable))
            text = text + "[无变化]";
        else
            text = text + "[有变化]";
        countText.setText(text);

        nextButton = (ImageView) findViewById(R.id.imageView_next);
        nextButton.setOnClickListener(new NextTimetableClickListener(this));
        prevButton = (ImageView) findViewById(R.id.imageView_previous);
        prevButton.setOnClickListener(new PrevTimetableClickListener(this));
        // With a single timetable there is nowhere to page, so both arrows are hidden.
        if (timetableList.size() == 1) {
            nextButton.setVisibility(View.GONE);
            prevButton.setVisibility(View.GONE);
        }
        backButton = (ImageView) findViewById(R.id.back);
        backButton.setOnClickListener(new BackClickListener(this));

        saveBar = (RelativeLayout) findViewById(R.id.relativeLayout_timeTable_save_layout);
        bottomPanel = (RelativeLayout) findViewById(R.id.relativeLayout_timeTable_save_activity_layout);
        bottomText = (TextView) findViewById(R.id.textView_timeTable_save_activity_text);
        bottomIcon = (ImageView) findViewById(R.id.imageView_timeTable_save_activity_img);
        bottomPanel.setOnClickListener(new SaveDiffClickListener(this));
        HintDialog.showHint(this, "TIMETABLE_HINT");
        // Must stay last: it registers the theme observer and runs applyTheme, which needs every
        // view found above.
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Reported to the analytics agent, paired with the call in onResume.
        AnalyticsAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsAgent.onResume(this);
    }

}
