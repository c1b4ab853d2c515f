package com.sollerix.course.android.timetable;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.analytics.sdk.AnalyticsAgent;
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
 * with the same update time and marked changed or unchanged.
 */
public class DiffTimetableActivity extends ThemeBaseActivity {

    final String tag = "DiffTimetableActivity";
    int currentIndex;
    private List timetableList;
    private TextView titleText;
    private TextView countText;
    private ImageView statusIcon;
    private TextView currentLabel;
    private TextView newLabel;
    private RelativeLayout currentCard;
    List timetables;
    private TextView hintLabel;
    private RelativeLayout headerLayout;
    private RelativeLayout headerBackground;
    private RelativeLayout listHeader;
    private RelativeLayout countBackground;
    private ImageView prevButton;
    private ImageView nextButton;
    int timetableCount;
    private ListView listView;
    Timetable newTimetable;
    private Timetable currentTimetable;
    DiffTimetableAdapter adapter;
    List currentPeriods;
    List diffPeriods;
    private ThemeManager themeManager;
    RelativeLayout topPanel;
    RelativeLayout bottomPanel;
    ImageView bottomIcon;
    TextView bottomText;

    /**
     * Timetables are matched only by equal getUpdateTime. With no match, currentTimetable is null
     * and its name is shown as "空".
     */
    final void showTimetable(int index) {
        newTimetable = (Timetable) timetableList.get(index);
        Timetable newTimetable = this.newTimetable;
        List list = timetables;
        long time = newTimetable.getUpdateTime();
        Object oldTimetable = null;
        for(int i = 0; i < list.size(); i++){
            if (((Timetable) list.get(i)).getUpdateTime() == time) {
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
        if (countText != null) {
            // The index is zero-based but the display is one-based, e.g. index 0 of 3 timetables
            // shows "1 / 3".
            String count = index + 1 + " / " + timetableList.size();
            if (isUnchanged(this.newTimetable, currentTimetable))
                count = count + "[无变化]";
            else
                count = count + "[有变化]";
            countText.setText(count);
        }
        // These null checks let this method run from onCreate before any views or the adapter
        // exist.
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
     * Unchanged means the same name and the same number of periods, pairwise equal in start time,
     * end time and index, in order. A null on either side counts as changed.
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

    @Override
    protected final void applyTheme() {
        // This runs inside super.onCreate, so every view used here must already be bound by then.
        headerLayout.setBackgroundDrawable(themeManager.getDrawable2(2131165184));
        headerBackground.setBackgroundDrawable(themeManager.getDrawable2(2130837519));
        titleText.setTextColor(themeManager.getColorStateList2(2131165185));
        currentCard.setBackgroundDrawable(themeManager.getDrawable2(2130837515));
        currentLabel.setTextColor(themeManager.getColorStateList2(2131165186));
        newLabel.setTextColor(themeManager.getColorStateList2(2131165186));
        hintLabel.setTextColor(themeManager.getColorStateList2(2131165186));
        topPanel.setBackgroundDrawable(themeManager.getDrawable2(2130837504));
        bottomPanel.setBackgroundDrawable(themeManager.getDrawable2(2130837642));
        bottomText.setTextColor(themeManager.getColorStateList2(2131165185));
        bottomIcon.setImageDrawable(themeManager.getDrawable2(2130837527));
        statusIcon.setImageDrawable(themeManager.getDrawable2(2130837521));
        statusIcon.setBackgroundDrawable(themeManager.getDrawable2(2130837590));
        countBackground.setBackgroundDrawable(themeManager.getDrawable2(2130837515));
        countText.setTextColor(themeManager.getColorStateList2(2131165186));
        prevButton.setImageDrawable(themeManager.getDrawable2(2130837539));
        nextButton.setImageDrawable(themeManager.getDrawable2(2130837532));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(2130903089);
        currentIndex = 0;
        // Expects a "newTimetables" bundle holding "size" and entries "timetable0" up to
        // "timetable{size-1}". size must be at least 1, because showTimetable(0) reads the first
        // entry.
        Bundle extras = getIntent().getBundleExtra("newTimetables");

        timetableList = new ArrayList();
        timetableCount = extras.getInt("size");
        for (int i = 0; i < timetableCount; i++)
            timetableList.add((Timetable) extras.getSerializable("timetable" + i));

        DatabaseOperator dbOperator = new DatabaseOperator(this);
        timetables = dbOperator.listSchoolTimetablesBySchool(PreferenceReader.getSchoolId(this));
        // Views are not bound yet, so this only sets fields. The labels and count text are set by
        // hand below.
        showTimetable(currentIndex);
        adapter = new DiffTimetableAdapter(this, this);

        themeManager = ThemeManager.getInstance(this);
        headerLayout = (RelativeLayout) findViewById(2131427440);
        headerBackground = (RelativeLayout) findViewById(2131427441);
        titleText = (TextView) findViewById(2131427442);

        LayoutInflater inflater = LayoutInflater.from(this);
        listHeader = (RelativeLayout) inflater.inflate(2130903091, null);
        currentCard = (RelativeLayout) listHeader.findViewById(2131427758);
        currentLabel = (TextView) listHeader.findViewById(2131427778);
        newLabel = (TextView) listHeader.findViewById(2131427779);
        hintLabel = (TextView) listHeader.findViewById(2131427766);

        String currentTimetableName = currentTimetable == null ? "空" : currentTimetable.getName();
        String newTimetableName = newTimetable.getName();
        currentLabel.setText("[现]" + currentTimetableName);
        newLabel.setText("[新]" + newTimetableName);

        listView = (ListView) findViewById(2131427444);
        listView.addHeaderView(listHeader);
        listView.setAdapter(adapter);
        listView.setDividerHeight(0);

        countBackground = (RelativeLayout) listHeader.findViewById(2131427774);
        countText = (TextView) listHeader.findViewById(2131427776);

        // Repeats showTimetable's count text for index 0, now that countText exists.
        String text = 1 + " / " + timetableList.size();
        if (isUnchanged(newTimetable, currentTimetable))
            text = text + "[无变化]";
        else
            text = text + "[有变化]";
        countText.setText(text);

        prevButton = (ImageView) findViewById(2131427777);
        prevButton.setOnClickListener(new NextTimetableClickListener(this));
        nextButton = (ImageView) findViewById(2131427775);
        nextButton.setOnClickListener(new PrevTimetableClickListener(this));
        // With a single timetable there is nothing to page through, so both buttons are hidden.
        if (timetableList.size() == 1) {
            prevButton.setVisibility(View.GONE);
            nextButton.setVisibility(View.GONE);
        }
        statusIcon = (ImageView) findViewById(2131427443);
        statusIcon.setOnClickListener(new BackClickListener(this));

        topPanel = (RelativeLayout) findViewById(2131427760);
        bottomPanel = (RelativeLayout) findViewById(2131427762);
        bottomText = (TextView) findViewById(2131427764);
        bottomIcon = (ImageView) findViewById(2131427763);
        bottomPanel.setOnClickListener(new SaveDiffClickListener(this));
        HintDialog.showHint(this, "TIMETABLE_HINT");
        // Called last, because it triggers applyTheme, which needs all of the views above.
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        AnalyticsAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsAgent.onResume(this);
    }

}
