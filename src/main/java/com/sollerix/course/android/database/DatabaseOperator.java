package com.sollerix.course.android.database;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import com.sollerix.course.android.entity.ClassPeriod;
import com.sollerix.course.android.entity.ScheduleBundle;
import com.sollerix.course.android.entity.ScheduleConstants;
import com.sollerix.course.android.entity.ScheduleEntity;
import com.sollerix.course.android.entity.ScheduleInstance;
import com.sollerix.course.android.entity.SyncSettings;
import com.sollerix.course.android.entity.Semester;
import com.sollerix.course.android.entity.Timetable;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程表数据库操作类
 */
public final class DatabaseOperator {

	/**
	 * Used only in the constructor to obtain the resolver; no other method reads it.
	 */
	private Context context;
	
	/**
	 * Every query, insert, update and delete in this class goes through this one resolver.
	 */
	private ContentResolver resolver;
	
	/**
	 * Reassigned to a new ContentValues at the start of every write method, so columns put by an
	 * earlier call never carry into the next row; between calls it holds the last write's columns.
	 */
	private ContentValues values;
	
	/**
	 * 构造函数
	 * @param context 上下文
	 */	
	public DatabaseOperator(Context context) {
		this.context = context;
		// The resolver is fetched once here, so a null context fails at construction rather than
		// at the first query.
		this.resolver = this.context.getContentResolver();
	}
	
	//----------------------课表操作接口-----------------------------------------------------
	
	/**
	 * 根据 _id 从课程表数据库中获取一条课表对象
	 * @param schedule_id
	 * @return 如果存在主键为 _id 的课程，那么就返回它，否则，返回null
	 */
	public final ScheduleEntity getSchedule(long schedule_id) {
		// Stays null unless the cursor has a row; null is the method's "not found" result.
		ScheduleEntity schedule = null;
		
		// The id is bound to the "?" placeholder as a string instead of being spliced into the SQL
		// text. A null projection asks for all columns, which every getColumnIndex call below
		// relies on.
		Cursor cursor = resolver
				.query(Uri.parse("content://com.sollerix.course.android/schedule"), null,
						"_id = ?",
						new String[] { Long.toString(schedule_id) }, null);
		// moveToFirst is false on an empty result; if several rows match, only the first is read.
		if (cursor.moveToFirst()) {
			schedule = new ScheduleEntity();
			schedule.setId(cursor.getLong(cursor
					.getColumnIndex("_id")));
			schedule.setServerId(cursor.getLong(cursor
					.getColumnIndex("sid")));
			schedule.setUuid(cursor.getString(cursor
					.getColumnIndex("uuid")));
			schedule.setCalendarId(cursor.getLong(cursor
					.getColumnIndex("school_calendar_id")));
			schedule.setCreatorId(cursor.getLong(cursor
					.getColumnIndex("creator_id")));
			// Flags are stored as integers; any value above 0 reads as true, so 1 gives true and 0
			// gives false.
			schedule.setOwnedByCreator(cursor
					.getInt(cursor
							.getColumnIndex("is_own_by_creator")) > 0);
			schedule.setPublic(cursor.getInt(cursor
					.getColumnIndex("is_public")) > 0);
			// The column-to-property pairing here must mirror insertSchedule and updateSchedule:
			// getShortName is written to class_name and read back from it, getCourseName to
			// teacher_name and getTeacherName to shortname. A round trip then returns each value
			// to the same property; changing one side alone would swap fields.
			schedule.setShortName(cursor.getString(cursor
					.getColumnIndex("class_name")));
			schedule.setCourseName(cursor.getString(cursor
					.getColumnIndex("teacher_name")));
			schedule.setTeacherName(cursor.getString(cursor
					.getColumnIndex("shortname")));
			schedule.setColor(cursor.getInt(cursor
					.getColumnIndex("color")));
			schedule.setFirstWeek(cursor
					.getInt(cursor
							.getColumnIndex("week_start")));
			schedule.setLastWeek(cursor.getInt(cursor
					.getColumnIndex("week_end")));
			schedule.setOpenClass(cursor
					.getInt(cursor
							.getColumnIndex("is_open_class")) > 0);
			schedule.setRepeatStartWeek(cursor
					.getString(cursor
							.getColumnIndex("repeat_start_week")));
			schedule.setRepeatCount(cursor
					.getString(cursor
							.getColumnIndex("repeat_count")));
			schedule.setRepeatWeekday(cursor
					.getString(cursor
							.getColumnIndex("repeat_weekday")));
			// The repeat columns follow the same mirroring: repeat_interval holds repeatClassSeq,
			// repeat_place holds repeatInterval and repeat_class_seq holds repeatPlace, on both
			// the write and the read side.
			schedule.setRepeatClassSeq(cursor
					.getString(cursor
							.getColumnIndex("repeat_interval")));
			schedule.setRepeatInterval(cursor
					.getString(cursor
							.getColumnIndex("repeat_place")));
			schedule.setRepeatPlace(cursor
					.getString(cursor
							.getColumnIndex("repeat_class_seq")));
		}
		// Closed after copying, on both the found and the not-found path.
		cursor.close();
		
		return schedule;
	}
	
	/**
	 * 根据 sid 从课程表数据库中获取一条课表对象
	 * @param sid
	 * @return 如果存在 sid 对应的课程，那么就返回它，否则，返回null
	 */
	public final ScheduleEntity getScheduleBySid(long sid) {
		
		// Same row copy as getSchedule but selected on the server id sid;
		// getScheduleUserByScheduleAndUser uses it to turn a sid into the local _id. If several
		// local rows share a sid, only the first is returned.
		ScheduleEntity schedule = null;
		
		Cursor cursor = resolver
				.query(Uri.parse("content://com.sollerix.course.android/schedule"), null,
						"sid = ?",
						new String[] { Long.toString(sid) }, null);
		if (cursor.moveToFirst()) {
			schedule = new ScheduleEntity();
			schedule.setId(cursor.getLong(cursor
					.getColumnIndex("_id")));
			schedule.setServerId(cursor.getLong(cursor
					.getColumnIndex("sid")));
			schedule.setUuid(cursor.getString(cursor
					.getColumnIndex("uuid")));
			schedule.setCalendarId(cursor.getLong(cursor
					.getColumnIndex("school_calendar_id")));
			schedule.setCreatorId(cursor.getLong(cursor
					.getColumnIndex("creator_id")));
			schedule.setOwnedByCreator(cursor
					.getInt(cursor
							.getColumnIndex("is_own_by_creator")) > 0);
			schedule.setPublic(cursor.getInt(cursor
					.getColumnIndex("is_public")) > 0);
			// The column pairing must stay identical to getSchedule and to the writers, or values
			// land in the wrong properties.
			schedule.setShortName(cursor.getString(cursor
					.getColumnIndex("class_name")));
			schedule.setCourseName(cursor.getString(cursor
					.getColumnIndex("teacher_name")));
			schedule.setTeacherName(cursor.getString(cursor
					.getColumnIndex("shortname")));
			schedule.setColor(cursor.getInt(cursor
					.getColumnIndex("color")));
			schedule.setFirstWeek(cursor
					.getInt(cursor
							.getColumnIndex("week_start")));
			schedule.setLastWeek(cursor.getInt(cursor
					.getColumnIndex("week_end")));
			schedule.setOpenClass(cursor
					.getInt(cursor
							.getColumnIndex("is_open_class")) > 0);
			schedule.setRepeatStartWeek(cursor
					.getString(cursor
							.getColumnIndex("repeat_start_week")));
			schedule.setRepeatCount(cursor
					.getString(cursor
							.getColumnIndex("repeat_count")));
			schedule.setRepeatWeekday(cursor
					.getString(cursor
							.getColumnIndex("repeat_weekday")));
			schedule.setRepeatClassSeq(cursor
					.getString(cursor
							.getColumnIndex("repeat_interval")));
			schedule.setRepeatInterval(cursor
					.getString(cursor
							.getColumnIndex("repeat_place")));
			schedule.setRepeatPlace(cursor
					.getString(cursor
							.getColumnIndex("repeat_class_seq")));
		}
		cursor.close();
		
		return schedule;
	}
	
	/**
	 * 将课表对象持久化到数据库中
	 * @param schedule 课表对象
	 * @return 如果成功，则返回true，否则，返回false
	 */
	public final boolean insertSchedule(ScheduleEntity schedule) {
		// Stays false unless the provider returns a URI other than Uri.EMPTY.
		boolean result = false;
		values = new ContentValues();
		// _id is not put, so the provider assigns it; the entity's own id is ignored here and
		// overwritten below on success.
		values.put("sid", schedule.getServerId());
		values.put("uuid", schedule.getUuid());
		values.put("school_calendar_id",
				schedule.getCalendarId());
		values.put("creator_id", schedule.getCreatorId());
		// The Boolean flag is stored so that reassignSchedulesCreator can match it with
		// is_own_by_creator = 1 and the readers with > 0.
		values.put("is_own_by_creator",
				schedule.isOwnedByCreator());
		values.put("is_public", schedule.isPublic());
		values.put("class_name", schedule.getShortName());
		values.put("teacher_name", schedule.getCourseName());
		values.put("shortname", schedule.getTeacherName());
		values.put("color", schedule.getColor());
		values.put("week_start", schedule.getFirstWeek());
		values.put("week_end", schedule.getLastWeek());
		values.put("is_open_class",
				schedule.isOpenClass());
		values.put("repeat_start_week",
				schedule.getRepeatStartWeek());
		values.put("repeat_count",
				schedule.getRepeatCount());
		values.put("repeat_weekday",
				schedule.getRepeatWeekday());
		values.put("repeat_interval",
				schedule.getRepeatClassSeq());
		values.put("repeat_place",
				schedule.getRepeatInterval());
		values.put("repeat_class_seq",
				schedule.getRepeatPlace());
		// insert returns the URI of the new row.
		Uri uri = resolver.insert(Uri.parse("content://com.sollerix.course.android/schedule"),
				values);
		if (!uri.equals(Uri.EMPTY)) {
			result = true;
			Log.v("Database.Operator", "insert schedule into database succeed");
			// The new id is parsed from the last path segment, so a URI ending in /schedule/42
			// sets id 42 on the caller's object; this needs the provider to return a URI ending in
			// a numeric id, otherwise parseLong throws NumberFormatException.
			schedule.setId(Long.parseLong(uri.getLastPathSegment()));
		} else {
			Log.e("Database.Operator", "insert schedule into database failed");
		}
		
		return result;
	}
	
	/**
	 * 根据 _id 从课程表数据库中删除一条课表对象
	 * @param schedule_id 需要删除的课表在数据库中的唯一标识
	 * @return 返回受影响的行数
	 */
	public final int deleteSchedule(long schedule_id) {
		// Holds the number of rows removed; 0 when no row has that _id.
		int result = 0;
		
		String[] selectionArgs = new String[1];
		selectionArgs[0] = Long.toString(schedule_id);
		result = resolver.delete(Uri.parse("content://com.sollerix.course.android/schedule"),
				"_id = ?", selectionArgs);
		
		return result;
	}
	
	/**
	 * 更新数据库中的一条课表
	 * @param schedule
	 * @return 受影响的行数
	 */
	public final int updateSchedule(ScheduleEntity schedule) {
		// Every column, sid and uuid included, is overwritten on the row whose _id equals
		// schedule.getId(), so the entity must carry the local id set by insertSchedule or a get
		// method; a result of 0 means no row matched.
		int result = 0;
		values = new ContentValues();
		values.put("sid", schedule.getServerId());
		values.put("uuid", schedule.getUuid());
		values.put("school_calendar_id",
				schedule.getCalendarId());
		values.put("creator_id", schedule.getCreatorId());
		values.put("is_own_by_creator",
				schedule.isOwnedByCreator());
		values.put("is_public", schedule.isPublic());
		values.put("class_name", schedule.getShortName());
		values.put("teacher_name", schedule.getCourseName());
		values.put("shortname", schedule.getTeacherName());
		values.put("color", schedule.getColor());
		values.put("week_start", schedule.getFirstWeek());
		values.put("week_end", schedule.getLastWeek());
		values.put("is_open_class",
				schedule.isOpenClass());
		values.put("repeat_start_week",
				schedule.getRepeatStartWeek());
		values.put("repeat_count",
				schedule.getRepeatCount());
		values.put("repeat_weekday",
				schedule.getRepeatWeekday());
		values.put("repeat_interval",
				schedule.getRepeatClassSeq());
		values.put("repeat_place",
				schedule.getRepeatInterval());
		values.put("repeat_class_seq",
				schedule.getRepeatPlace());
		String[] selectionArgs = new String[1];
		// The local id, not the server sid, selects the row to update.
		selectionArgs[0] = Long.toString(schedule.getId());
		result = resolver.update(Uri.parse("content://com.sollerix.course.android/schedule"),
				values, "_id = ?",
				selectionArgs);
		
		return result;
	}
	
	/**
	 * 将ID为旧用户ID且归创建者所有的课转换到新的用户ID上
	 * @param old_user_id 旧用户ID
	 * @param new_user_id 新用户ID
	 * @return 受影响的行数
	 */
	public final int reassignSchedulesCreator(long old_user_id, long new_user_id) {
		// Only creator_id changes, and only on rows the creator owns: with old 5 and new 9, a row
		// with creator_id 5 and is_own_by_creator 1 becomes 9, while a row with creator_id 5 and
		// is_own_by_creator 0 keeps 5.
		int result = 0;
		
		values = new ContentValues();
		values.put("creator_id", new_user_id);
		String[] selectionArgs = new String[1];
		selectionArgs[0] = Long.toString(old_user_id);
		result = resolver.update(Uri.parse("content://com.sollerix.course.android/schedule"),
				values, "creator_id = ? AND is_own_by_creator = 1",
					selectionArgs);
		
		return result;
	}
	
	
/** 
 * 操作 schedule_user表的接口 
 */
	
	/**
	 * 获取指定的schedule_user对象
	 * @param schedule_id 课表ID
	 * @param user_id 用户ID
	 * @return 如果数据库中存在该元组，则返回该元组集合中的第一个值，否则，返回null
	 */
	public final SyncSettings getScheduleUser(long schedule_id, long user_id) {
		// Null unless a link row for this schedule and user exists; with several matches the first
		// is returned.
		SyncSettings schedule_user = null;
		
		// The two arguments are bound in the same order as the two placeholders, schedule id
		// first.
		Cursor cursor = resolver
				.query(Uri.parse("content://com.sollerix.course.android/schedule_user"),
						null,
						"schedule_id = ? AND user_id = ?", new String[] {
								Long.toString(schedule_id),
								Long.toString(user_id) }, null);
		if (cursor.moveToFirst()) {
			schedule_user = new SyncSettings();
			schedule_user.setId(cursor.getLong(cursor
					.getColumnIndex("_id")));
			schedule_user.setServerId(cursor.getLong(cursor
					.getColumnIndex("sid")));
			schedule_user
					.setScheduleId(cursor
							.getLong(cursor
									.getColumnIndex("schedule_id")));
			schedule_user.setUserId(cursor.getLong(cursor
					.getColumnIndex("user_id")));
			schedule_user
					.setCreator(cursor
							.getInt(cursor
									.getColumnIndex("is_creator")) > 0);
			schedule_user
					.setAllowEdit(cursor
							.getInt(cursor
									.getColumnIndex("allow_edit")) > 0);
			
			// The cursor is closed on both branches before the result is returned.
			cursor.close();
		} else {
			cursor.close();
		}
		
		return schedule_user;
	}
	
	/**
	 * 获取指定的schedule_user对象
	 * @param schedule_sid 课表SID
	 * @param user_id 用户ID
	 * @return 如果数据库中存在该元组，则返回该元组集合中的第一个值，否则，返回null
	 */
	public final SyncSettings getScheduleUserByScheduleAndUser(long schedule_sid, long user_id) {
		// Null both when no schedule has this sid and when the schedule exists but has no link for
		// the user.
		SyncSettings ret = null;
		// schedule_user rows reference the schedule by its local _id, so the server sid is first
		// resolved to a local row.
		ScheduleEntity schedule = getScheduleBySid(schedule_sid);	//首先根据schedule_sid获取schedule_id
		
		if(schedule != null) {
			Cursor cursor = resolver
					.query(Uri.parse("content://com.sollerix.course.android/schedule_user"),
							null,
							"schedule_id = ? AND user_id = ?", new String[] {
									Long.valueOf(schedule.getId()).toString(),
									Long.toString(user_id) }, null);
			if (cursor.moveToFirst()) {
				ret = new SyncSettings();
				ret.setId(cursor.getLong(cursor
						.getColumnIndex("_id")));
				ret.setServerId(cursor.getLong(cursor
						.getColumnIndex("sid")));
				ret
						.setScheduleId(cursor
								.getLong(cursor
										.getColumnIndex("schedule_id")));
				ret.setUserId(cursor.getLong(cursor
						.getColumnIndex("user_id")));
				ret
						.setCreator(cursor
								.getInt(cursor
										.getColumnIndex("is_creator")) > 0);
				ret
						.setAllowEdit(cursor
								.getInt(cursor
										.getColumnIndex("allow_edit")) > 0);
				cursor.close();
			} else {
				cursor.close();
			}
		}
		
		return ret;
	}
	
	/**
	 * 将schedule_user对象持久化到数据库中
	 * @param schedule_user
	 * @return 成功返回true，否则，返回false
	 */
	public final boolean insertScheduleUser(SyncSettings schedule_user) {
		// schedule_id must hold the schedule's local _id, since the lookup methods match
		// schedule_user rows on that value.
		boolean result = false;
		values = new ContentValues();
		values.put("sid", schedule_user.getServerId());
		values.put("schedule_id",
				schedule_user.getScheduleId());
		values.put("user_id", schedule_user
				.getUserId());
		values.put("is_creator",
				schedule_user.isCreator());
		values.put("allow_edit",
				schedule_user.isAllowEdit());
		Uri uri = resolver.insert(
				Uri.parse("content://com.sollerix.course.android/schedule_user"), values);
		if (!uri.equals(Uri.EMPTY)) {
			result = true;
			Log.v("Database.Operator",
					"insert schedule_user into database succeed");
			// On success the provider's new row id is written back to the link so
			// updateScheduleUser and deleteScheduleUser can target it.
			schedule_user.setId(Long.parseLong(uri.getLastPathSegment()));
		} else {
			Log.e("Database.Operator",
					"insert schedule_user into database failed");
		}
		
		return result;
	}
	
	/**
	 * 根据 _id 从课程表--用户数据库中删除一条课表-用户关系
	 * @param schedule_user_id 需要删除的课表-用户关系在数据库中的唯一标识
	 * @return 返回受影响的行数
	 */
	public final int deleteScheduleUser(long schedule_user_id) {
		// Holds the number of link rows deleted; 0 if the id matches none.
		int result = 0;
		
		String[] selectionArgs = new String[1];
		selectionArgs[0] = Long.toString(schedule_user_id);
		result = resolver
				.delete(Uri.parse("content://com.sollerix.course.android/schedule_user"),
						"_id = ?",
						selectionArgs);
		
		return result;
	}
	
	/**
	 * 更新一条课表-用户关系
	 * @param schedule_user
	 * @return 操作影响的行数
	 */
	public final int updateScheduleUser(SyncSettings schedule_user) {
		// All five columns are rewritten on the row whose _id equals schedule_user.getId(); 0
		// means no row matched.
		int result = 0;
		values = new ContentValues();
		values.put("sid", schedule_user.getServerId());
		values.put("schedule_id",
				schedule_user.getScheduleId());
		values.put("user_id", schedule_user
				.getUserId());
		values.put("is_creator",
				schedule_user.isCreator());
		values.put("allow_edit",
				schedule_user.isAllowEdit());
		String[] selectionArgs = new String[1];
		selectionArgs[0] = Long.toString(schedule_user.getId());
		result = resolver.update(
				Uri.parse("content://com.sollerix.course.android/schedule_user"), values,
				"_id = ?",
				selectionArgs);
		
		return result;
	}
	
	/**
	 * 将ID为旧用户ID的课表-用户关系状态转换到新的用户ID上
	 * @param old_user_id 旧用户ID
	 * @param new_user_id 新用户ID
	 * @return 受影响的行数
	 */
	public final int reassignScheduleUser(long old_user_id, long new_user_id) {
		// Unlike reassignSchedulesCreator there is no ownership filter: every link row with
		// user_id 5 moves to user 9 when called with 5 and 9.
		int result = 0;
		
		values = new ContentValues();
		values.put("user_id", new_user_id);
		String[] selectionArgs = new String[1];
		selectionArgs[0] = Long.toString(old_user_id);
		result = resolver.update(
				Uri.parse("content://com.sollerix.course.android/schedule_user"), values,
				"user_id = ?",
				selectionArgs);
		
		return result;
	}
	
	/**
	 * 获取所有属于指定学期表的课表与其schedule_user对象组成的列表
	 * @param school_calendar_id 学期表ID
	 * @return ScheduleBundle的list
	 */
	public final List listScheduleUsersBySchoolCalendar(long school_calendar_id) {
		// A raw List whose elements are ScheduleBundle objects; empty when no link row's schedule
		// belongs to the semester.
		List bundles = new ArrayList();
		
		// No selection is given, so every schedule_user row is read and the semester filter is
		// applied in Java below.
		Cursor cursor = resolver.query(
				Uri.parse("content://com.sollerix.course.android/schedule_user"), null, null,
				null, null);
		while (cursor.moveToNext()) {
			// Each link row costs one extra query through getSchedule, so run time grows with the
			// total number of links, not with the size of the semester.
			ScheduleEntity schedule = getSchedule(cursor.getLong(cursor
					.getColumnIndex("schedule_id")));
			// Link rows whose schedule no longer exists, or lies in another semester, are skipped.
			if (schedule != null
					&& schedule.getCalendarId() == school_calendar_id) {
				// Fills the schedule_user row the bundle already holds, through getScheduleUser(). This
				// relies on ScheduleBundle creating that object itself.
				ScheduleBundle bundle = new ScheduleBundle();
				bundle.setSchedule(schedule);
				bundle.getScheduleUser().setId(
						cursor.getLong(cursor
								.getColumnIndex("_id")));
				bundle.getScheduleUser()
						.setServerId(
								cursor.getLong(cursor
										.getColumnIndex("sid")));
				bundle
						.getScheduleUser()
						.setScheduleId(
								cursor
										.getLong(cursor
												.getColumnIndex("schedule_id")));
				bundle.getScheduleUser().setUserId(
						cursor.getLong(cursor
								.getColumnIndex("user_id")));
				bundle
						.getScheduleUser()
						.setCreator(
								cursor
										.getInt(cursor
												.getColumnIndex("is_creator")) > 0);
				bundle
						.getScheduleUser()
						.setAllowEdit(
								cursor
										.getInt(cursor
												.getColumnIndex("allow_edit")) > 0);
				// A schedule linked to several users yields one bundle per link, each with its own
				// ScheduleEntity copy.
				bundles.add(bundle);
			}
		}
		cursor.close();
		
		return bundles;
	}
	
	
/** 
 * 操作 school_calendar表的接口 
 */
	
	/**
	 * 将school_calendar对象持久化到数据库中
	 * @param school_calendar
	 * @return 如果成功的话，返回TRUE，否则，返回FALSE
	 */
	public final boolean insertSchoolCalendar(Semester school_calendar) {
		// Stays false unless the provider returns a URI other than Uri.EMPTY.
		boolean result = false;
		
		values = new ContentValues();
		
		values.put("uuid",
				school_calendar.getUuid());
		values.put("sid",
				school_calendar.getServerId());
		values.put("school_id",
				school_calendar.getSchoolId());
		// Start and end dates are stored as whatever the entity returns and are read back with
		// getLong in the get methods.
		values.put("date_start",
				school_calendar.getStartDate());
		values.put("date_end",
				school_calendar.getEndDate());
		// The title is kept in the description column; both get methods read it back from there.
		values.put("description",
				school_calendar.getTitle());
		values.put("creator_id",
				school_calendar.getCreatorId());
		values.put("is_own_by_creator",
				school_calendar.isOwnByCreator());
		values.put("is_public",
				school_calendar.isPublic());
		
		Uri uri = resolver.insert(
				Uri.parse("content://com.sollerix.course.android/school_calendar"), values);
		if (!uri.equals(Uri.EMPTY)) {
			result = true;
			Log.v("Database.Operator",
					"insert school_calendar into database succeed");
			// The new row id from the returned URI is written back so updateSchoolCalendar can
			// target this row.
			school_calendar.setId(Long.parseLong(uri.getLastPathSegment()));
		} else {
			Log.e("Database.Operator",
					"insert school_calendar into database failed");
		}
		
		return result;
	}
	
	/**
	 * 获取制定的SchoolCalendar
	 * @param school_calendar_id 需要获取的学期表的ID
	 * @return 如果数据库中存在指定的学期表，则返回学期表对象，否则，返回null
	 */
	public final Semester getSchoolCalendar(long school_calendar_id) {
		// Null unless a row with this local _id exists.
		Semester school_calendar = null;
		
		Cursor cursor = resolver.query(
				Uri.parse("content://com.sollerix.course.android/school_calendar"), null,
				"_id = ?",
				new String[] { Long.toString(school_calendar_id) }, null);
		if (cursor.moveToFirst()) {
			school_calendar = new Semester();
			school_calendar
					.setId(cursor
							.getLong(cursor
									.getColumnIndex("_id")));
			school_calendar
					.setServerId(cursor
							.getLong(cursor
									.getColumnIndex("sid")));
			school_calendar.setUuid(cursor.getString(cursor
							.getColumnIndex("uuid")));
			school_calendar
					.setSchoolId(cursor
							.getLong(cursor
									.getColumnIndex("school_id")));
			school_calendar
					.setStartDate(cursor
							.getLong(cursor
									.getColumnIndex("date_start")));
			school_calendar
					.setEndDate(cursor
							.getLong(cursor
									.getColumnIndex("date_end")));
			school_calendar
					.setTitle(cursor
							.getString(cursor
									.getColumnIndex("description")));
			school_calendar
					.setCreatorId(cursor
							.getLong(cursor
									.getColumnIndex("creator_id")));
			// Ownership and visibility flags read as true for any stored value above 0.
			school_calendar
					.setOwnByCreator(cursor
							.getInt(cursor
									.getColumnIndex("is_own_by_creator")) > 0);
			school_calendar
					.setPublic(cursor
							.getInt(cursor
									.getColumnIndex("is_public")) > 0);
			
			cursor.close();
		} else {
			cursor.close();
		}
		
		return school_calendar;
	}
	
	/**
	 * 获取制定的SchoolCalendar
	 * @param sid 需要获取的学期表的SID
	 * @return 如果数据库中存在指定的学期表，则返回学期表对象，否则，返回null
	 */
	public final Semester getSchoolCalendarBySid(long sid) {
		// Same row copy as getSchoolCalendar but selected on the server id; only the first match
		// is returned.
		Semester school_calendar = null;
		
		Cursor cursor = resolver.query(
				Uri.parse("content://com.sollerix.course.android/school_calendar"), null,
				"sid = ?",
				new String[] { Long.toString(sid) }, null);
		if (cursor.moveToFirst()) {
			school_calendar = new Semester();
			school_calendar
					.setId(cursor
							.getLong(cursor
									.getColumnIndex("_id")));
			school_calendar
					.setServerId(cursor
							.getLong(cursor
									.getColumnIndex("sid")));
			school_calendar.setUuid(cursor.getString(cursor
							.getColumnIndex("uuid")));
			school_calendar
					.setSchoolId(cursor
							.getLong(cursor
									.getColumnIndex("school_id")));
			school_calendar
					.setStartDate(cursor
							.getLong(cursor
									.getColumnIndex("date_start")));
			school_calendar
					.setEndDate(cursor
							.getLong(cursor
									.getColumnIndex("date_end")));
			school_calendar
					.setTitle(cursor
							.getString(cursor
									.getColumnIndex("description")));
			school_calendar
					.setCreatorId(cursor
							.getLong(cursor
									.getColumnIndex("creator_id")));
			school_calendar
					.setOwnByCreator(cursor
							.getInt(cursor
									.getColumnIndex("is_own_by_creator")) > 0);
			school_calendar
					.setPublic(cursor
							.getInt(cursor
									.getColumnIndex("is_public")) > 0);
			
			cursor.close();
		} else {
			cursor.close();
		}
		
		return school_calendar;
	}
	
	/**
	 * 更新一条学期表
	 * @param school_calendar
	 * @return 操作影响的行数
	 */
	public final int updateSchoolCalendar(Semester school_calendar) {
		// Every column, sid included, is rewritten on the row whose _id equals
		// school_calendar.getId(); 0 means no match.
		int result = 0;
		
		values = new ContentValues();
		
		values.put("uuid",
				school_calendar.getUuid());
		values.put("sid",
				school_calendar.getServerId());
		values.put("school_id",
				school_calendar.getSchoolId());
		values.put("date_start",
				school_calendar.getStartDate());
		values.put("date_end",
				school_calendar.getEndDate());
		values.put("description",
				school_calendar.getTitle());
		values.put("creator_id",
				school_calendar.getCreatorId());
		values.put("is_own_by_creator",
				school_calendar.isOwnByCreator());
		values.put("is_public",
				school_calendar.isPublic());
		
		String[] selectionArgs = new String[1];
		selectionArgs[0] = Long.toString(school_calendar.getId());
		result = resolver.update(
				Uri.parse("content://com.sollerix.course.android/school_calendar"), values,
				"_id = ?",
				selectionArgs);
		
		return result;
	}
	
	
/** 
 * 操作 school_timetable表的接口 
 */
	
	/**
	 * 将school_timetable_head对象持久化到数据库中
	 * @param timetable
	 * @return 成功返回TRUE，否则，返回FALSE
	 */
	public final boolean insertSchoolTimetable(Timetable timetable) {
		boolean result = false;
		// The count comes from getPeriodCount, not from the list size, and the loop reads that
		// many periods, so the count must not exceed the list length or get(i) throws
		// IndexOutOfBoundsException.
		int class_num = timetable.getPeriodCount();
		List class_periods = timetable.getPeriods();
		String time_start = "";
		String time_end = "";
		// Each time gets a trailing ";", the last one too: periods 08:00–08:45 and 08:55–09:40
		// give time_start "08:00;08:55;" and time_end "08:45;09:40;". A time that itself contains
		// ";" would split into extra entries when read back.
		for (int i = 0; i < class_num; i++) {
			time_start = time_start
					+ ((ClassPeriod) class_periods.get(i)).getStartTime()
					+ ";";
			time_end = time_end
					+ ((ClassPeriod) class_periods.get(i)).getEndTime()
					+ ";";
		}
		
		values = new ContentValues();
		
		values.put("sid",
				timetable.getServerId());
		values.put("school_id",
				timetable.getSchoolId());
		// class_num is stored so the readers know how many entries to rebuild from the two
		// strings.
		values.put("class_num", class_num);
		values.put("time_start",
				time_start);
		values.put("time_end", time_end);
		// The timetable name is kept in the description column.
		values.put("description",
				timetable.getName());
		Uri uri = resolver.insert(
				Uri.parse("content://com.sollerix.course.android/school_timetable"), values);
		if (!uri.equals(Uri.EMPTY)) {
			result = true;
			Log.v("Database.Operator",
					"insert school_timetable_head into database succeed");
			// The new row id is written into the timetable so updateSchoolTimetable can select the
			// row.
			timetable.setTimetableId(Long.parseLong(uri.getLastPathSegment()));
		} else {
			Log.e("Database.Operator",
					"insert school_timetable_head into database failed");
		}
		
		return result;
	}
	
	/**
	 * 根据 _id 获取一套课时方案
	 * @param school_timetable_id
	 * @return 如果存在则返回Timetable对象，否则，返回null
	 */
	public final Timetable getSchoolTimetable(long school_timetable_id) {
		// Null unless a row with this _id exists; otherwise the periods list is rebuilt from the
		// stored strings.
		Timetable timetable = null;
		
		Cursor cursor = resolver
				.query(Uri.parse("content://com.sollerix.course.android/school_timetable"),
						null,
						"_id = ?",
						new String[] { Long.toString(school_timetable_id) },
						null);
		if (cursor.moveToFirst()) {
			timetable = new Timetable();
			timetable
					.setTimetableId(cursor
							.getLong(cursor
									.getColumnIndex("_id")));
			timetable
					.setServerId(cursor
							.getLong(cursor
									.getColumnIndex("sid")));
			timetable
					.setSchoolId(cursor
							.getLong(cursor
									.getColumnIndex("school_id")));
			timetable
					.setName(cursor
							.getString(cursor
									.getColumnIndex("description")));
			
			// split(";") drops trailing empty strings, so "08:00;08:55;" becomes ["08:00",
			// "08:55"]; a null column would throw NullPointerException here.
			String[] time_start = cursor
					.getString(
							cursor
									.getColumnIndex("time_start"))
					.split(";");
			String[] time_end = cursor
					.getString(
							cursor
									.getColumnIndex("time_end"))
					.split(";");
			// The loop is bounded by class_num, not the array length: extra entries are ignored
			// and too few throw ArrayIndexOutOfBoundsException, so the writers must keep the count
			// and the strings consistent.
			int class_num = cursor
					.getInt(cursor
							.getColumnIndex("class_num"));
			for (int j = 0; j < class_num; j++) {
				ClassPeriod cp = new ClassPeriod();
				cp.setStartTime(time_start[j]);
				cp.setEndTime(time_end[j]);
				// Indexes are 1-based, so the first period gets index 1.
				cp.setIndex(j + 1);
				// Periods are appended to the list the new Timetable already holds, which must
				// therefore exist and accept adds.
				timetable.getPeriods().add(cp);
			}
			// The count is set from the stored column, matching the number of periods just added.
			timetable.setPeriodCount(class_num);
			
			cursor.close();
		} else {
			cursor.close();
		}
		
		return timetable;
	}
	
	/**
	 * 根据 sid 获取一套课时方案
	 * @param sid
	 * @return 如果存在则返回Timetable对象，否则，返回null
	 */
	public final Timetable getSchoolTimetableBySid(long sid) {
		// Same decoding as getSchoolTimetable, selected on the server id; only the first match is
		// returned.
		Timetable timetable = null;

		Cursor cursor = resolver
				.query(Uri.parse("content://com.sollerix.course.android/school_timetable"),
						null,
						"sid = ?",
						new String[] { Long.toString(sid) },
						null);
		if (cursor.moveToFirst()) {
			timetable = new Timetable();
			timetable
					.setTimetableId(cursor
							.getLong(cursor
									.getColumnIndex("_id")));
			timetable
					.setServerId(cursor
							.getLong(cursor
									.getColumnIndex("sid")));
			timetable
					.setSchoolId(cursor
							.getLong(cursor
									.getColumnIndex("school_id")));
			timetable
					.setName(cursor
							.getString(cursor
									.getColumnIndex("description")));
			
			String[] time_start = cursor
					.getString(
							cursor
									.getColumnIndex("time_start"))
					.split(";");
			String[] time_end = cursor
					.getString(
							cursor
									.getColumnIndex("time_end"))
					.split(";");
			int class_num = cursor
					.getInt(cursor
							.getColumnIndex("class_num"));
			for (int j = 0; j < class_num; j++) {
				ClassPeriod cp = new ClassPeriod();
				cp.setStartTime(time_start[j]);
				cp.setEndTime(time_end[j]);
				cp.setIndex(j + 1);
				timetable.getPeriods().add(cp);
			}
			timetable.setPeriodCount(class_num);
			
			cursor.close();
		} else {
			cursor.close();
		}
		
		return timetable;
	}
	
	/**
	 * 根据 school_id 获取所有课时方案
	 * @param school_id
	 * @return Timetable的list
	 */
	public final List listSchoolTimetablesBySchool(long school_id) {
		// Every matching row becomes one Timetable; the list is empty when the school has none.
		List timetables_list = new ArrayList();
		
		Cursor cursor = resolver
				.query(Uri.parse("content://com.sollerix.course.android/school_timetable"),
						null,
						"school_id = ?", new String[] {
								Long.toString(school_id) }, null);
		while (cursor.moveToNext()) {
			Timetable timetable = new Timetable();
			timetable.setTimetableId(cursor.getLong(cursor
					.getColumnIndex("_id")));
			timetable
					.setServerId(cursor
							.getLong(cursor
									.getColumnIndex("sid")));
			timetable
					.setSchoolId(cursor
							.getLong(cursor
									.getColumnIndex("school_id")));
			timetable
					.setName(cursor
							.getString(cursor
									.getColumnIndex("description")));
			
			// Each row's strings are decoded the same way as in getSchoolTimetable, with the same
			// rule that class_num entries must exist.
			String[] time_start = cursor
					.getString(
							cursor
									.getColumnIndex("time_start"))
					.split(";");
			String[] time_end = cursor
					.getString(
							cursor
									.getColumnIndex("time_end"))
					.split(";");
			int class_num = cursor
					.getInt(cursor
							.getColumnIndex("class_num"));
			for (int j = 0; j < class_num; j++) {
				ClassPeriod cp = new ClassPeriod();
				cp.setStartTime(time_start[j]);
				cp.setEndTime(time_end[j]);
				cp.setIndex(j + 1);
				timetable.getPeriods().add(cp);
			}
			timetable.setPeriodCount(class_num);
			timetables_list.add(timetable);
		}
		
		cursor.close();
		
		return timetables_list;
	}
	
	/**
	 * 更新一个学期表中的课时方案
	 * @param timetable
	 * @return 被更改的行数
	 */
	public final int updateSchoolTimetable(Timetable timetable) {
		int result = 0;
		// Encodes periods exactly as insertSchoolTimetable does, so the readers can decode both;
		// the count must not exceed the list length.
		int class_num = timetable.getPeriodCount();
		List class_periods = timetable.getPeriods();
		String time_start = "";
		String time_end = "";
		for (int i = 0; i < class_num; i++) {
			time_start = time_start
					+ ((ClassPeriod) class_periods.get(i)).getStartTime()
					+ ";";
			time_end = time_end
					+ ((ClassPeriod) class_periods.get(i)).getEndTime()
					+ ";";
		}
		values = new ContentValues();
		values.put("sid",
				timetable.getServerId());
		values.put("school_id",
				timetable.getSchoolId());
		values.put("class_num", class_num);
		values.put("time_start",
				time_start);
		values.put("time_end", time_end);
		values.put("description",
				timetable.getName());
		String[] selectionArgs = new String[1];
		// The row is selected by the local id that insertSchoolTimetable or a reader set.
		selectionArgs[0] = Long.toString(timetable.getTimetableId());
		result = resolver
				.update(Uri.parse("content://com.sollerix.course.android/school_timetable"),
						values, "_id = ?", selectionArgs);
		
		return result;
	}
	
	
/** 
 * 操作 schedule_instance表的接口 
 */
	
	/**
	 * 向数据库中添加一个新的实例
	 * @param instance
	 * @return 如果添加成功的话，返回一个Uri对象，否则，返回Uri.EMPTY
	 */
	public final Uri insertScheduleInstance(ScheduleInstance instance) {
		// Instance rows carry their own copy of the course name, teacher, short name and colour,
		// so listing them needs no join with schedule.
		values = new ContentValues();
		values.put(
				"reference_id",
				instance
						.getReferenceId());
		values.put(
				"reference_type",
				instance.getReferenceType());
		values
				.put(
						"school_calendar_id",
						instance.getSchoolCalendarId());
		values
				.put(
						"weekseq_of_school_calendar",
						instance.getWeekseqOfSchoolCalendar());
		values.put("weekday", instance
				.getWeekday());
		values.put("date", instance
				.getDate());
		values.put("class_seq", instance
				.getClassSeq());
		values.put("place", instance
				.getPlace());
		// class_name holds getCourseName here, and both list methods read class_name back into
		// setCourseName.
		values.put("class_name",
				instance.getCourseName());
		values.put("teacher_name",
				instance.getTeacherName());
		values.put("shortname", instance
				.getShortname());
		values.put("color", instance
				.getColor());
		// The URI is returned as is, so callers test it against Uri.EMPTY to learn whether the
		// insert worked.
		Uri uri = resolver.insert(
				Uri.parse("content://com.sollerix.course.android/schedule_instance"), values);
		if (!uri.equals(Uri.EMPTY)) {
			Log
					.v("Database.Operator",
							"insert schedule_instance into database succeed");
			// On success the provider's row id is written back into the instance.
			instance.setId(Long.parseLong(uri.getLastPathSegment()));
		} else {
			Log.e("Database.Operator",
					"insert schedule_instance into database failed");
		}
		
		return uri;
	}
	
	/**
	 * 按照参照主键删除schedule的所有实例
	 * @param reference_id 参照主键
	 * @return 返回受影响的元组数目
	 */
	public final int deleteScheduleInstancesByReference(long reference_id) {
		// Holds the number of instance rows removed; 0 when none match.
		int result = 0;
		
		String[] selectionArgs = new String[2];
		// reference_type must equal ScheduleConstants.tableName, so instances that share this
		// reference_id under another reference type are kept.
		selectionArgs[0] = ScheduleConstants.tableName;
		selectionArgs[1] = Long.toString(reference_id);
		result = resolver.delete(
				Uri.parse("content://com.sollerix.course.android/schedule_instance"),
				"reference_type = ? AND reference_id = ?", selectionArgs);
		
		return result;
	}
	
	/**
	 * 列出当前周的全部instance
	 * @param weekseq_of_school_calendar
	 * @param school_calendar_id
	 * @return instances的list
	 */
	public final List listScheduleInstancesByWeek(
			int weekseq_of_school_calendar, long school_calendar_id) {
		// Empty when the week has no instances in this semester.
		List instances = new ArrayList();
		
		String[] selectionArgs = new String[2];
		// Arguments are bound in placeholder order: week number first, then semester id.
		selectionArgs[0] = Integer.toString(weekseq_of_school_calendar);
		selectionArgs[1] = Long.toString(school_calendar_id);
		// No sort order is given, so rows arrive in whatever order the provider returns them.
		Cursor cursor = resolver.query(
				Uri.parse("content://com.sollerix.course.android/schedule_instance"), null,
				"weekseq_of_school_calendar = ?AND school_calendar_id = ?", selectionArgs, null);
		// moveToNext starts before the first row, so this loop visits every row and does nothing
		// on an empty cursor.
		while (cursor.moveToNext()) {
			ScheduleInstance instance = new ScheduleInstance();
			instance
					.setId(cursor
							.getLong(cursor
									.getColumnIndex("_id")));
			instance
					.setReferenceId(cursor
							.getLong(cursor
									.getColumnIndex("reference_id")));
			instance
					.setReferenceType(cursor
							.getString(cursor
									.getColumnIndex("reference_type")));
			instance
					.setSchoolCalendarId(cursor
							.getLong(cursor
									.getColumnIndex("school_calendar_id")));
			instance
					.setWeekseqOfSchoolCalendar(cursor
							.getInt(cursor
									.getColumnIndex("weekseq_of_school_calendar")));
			instance
					.setWeekday(cursor
							.getInt(cursor
									.getColumnIndex("weekday")));
			instance
					.setDate(cursor
							.getLong(cursor
									.getColumnIndex("date")));
			instance
					.setClassSeq(cursor
							.getInt(cursor
									.getColumnIndex("class_seq")));
			instance
					.setPlace(cursor
							.getString(cursor
									.getColumnIndex("place")));
			instance
					.setCourseName(cursor
							.getString(cursor
									.getColumnIndex("class_name")));
			instance
					.setTeacherName(cursor
							.getString(cursor
									.getColumnIndex("teacher_name")));
			instance
					.setShortname(cursor
							.getString(cursor
									.getColumnIndex("shortname")));
			instance
					.setColor(cursor
							.getInt(cursor
									.getColumnIndex("color")));
			instances.add(instance);
		}
		cursor.close();
		
		return instances;
	}
	
	/**
	 * 列出当前日期的全部instance
	 * @param date
	 * @param school_calendar_id
	 * @return instances的list
	 */
	public final List listScheduleInstancesByDate(long date,
			long school_calendar_id) {
		// Empty when nothing matches; the date must equal the stored long exactly, as no range is
		// applied.
		List instances = new ArrayList();
		
		String[] selectionArgs = new String[2];
		selectionArgs[0] = Long.toString(date);
		selectionArgs[1] = Long.toString(school_calendar_id);
		// The date and semester id are bound in placeholder order, date first.
		Cursor cursor = resolver.query(
				Uri.parse("content://com.sollerix.course.android/schedule_instance"), null,
				"date = ?AND school_calendar_id = ?", selectionArgs, null);
		while (cursor.moveToNext()) {
			ScheduleInstance instance = new ScheduleInstance();
			instance
					.setId(cursor
							.getLong(cursor
									.getColumnIndex("_id")));
			instance
					.setReferenceId(cursor
							.getLong(cursor
									.getColumnIndex("reference_id")));
			instance
					.setReferenceType(cursor
							.getString(cursor
									.getColumnIndex("reference_type")));
			instance
					.setSchoolCalendarId(cursor
							.getLong(cursor
									.getColumnIndex("school_calendar_id")));
			instance
					.setWeekseqOfSchoolCalendar(cursor
							.getInt(cursor
									.getColumnIndex("weekseq_of_school_calendar")));
			instance
					.setWeekday(cursor
							.getInt(cursor
									.getColumnIndex("weekday")));
			instance
					.setDate(cursor
							.getLong(cursor
									.getColumnIndex("date")));
			instance
					.setClassSeq(cursor
							.getInt(cursor
									.getColumnIndex("class_seq")));
			instance
					.setPlace(cursor
							.getString(cursor
									.getColumnIndex("place")));
			instance
					.setCourseName(cursor
							.getString(cursor
									.getColumnIndex("class_name")));
			instance
					.setTeacherName(cursor
							.getString(cursor
									.getColumnIndex("teacher_name")));
			instance
					.setShortname(cursor
							.getString(cursor
									.getColumnIndex("shortname")));
			instance
					.setColor(cursor
							.getInt(cursor
									.getColumnIndex("color")));
			// Each row becomes a new ScheduleInstance with all thirteen columns copied, the same
			// mapping as listScheduleInstancesByWeek.
			instances.add(instance);
		}
		cursor.close();
		
		return instances;
	}
	
}
