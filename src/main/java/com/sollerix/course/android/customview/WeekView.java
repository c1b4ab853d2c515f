/*
 * Draws a weekly timetable view: a left column of period numbers, seven day columns and rowCount
 * period rows below a header strip, with a scrollable grid and one highlighted cell. setCourses
 * places each schedule instance by its single weekday and period into a grid of index lists and
 * builds two display lines per course; drawGrid reads that shared state and getCell lets callers
 * look up the courses in a cell. Sizes are dp times screen density and must be set through the
 * setters and reset methods before drawing. Scrolling is a base fixed by commitScroll plus a delta
 * passed to scrollBy.
 */
package com.sollerix.course.android.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import com.sollerix.course.android.R;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class WeekView extends View {

	Paint					paint;
	DisplayMetrics			metrics;
	float					paddingLeft;
	float					paddingRight;
	float					columnWidth;
	float					rowHeight;
	float					headerHeight;
	float					timeColumnWidth;
	float					viewWidth;
	float					viewHeight;
	final int				maxCourses			= 50;
	float					headerTextOffset	= 4;
	float					labelOffset			= 4;
	final float				minHeight			= 50;
	/**
	 * Index of the grid line drawn in the noon colour; -1 matches no line since indexes start at
	 * 0.
	 */
	int						noonDivider			= -1;
	int						nightDivider		= -1;
	/**
	 * Whole pixels added to every y below the header; negative moves the grid up.
	 */
	int						scrollOffset		= 0;
	int						scrollBase			= 0;
	/**
	 * 1-based day column and period row of the highlighted cell; 0 in either means no highlight.
	 */
	int						selectedColumn		= 0;
	int						selectedRow			= 0;
	Context					context;
	final int				rowCount;
	final int				columnCount;
	private List			headers;
	/**
	 * courses holds ScheduleInstance objects, each placed by its single day and period.
	 */
	private List<com.sollerix.course.android.entity.ScheduleInstance>			courses;
	private List<String[]>	labels;
	// cells[column][row] holds indexes into courses
	private List<List<ArrayList<Integer>>>			cells;

	int						gridColor;
	int						borderColor;
	int						nightDividerColor;
	int						unusedColor;
	int						noonDividerColor;
	int						unusedNoonColor;
	int						textColor;
	int						selectedColor;
	/**
	 * Content height as of initDimensions; getMaxScroll reads it.
	 */
	float					actualHeight;

	/**
	 * Only sizes from the screen and loads colours; cells stays empty, so getCell returns null and
	 * no course text is drawn until setCourses.
	 */
	public WeekView(Context context, int rowCount) {
		super(context);
		this.context = context;
		this.rowCount = rowCount;
		this.columnCount = 7;
		initDimensions();
		this.cells = new ArrayList<List<ArrayList<Integer>>>(columnCount);
		gridColor = this.context.getResources().getColor(R.color.calendar_line);
		borderColor = this.context.getResources().getColor(R.color.calendar_line);
		nightDividerColor = this.context.getResources().getColor(R.color.calendar_line_divider_night);
		unusedColor = this.context.getResources().getColor(R.color.calendar_line_divider_night);
		noonDividerColor = this.context.getResources().getColor(R.color.calendar_line_divider_noon);
		unusedNoonColor = this.context.getResources().getColor(R.color.calendar_line_divider_noon);
		textColor = this.context.getResources().getColor(R.color.common_normal_text);
		selectedColor  = this.context.getResources().getColor(R.color.calendar_pressed);
	}

	/**
	 * Drawn after the grid so its white fill hides rows scrolled beneath it; header i is centred
	 * at (i + 0.5) * columnWidth and headers needs columnCount + 1 entries.
	 */
	private final void drawHeader(Canvas canvas) {
		paint = new Paint();
		paint.setColor(Color.WHITE);
		canvas.drawRect(0, 0, viewWidth, headerHeight, paint);
		paint.setColor(gridColor);
		canvas.drawLine(0, headerHeight, viewWidth, headerHeight, paint);
		for(int i = 0; i < columnCount; i++){
			canvas.drawLine(timeColumnWidth + i * columnWidth - 1, 0, timeColumnWidth + i * columnWidth - 1, headerHeight, paint);
		}
		if(metrics.widthPixels >= 480){
			paint.setAlpha(50);
			canvas.drawLine(0, headerHeight + 1, viewWidth, headerHeight + 1, paint);
			for (int i = 0; i < columnCount; i++) {
				canvas.drawLine(timeColumnWidth + i * columnWidth, 0, timeColumnWidth + i * columnWidth, headerHeight, paint);
			}
		}
		
		paint.setColor(textColor);
		paint.setFlags(Paint.ANTI_ALIAS_FLAG);
		paint.setTextSize(12 * metrics.density);
		paint.setTextAlign(Paint.Align.CENTER);
		for(int i = 0; i < columnCount + 1; i++){
			canvas.drawText(((String) headers.get(i)), (float) ((i + 0.5) * columnWidth - 1), (float) (headerHeight * 0.5 + headerTextOffset), paint);
		}
	}
	
	/**
	 * Draws in order so later items sit on top: horizontal lines, vertical lines, selection fill,
	 * course labels, then period numbers; every y includes scrollOffset.
	 */
	private final void drawGrid(Canvas canvas) {
		paint = new Paint();
		// Line i is the bottom of row i, so a divider index k recolours the line between rows k
		// and k + 1.
		for(int i = 0; i <= rowCount; i++){
			if(i == noonDivider)
				paint.setColor(noonDividerColor);
			else if (i == nightDivider) {
					paint.setColor(nightDividerColor);
				} else {
					paint.setColor(gridColor);
				}
			canvas.drawLine(0, headerHeight + i * rowHeight + scrollOffset - 1, viewWidth, headerHeight + i * rowHeight + scrollOffset - 1, paint);
		}
		if(metrics.widthPixels >= 480){
			for(int i = 0; i <= rowCount; i++){
				if(i == noonDivider)
					paint.setColor(noonDividerColor);
				else if (i == nightDivider) {
					paint.setColor(nightDividerColor);
				}else {
					paint.setColor(gridColor);
				}
				paint.setAlpha(50);
				canvas.drawLine(0, headerHeight + i * rowHeight + scrollOffset, viewWidth, headerHeight + i * rowHeight + scrollOffset, paint);
			}
		}
		paint.setColor(gridColor);
		for(int i = 0; i< columnCount; i++){
			canvas.drawLine(timeColumnWidth + i * columnWidth - 1, headerHeight + scrollOffset, timeColumnWidth + i * columnWidth - 1,
					headerHeight + rowCount * rowHeight + scrollOffset, paint);
		}
		if(metrics.widthPixels >= 480){
			paint.setAlpha(50);
			for(int i = 0; i < columnCount; i++){
				canvas.drawLine(timeColumnWidth + i * columnWidth, headerHeight + scrollOffset, timeColumnWidth + i * columnWidth,
						headerHeight + rowCount * rowHeight + scrollOffset, paint);
			}
		}

		paint.setColor(selectedColor);
		// Column c spans timeColumnWidth + (c - 1) * columnWidth to timeColumnWidth + c *
		// columnWidth and row r likewise from the header; the bottom stops 1 px short to keep the
		// grid line visible.
		if(!(selectedColumn <= 0 || selectedColumn > columnCount || selectedRow <= 0 || selectedRow > rowCount)){
			canvas.drawRect(new RectF(timeColumnWidth + (selectedColumn - 1) * columnWidth,
					headerHeight + (selectedRow - 1) * rowHeight + scrollOffset,
					timeColumnWidth + selectedColumn * columnWidth,
					headerHeight + selectedRow * rowHeight + scrollOffset - 1), paint);
		}
		paint.setColor(textColor);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(12 * metrics.density);
		paint.setFlags(Paint.ANTI_ALIAS_FLAG);
		// Slots are never null once setCourses has filled them with empty lists; only the first
		// course of a non-empty slot is drawn, and the text settings above hold for the whole
		// loop.
		for(int j, i = 0; i < cells.size();++i)
			for(j = 0; j < cells.get(i).size(); ++j){
				if (cells.get(i).get(j).size() != 0) {
					int courseIndex = cells.get(i).get(j).get(0);
					if (i == selectedColumn && j == selectedRow) {
						paint.setColor(Color.WHITE);
					}
					if(labels.get(courseIndex)[1].length() == 0){
						canvas.drawText(labels.get(courseIndex)[0],
								(float)(timeColumnWidth + (i - 0.5) * columnWidth),
								(float)(headerHeight + (j - 0.4) * rowHeight + scrollOffset),
								paint);
					}else{
						canvas.drawText(labels.get(courseIndex)[0],
								(float)(timeColumnWidth + (i - 0.5) * columnWidth),
								(float)(headerHeight + (j - 0.6) * rowHeight + scrollOffset),
								paint);
						canvas.drawText(labels.get(courseIndex)[1],
								(float)(timeColumnWidth + (i - 0.5) * columnWidth),
								(float)(headerHeight + (j - 0.6) * rowHeight + 14 * metrics.density + scrollOffset),
								paint);
					}
					if (i == selectedColumn && j == selectedRow) {
						paint.setColor(textColor);
					}
				}
			}

		paint.setTextSize(14 * metrics.density);
		paint.setFlags(Paint.ANTI_ALIAS_FLAG);
		// Period numbers 1 to rowCount are centred in the time column, shifted down by labelOffset
		// from the row middle.
		for(int i = 1; i <= rowCount; i++){
			canvas.drawText(Integer.toString(i), timeColumnWidth / 2, (float)(headerHeight + (i - 0.5) * rowHeight + scrollOffset + labelOffset), paint);
		}
		
	}

	// splits each course name into two display lines
	private void buildLabels() {
		// Runs from setCourses so labels.get(k) holds the two lines for courses.get(k).
		if (courses != null) {
			labels = new ArrayList<String[]>();

			for (int i = 0; i < courses.size(); i++) {
				// extract string
				String name = courses.get(i).getCourseName();
				String firstLine = new String();
				String secondLine = new String();

				// Any CJK unified ideograph in the name selects the width-budget split; other
				// names are split by length below.
				Pattern pattern = Pattern.compile("[\\u4E00-\\u9FA5]+");
				Matcher matcher = pattern.matcher(name);

				if (matcher.find()) {
					int secondLineWidth = 0;
					int firstLineWidth = 0;
					// CJK characters cost 1 unit and others 2. For two Latin letters then five CJK
					// characters, the first line takes the letters and two CJK characters (width
					// 2, 4, 5, 6) and the second line takes the other three.
					for (int j = 0; j < name.length(); j++) {
						matcher = pattern.matcher(name.substring(j, j + 1));
						if (matcher.find()) {
							if (firstLineWidth <= 5) {
								firstLine += matcher.group(0);
								firstLineWidth++;
							} else if (secondLineWidth <= 5) {
								secondLine += matcher.group(0);
								secondLineWidth++;
							}
						} else {
							if (firstLineWidth <= 4) {
								firstLine += name.substring(j, j + 1);
								firstLineWidth += 2;
							} else if (secondLineWidth <= 5) {
								secondLine += name.substring(j, j + 1);
								secondLineWidth += 2;
							}
						}
					}
					labels.add(new String[2]);
					labels.get(i)[0] = firstLine;
					labels.get(i)[1] = secondLine;
					continue;
				}

				// Length split, e.g. History gives His and tor, Latin gives Lat and in, and an
				// empty name leaves both lines empty.
				if (name.length() > 0 && name.length() <= 3) {
					firstLine = name;
				} else if (name.length() == 4) {
					firstLine = name.substring(0, 2);
					secondLine = name.substring(2, 4);
				} else if (name.length() == 5) {
					firstLine = name.substring(0, 3);
					secondLine = name.substring(3, 5);
				} else if (name.length() >= 6) {
					firstLine = name.substring(0, 3);
					secondLine = name.substring(3, 6);
				}
				labels.add(new String[2]);
				labels.get(i)[0] = firstLine;
				labels.get(i)[1] = secondLine;
			}
		}
	}

	/**
	 * Fixes the current offset as the base for the next scrollBy.
	 */
	public final void commitScroll() {
		scrollBase = scrollOffset;
		super.invalidate();
	}

	public final void setColumnWidth(float columnWidth) {
		this.columnWidth = columnWidth * metrics.density;
	}

	public final void scrollBy(int del) {
		// del is the total drag since commitScroll, e.g. base -40 and del 15 give -25; the value
		// is not clamped, and getMaxScroll gives the lower bound.
		scrollOffset = (int) Math.floor(scrollBase + del);
		super.invalidate();
	}

	/**
	 * Does not redraw; the highlight shows on the next invalidate.
	 */
	public final void setSelection(int col, int row) {
		this.selectedColumn = col;
		this.selectedRow = row;
	}
	
	public final void setCourses(List pCourses) {
		this.courses = pCourses;
		// Fills every slot of a (columnCount + 1) by (rowCount + 1) grid with an empty list so
		// drawGrid never meets null; nothing is redrawn here, so callers invalidate afterwards.
		cells = new ArrayList<List<ArrayList<Integer>>>(columnCount + 1);
		for(int i = 0; i < columnCount + 1; i++){
			ArrayList column = new ArrayList(rowCount + 1);
			for(int j = 0; j < rowCount + 1; j++){
				column.add(j, new ArrayList<Integer>());
			}
			cells.add(i, column);
		}
		for(int i = 0; i < courses.size(); i++){
			int weekday = courses.get(i).getWeekday();
			int classSeq = courses.get(i).getClassSeq();
			// A weekday above 7 or a period above rowCount is dropped; several courses in one slot
			// stack in list order.
			if(cells.size() > weekday && cells.get(weekday).size() > classSeq)
				cells.get(weekday).get(classSeq).add(i);
		}
		buildLabels();
	}
	
	/**
	 * Returns the slot's own list of course indexes, not a copy, or null when column or row lies
	 * past the grid.
	 */
	public final ArrayList getCell(int column, int row){
		if(cells.size() > column && cells.get(column).size() > row)
			return cells.get(column).get(row);
		else
			return null;
	}
	
	/**
	 * Called from the constructor; subtracts 74 dp from the screen height and sets the header and
	 * label offsets to 4 dp directly.
	 */
	public final void initDimensions() {
		this.metrics = new DisplayMetrics();
		this.metrics = this.context.getApplicationContext().getResources().getDisplayMetrics();
		this.viewWidth = metrics.widthPixels;
		this.viewHeight = metrics.heightPixels - 74 * metrics.density;
		// rowHeight and headerHeight are still 0 when the constructor reaches this, and the reset
		// methods do not update it.
		this.actualHeight = rowHeight * rowCount + headerHeight;
		this.paddingLeft = this.paddingLeft * this.metrics.density;
		this.headerTextOffset = 4 * this.metrics.density;
		this.paddingRight = this.paddingRight * this.metrics.density;
		this.labelOffset = 4 * this.metrics.density;
		Log.v("CustomView.WeekView", "mViewHeight = " + this.viewHeight + " | mViewActualHeight = " + this.actualHeight);
	}

	public final void setTimeColumnWidth(float timeColumnWidth) {
		this.timeColumnWidth = timeColumnWidth * metrics.density;
	}
	
	public final void setNoonDivider(int noonDivider){
		this.noonDivider = noonDivider;
		Log.v("CustomView.WeekView", "Set noon divider = " + this.noonDivider);
	}
	
	public final void setHeaders(List headers) {
		this.headers = headers;
	}

	public final float getColumnWidth() {
		return columnWidth;
	}

	public final void setScrollOffset(float offset) {
		// Truncates toward zero, e.g. -12.7 becomes -12.
		this.scrollOffset = (int) offset;
	}

	public final void setNightDivider(int divider) {
		this.nightDivider = divider;
		Log.v("CustomView.WeekView", "Set night divider = " + this.nightDivider);
	}
	
	public final float getRowHeight(){ return this.rowHeight;}
	
	/**
	 * 36 dp per period row; rowHeight is 0 until this runs.
	 */
	public final void resetRowHeight(){ this.rowHeight = 36 * metrics.density; }
	
	public final float getHeaderHeight(){ return this.headerHeight;}
	/**
	 * 26 dp header strip; headerHeight is 0 until this runs.
	 */
	public final void resetHeaderHeight(){ this.headerHeight = 26 * this.metrics.density; }
	
	/**
	 * Also the x where day column 1 starts.
	 */
	public final float getTimeColumnWidth(){ return this.timeColumnWidth;}
	
	public final float getScrollOffset(){ return this.scrollOffset;}
	
	@Override
	public final void invalidate() {
		super.invalidate();
	}
	
	public final float getMaxScroll() {
		// Lowest scroll offset: 0 when viewHeight exceeds actualHeight, otherwise their
		// difference, e.g. 1200 - 1500 = -300.
		return this.viewHeight > this.actualHeight ? 0 : this.viewHeight - this.actualHeight;
	}

	@Override
	public final void onDraw(Canvas canvas) {
		// White fill covers the whole view before the grid and header are drawn over it.
		paint = new Paint();
		paint.setColor(Color.WHITE);
		canvas.drawRect(0, 0, viewWidth, viewHeight, paint);

		drawGrid(canvas);
		drawHeader(canvas);
		super.onDraw(canvas);
	}

	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Ignores the parent's measure specs and takes the screen-derived size from
		// initDimensions.
		setMeasuredDimension((int) this.viewWidth, (int) this.viewHeight);
	}

}
