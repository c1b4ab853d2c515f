/*
 * Draws a weekly timetable as a single Android view: a left column of period numbers, seven day
 * columns and rowCount period rows under a header strip. setCourses turns each schedule entity's
 * semicolon-separated weekday and period lists into per-cell lists of course indexes, then builds
 * two display lines per course. onDraw paints the grid, those labels and the header from that
 * shared state. Sizes are dp values times screen density, so setColumnWidth, setTimeColumnWidth,
 * resetRowHeight, resetHeaderHeight and setHeaders must be called before the first draw. Vertical
 * scrolling is a base offset fixed by beginScroll plus a drag delta passed to scrollByOffset.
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

public final class WeekEditView extends View {

	Paint					paint;
	DisplayMetrics			metrics;
	float					paddingLeft;
	float					paddingRight;
	/**
	 * Width of one day column in pixels; it stays 0 until setColumnWidth is called.
	 */
	float					columnWidth;
	/**
	 * Height of one period row in pixels; it stays 0 until resetRowHeight, so every row line is
	 * drawn at the same y before that.
	 */
	float					rowHeight;
	float					headerHeight;
	float					timeColumnWidth;
	float					viewWidth;
	float					viewHeight;
	final int				maxCourses				= 50;
	/**
	 * Given in dp here and converted to pixels by initDimensions, as are the other dp-valued
	 * offsets and text sizes below.
	 */
	float					headerTextOffset		= 4;
	float					labelOffset				= 4;
	float					smallTextSize			= 14;
	float					largeTextSize			= 20;
	/**
	 * Index of the horizontal grid line drawn in the noon colour; -1 matches no line because line
	 * indexes start at 0.
	 */
	int						noonDivider				= -1;
	int						nightDivider			= -1;
	/**
	 * Vertical pixel shift added to every y below the header; a negative value moves the grid up.
	 */
	float					scrollOffset			= 0;
	/**
	 * Offset captured by beginScroll; scrollByOffset adds its drag delta to this, not to the
	 * current offset.
	 */
	float					scrollBase				= 0;
	/**
	 * 1-based day column and period row of the highlighted cell; 0 in either leaves nothing
	 * highlighted.
	 */
	int						selectedColumn			= 0;
	int						selectedRow				= 0;
	Context					context;
	final int				rowCount;
	final int				columnCount;
	private List			headers;
	private List			courses;
	private List<String[]>	labels;
	// cells[column][row] is null or a list of indexes into courses
	private List<List<ArrayList<Integer>>>	cells;
	int						gridColor;
	int						borderColor;
	int						nightDividerColor;
	int						unusedColor;
	int						noonDividerColor;
	int						unusedNoonColor;
	int						textColor;
	int						selectedColor;
	/**
	 * Content height computed once in initDimensions.
	 */
	float					actualHeight;

	/**
	 * The constructor only sizes from the screen and loads colours; cells stays empty, so no
	 * course text is drawn until setCourses.
	 */
	public WeekEditView(Context context, int rowCount) {
		super(context);
		this.context = context;
		this.rowCount = rowCount;
		this.columnCount = 7;
		initDimensions();
		this.cells = new ArrayList(columnCount);
		gridColor = this.context.getResources().getColor(R.color.calendar_line);
		borderColor = this.context.getResources().getColor(R.color.calendar_line);
		nightDividerColor = this.context.getResources().getColor(R.color.calendar_line_divider_night);
		unusedColor = this.context.getResources().getColor(R.color.calendar_line_divider_night);
		noonDividerColor = this.context.getResources().getColor(R.color.calendar_line_divider_noon);
		unusedNoonColor = this.context.getResources().getColor(R.color.calendar_line_divider_noon);
		textColor = this.context.getResources().getColor(R.color.common_normal_text);
		selectedColor = this.context.getResources().getColor(R.color.calendar_pressed);
	}

	// headers.size() = columnCount + 1;
	private final void drawHeader(Canvas canvas) {
		// Paints the top headerHeight pixels white on every frame, hiding grid rows scrolled up
		// beneath it; onDraw calls this after drawGrid for that reason.
		paint = new Paint();
		paint.setColor(Color.WHITE);
		canvas.drawRect(0, 0, viewWidth, headerHeight, paint);
		paint.setColor(gridColor);

		canvas.drawLine(0, headerHeight, viewWidth, headerHeight, paint);
		for (int i = 0; i < columnCount; i++) {
			// Column separators sit 1 px left of each column's start at timeColumnWidth + i *
			// columnWidth.
			canvas.drawLine(timeColumnWidth + i * columnWidth - 1, 0, timeColumnWidth + i * columnWidth - 1, headerHeight, paint);
		}
		// On screens at least 480 px wide a second line at alpha 50 is drawn 1 px beside each
		// line, making it two pixels wide with a faint half.
		if (metrics.widthPixels >= 480) {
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
		// Header i is centred at (i + 0.5) * columnWidth from the left edge, e.g. columnWidth 96
		// puts header 0 at x 47 and header 1 at x 143; headers needs columnCount + 1 entries or
		// get throws.
		for (int i = 0; i < columnCount + 1; i++) {
			canvas.drawText(((String) headers.get(i)), (float) ((i + 0.5) * columnWidth - 1), (float) (headerHeight * 0.5 + headerTextOffset),
					paint);
		}
	}

	/**
	 * Draws in a fixed order so later items sit on top: horizontal lines, vertical lines, the
	 * selection fill, course labels, then period numbers; every y includes scrollOffset.
	 */
	private final void drawGrid(Canvas canvas) {
		paint = new Paint();
		// Line i lies at the bottom of row i, so i runs from 0 through rowCount to close the top
		// and bottom; a divider index k recolours the line between rows k and k + 1.
		for (int i = 0; i <= rowCount; i++) {
			if (i == noonDivider)
				paint.setColor(noonDividerColor);
			else if (i == nightDivider) {
				paint.setColor(nightDividerColor);
			} else {
				paint.setColor(gridColor);
			}
			canvas.drawLine(0, headerHeight + i * rowHeight + scrollOffset - 1, viewWidth, headerHeight + i * rowHeight + scrollOffset - 1,
					paint);
		}
		if (metrics.widthPixels >= 480) {
			for (int i = 0; i <= rowCount; i++) {
				if (i == noonDivider)
					paint.setColor(noonDividerColor);
				else if (i == nightDivider) {
					paint.setColor(nightDividerColor);
				} else {
					paint.setColor(gridColor);
				}
				paint.setAlpha(50);
				canvas.drawLine(0, headerHeight + i * rowHeight + scrollOffset, viewWidth, headerHeight + i * rowHeight + scrollOffset, paint);
			}
		}
		paint.setColor(gridColor);
		for (int i = 0; i < columnCount; i++) {
			canvas.drawLine(timeColumnWidth + i * columnWidth - 1, headerHeight + scrollOffset,
					timeColumnWidth + i * columnWidth - 1, headerHeight + rowCount * rowHeight + scrollOffset, paint);
		}
		if (metrics.widthPixels >= 480) {
			paint.setAlpha(50);
			for (int i = 0; i < columnCount; i++) {
				canvas.drawLine(timeColumnWidth + i * columnWidth, headerHeight + scrollOffset,
						timeColumnWidth + i * columnWidth, headerHeight + rowCount * rowHeight + scrollOffset, paint);
			}
		}

		// highlight the selected cell
		paint.setColor(selectedColor);
		// Column c covers x from timeColumnWidth + (c - 1) * columnWidth to timeColumnWidth + c *
		// columnWidth, e.g. c = 2 with time width 80 and column width 96 gives 176 to 272; the
		// bottom edge stops 1 px short so the grid line stays visible.
		if (!(selectedColumn <= 0 || selectedColumn > columnCount || selectedRow <= 0 || selectedRow > rowCount)) {
			canvas.drawRect(new RectF(timeColumnWidth + (selectedColumn - 1) * columnWidth, headerHeight + (selectedRow - 1) * rowHeight
					+ scrollOffset, timeColumnWidth + selectedColumn * columnWidth, headerHeight + selectedRow * rowHeight + scrollOffset - 1),
					paint);
		}

		paint.setColor(textColor);
		paint.setAntiAlias(true);
		// The column index is the weekday number used by setCourses and the row index the period;
		// a cell shows only its first course.
		for (int j, i = 0; i < cells.size(); ++i)
			for (j = 0; j < cells.get(i).size(); ++j) {
				if (cells.get(i).get(j) != null) {
					int courseIndex = cells.get(i).get(j).get(0);
					// Alignment and size are reset for every cell because the overflow badge below
					// switches them to right-aligned 8 dp.
					paint.setTextAlign(Paint.Align.CENTER);
					paint.setTextSize(12 * metrics.density);
					// Text in the highlighted cell is white against the selection fill and is set
					// back to textColor once the cell is done.
					if (i == selectedColumn && j == selectedRow) {
						paint.setColor(Color.WHITE);
					}
					if (labels.get(courseIndex)[1].length() == 0) {
						canvas.drawText(labels.get(courseIndex)[0], (float) (timeColumnWidth + (i - 0.5) * columnWidth), (float) (headerHeight + (j - 0.4)
								* rowHeight + scrollOffset), paint);
					} else {
						canvas.drawText(labels.get(courseIndex)[0], (float) (timeColumnWidth + (i - 0.5) * columnWidth), (float) (headerHeight + (j - 0.6)
								* rowHeight + scrollOffset), paint);
						canvas.drawText(labels.get(courseIndex)[1], (float) (timeColumnWidth + (i - 0.5) * columnWidth), (float) (headerHeight + (j - 0.6)
								* rowHeight + 14 * metrics.density + scrollOffset), paint);
					}
					// number of further courses in the same cell
					paint.setTextAlign(Paint.Align.RIGHT);
					paint.setTextSize(8 * metrics.density);
					// With n courses in a cell the badge reads n - 1 followed by +, e.g. three
					// courses give 2+, right-aligned 2 dp in from the cell's bottom-right corner;
					// a course listed twice for the same day and period counts twice.
					if (cells.get(i).get(j).size() >= 2) {
						int othersCount = cells.get(i).get(j).size() - 1;
						canvas.drawText(othersCount + "+", timeColumnWidth + i * columnWidth - 2 * metrics.density, headerHeight + j * rowHeight
								+ scrollOffset - 2 * metrics.density, paint);
					}
					if (i == selectedColumn && j == selectedRow) {
						paint.setColor(textColor);
					}
				}
			}

		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(14 * metrics.density);
		paint.setFlags(Paint.ANTI_ALIAS_FLAG);
		// Period numbers are 1-based, centred in the time column and pushed down by labelOffset
		// from the row's vertical middle.
		for (int i = 1; i <= rowCount; i++) {
			canvas.drawText(Integer.toString(i), timeColumnWidth / 2, (float) (headerHeight + (i - 0.5) * rowHeight + scrollOffset + labelOffset),
					paint);
		}
	}

	// splits each course name into two display lines
	private void buildLabels() {
		// Runs from setCourses and rebuilds labels from scratch, one entry per course.
		if (courses != null) {
			labels = new ArrayList<String[]>();

			for (int i = 0; i < courses.size(); i++) {

				// extract string
				String name = ((com.sollerix.course.android.entity.ScheduleEntity) courses.get(i)).getCourseName();
				String firstLine = new String();
				String secondLine = new String();

				// A name with any character in the CJK unified ideograph range takes the
				// width-budget split below; other names are split by plain length further down.
				Pattern pattern = Pattern.compile("[\\u4E00-\\u9FA5]+");
				Matcher matcher = pattern.matcher(name);

				if (matcher.find()) {
					int secondLineWidth = 0;
					int firstLineWidth = 0;
					Log.v("CustomView.WeekEdit", "ENG + CHS : " + name);
					// Each character is placed alone: a CJK character costs 1 unit and joins the
					// first line while its width is at most 5, any other costs 2 and joins while
					// the width is at most 4; what does not fit goes to the second line under a
					// limit of 5, and the rest is dropped. Eight CJK characters give six on the
					// first line and two on the second.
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
				// Length split for names without CJK characters, e.g. Physics gives Phy and sic,
				// Math gives Ma and th, and an empty name leaves both lines empty.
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
				// Each course gets exactly one entry, so labels.get(courseIndex) lines up with
				// course index courseIndex.
				labels.add(new String[2]);
				labels.get(i)[0] = firstLine;
				labels.get(i)[1] = secondLine;
			}
		}
	}

	/**
	 * Call at the start of a drag so later scrollByOffset deltas are measured from the current
	 * position.
	 */
	public final void beginScroll() {
		scrollBase = scrollOffset;
		invalidate();
	}

	public final void setColumnWidth(float columnWidth) {
		// Stores pixels, e.g. 48 dp at density 2 gives 96.
		this.columnWidth = columnWidth * metrics.density;
	}

	public final void scrollByOffset(int del) {
		// Overwrites rather than accumulates: del is the total drag since beginScroll, e.g. base
		// -30 and del 12 give -18. No clamping happens here; getTargetOffset gives the lowest
		// offset.
		scrollOffset = (int) Math.floor(scrollBase + del);
		invalidate();
	}

	/**
	 * Does not redraw; the highlight shows on the next invalidate, such as from beginScroll or
	 * scrollByOffset.
	 */
	public final void setTouchedCell(int col, int row) {
		selectedColumn = col;
		selectedRow = row;
	}

	public final void setCourses(List pCourses) {
		this.courses = pCourses;
		// Rebuilds cells as (columnCount + 1) by (rowCount + 1) nulls so weekdays 1 to 7 and
		// periods 1 to rowCount index directly.
		cells = new ArrayList(columnCount + 1);
		for (int i = 0; i < columnCount + 1; ++i) {
			ArrayList column = new ArrayList(rowCount + 1);
			for (int j = 0; j < rowCount + 1; ++j) {
				column.add(j, null);
			}
			cells.add(i, column);
		}
		for (int m = 0; m < courses.size(); ++m) {
			String[] dayList = ((com.sollerix.course.android.entity.ScheduleEntity) courses.get(m)).getRepeatWeekday().split(";");
			String[] classSeqList = ((com.sollerix.course.android.entity.ScheduleEntity) courses.get(m)).getRepeatClassSeq().split(";");

			int day;
			int classSeq;
			// The nth weekday pairs with the nth period, e.g. weekdays 1;3 with periods 2;5 put
			// course m in cells[1][2] and cells[3][5]; pairs past the grid are skipped and a
			// non-numeric entry is logged and skipped.
			for (int n = 0; n < dayList.length; n++) {
				try {
					day = Integer.valueOf(dayList[n]);
					classSeq = Integer.valueOf(classSeqList[n]);
					if (cells.size() > day && cells.get(day).size() > classSeq) {
						if (cells.get(day).get(classSeq) == null) {
							cells.get(day).set(classSeq, new ArrayList<Integer>());
						}
						cells.get(day).get(classSeq).add(m);
					}
				} catch (NumberFormatException e) {
					Log.e("CustomView.WeekEdit", e.toString() + "");
				}
			}
		}
		// labels line up with courses by index
		buildLabels();
		invalidate();
	}

	/**
	 * Called from the constructor; takes the screen size from the application resources, subtracts
	 * 130 dp from its height, and scales the dp fields in place, so each further call multiplies
	 * them by density again.
	 */
	public final void initDimensions() {
		this.metrics = new DisplayMetrics();
		this.metrics = this.context.getApplicationContext().getResources().getDisplayMetrics();
		this.viewWidth = metrics.widthPixels;
		this.viewHeight = metrics.heightPixels - 130 * metrics.density;
		// rowHeight and headerHeight are still 0 when the constructor reaches this, so the result
		// is 0.
		this.actualHeight = rowHeight * rowCount + headerHeight;
		this.paddingLeft = this.paddingLeft * this.metrics.density;
		this.headerTextOffset = this.headerTextOffset * this.metrics.density;
		this.paddingRight = this.paddingRight * this.metrics.density;
		this.labelOffset = this.labelOffset * this.metrics.density;
		this.smallTextSize = this.smallTextSize * this.metrics.density;
		this.largeTextSize = this.largeTextSize * this.metrics.density;
	}

	public final void setTimeColumnWidth(float timeColumnWidth) {
		this.timeColumnWidth = timeColumnWidth * metrics.density;
	}

	public final void setNoonDivider(int noonDivider) {
		this.noonDivider = noonDivider;
	}

	public final void setHeaders(List headers) {
		this.headers = headers;
	}

	public final int getRowCount() {
		return this.rowCount;
	}

	public final void setOffset(float offset) {
		this.scrollOffset = offset;
	}

	public final void setNightDivider(int divider) {
		this.nightDivider = divider;
	}

	public final float getCellWidth() {
		return columnWidth;
	}

	public final float getCellHeight() {
		return this.rowHeight;
	}

	/**
	 * 42 dp per period row; needed before drawing since rowHeight starts at 0.
	 */
	public final void resetRowHeight() {
		this.rowHeight = 42 * metrics.density;
	}

	public final float getHeaderHeight() {
		return this.headerHeight;
	}

	/**
	 * 24 dp header strip; needed before drawing since headerHeight starts at 0.
	 */
	public final void resetHeaderHeight() {
		this.headerHeight = 24 * this.metrics.density;
	}

	/**
	 * The first day column starts right after the time column, so its width is the x offset.
	 */
	public final float getOffsetX() {
		return this.timeColumnWidth;
	}

	public final float getOffset() {
		return this.scrollOffset;
	}

	public final float getTargetOffset() {
		// Lowest scroll offset: 0 when the whole grid fits, otherwise viewHeight minus content
		// height, e.g. 700 - (12 * 84 + 48) = -356.
		return this.viewHeight > rowHeight * rowCount + headerHeight ? 0 : this.viewHeight - rowHeight * rowCount - headerHeight;
	}

	@Override
	public final void onDraw(Canvas canvas) {
		// White fill covers the whole view on each frame before the grid and header are drawn over
		// it.
		paint = new Paint();
		paint.setColor(Color.WHITE);
		canvas.drawRect(0, 0, viewWidth, viewHeight, paint);

		drawGrid(canvas);
		drawHeader(canvas);
		super.onDraw(canvas);
	}

	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		Log.v("CustomView.WeekEdit", "W = " + this.viewWidth + " | H = " + this.viewHeight);
		// Ignores the parent's measure specs and takes the screen-derived size from
		// initDimensions.
		setMeasuredDimension((int) this.viewWidth, (int) this.viewHeight);
	}

}
