/*
 * Stores the app's events, event categories, quiz questions, albums and image paths in a local
 * SQLite database, and maps rows to and from the model objects. getInstance keeps one helper and
 * one open writable database in static fields. Every query and write goes through that shared
 * handle, not through the instance it is called on. The bulk add methods close that handle when
 * they finish, so a caller must call getInstance again before the next read or write, which
 * reopens it. Raising DATABASE_VERSION makes onUpgrade drop and recreate every table.
 */
package com.norrenix.iffcoeventmanagement.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.norrenix.iffcoeventmanagement.model.Album;
import com.norrenix.iffcoeventmanagement.model.Event;
import com.norrenix.iffcoeventmanagement.model.EventCategory;
import com.norrenix.iffcoeventmanagement.model.Image;
import com.norrenix.iffcoeventmanagement.model.Quiz;

import java.util.ArrayList;
import java.util.List;

/**
 * Sqlite database helper class.
 */

public class SQLiteDBHelper extends SQLiteOpenHelper {

	/**
	 * Database info
	 * */

	private static final int DATABASE_VERSION = 2;
	/**
	 * File name passed to SQLiteOpenHelper. The schema in onCreate is built once under this name,
	 * and raising DATABASE_VERSION above triggers onUpgrade.
	 */
	public static final String DATABASE_NAME = "iffco_db_demo";

	/**
	 * Event table columns and table name
	 * */
	public static final String EVENT_TABLE_NAME = "event";
	public static final String EVENT_COLUMN_ID = "id";
	public static final String EVENT_COLUMN_MSG = "msg1";
	public static final String EVENT_COLUMN_DATE_TIME = "datetime";
	/**
	 * Links an event to a row in the category table. Queries join on it, so an event whose
	 * category id has no matching category row is left out of every joined event list.
	 */
	public static final String EVENT_COLUMN_CATEGORY_ID = "categoryId";

	/**
	 * Event category table columns and table name
	 * */
	public static final String EVENT_CATEGORY_TABLE_NAME = "eventCategory";
	/**
	 * Matched against the event categoryId in every join. The category table has no key
	 * constraint, so the same id may appear more than once, and each copy then joins with every
	 * matching event.
	 */
	public static final String EVENT_CATEGORY_COLUMN_ID = "id";
	public static final String EVENT_CATEGORY_COLUMN_NAME = "categoryName";

	/**
	 * Quiz table columns and table name
	 * */
	public static final String QUIZ_TABLE_NAME = "quiz";
	public static final String QUIZ_COLUMN_ID = "id";
	public static final String QUIZ_COLUMN_QUE = "que";

	/**
	 * Image details columns and table name
	 * */
	public static final String IMAGE_TABLE_NAME = "imageDetails";
	public static final String IMAGE_COLUMN_ID = "id";
	public static final String IMAGE_COLUMN_ALBUM_ID = "albumId";
	public static final String IMAGE_COLUMN_PATH = "imagePath";

	/**
	 * Album table columns and table name
	 * */
	public static final String ALBUM_TABLE_NAME = "album";
	public static final String ALBUM_COLUMN_ID = "id";
	public static final String ALBUM_COLUMN_NAME = "albumName";

	/**
	 * Shared helper and database instance, reopened by getInstance() when
	 * the database has been closed.
	 * */
	private static SQLiteDBHelper mSQLiteDBHelper;
	/**
	 * Null until the first getInstance call. Instance methods use it directly, so calling any of
	 * them before getInstance throws a NullPointerException.
	 */
	private static SQLiteDatabase mSqLiteDatabase;

	/**
	 * Building a helper this way does not open the shared database. Use getInstance so the static
	 * handle is set.
	 */
	public SQLiteDBHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Only the event table declares a primary key. Inserting an event whose id already exists
		// fails, while the other tables accept duplicate rows.
		String CREATE_EVENT_TABLE = "CREATE TABLE " + EVENT_TABLE_NAME + " ("
				+ EVENT_COLUMN_ID + " INTEGER PRIMARY KEY,  "
				+ EVENT_COLUMN_MSG + " TEXT, " + EVENT_COLUMN_CATEGORY_ID
				+ " INTEGER, " + EVENT_COLUMN_DATE_TIME + " TEXT)";

		// The category table also carries the event message column, which no method here sets.
		String CREATE_CATEGORY_TABLE = "CREATE TABLE "
				+ EVENT_CATEGORY_TABLE_NAME + " ("
				+ EVENT_CATEGORY_COLUMN_ID + " INTEGER , "
				+ EVENT_COLUMN_MSG + " TEXT, " + EVENT_CATEGORY_COLUMN_NAME
				+ " TEXT)";

		String CREATE_QUIZ_TABLE = "CREATE TABLE "
				+ QUIZ_TABLE_NAME + " ("
				+ QUIZ_COLUMN_ID + " INTEGER , "
				+ QUIZ_COLUMN_QUE + " TEXT)";

		String CREATE_IMAGE_TABLE = "CREATE TABLE "
				+ IMAGE_TABLE_NAME + " ("
				+ IMAGE_COLUMN_ID + " INTEGER , "
				+ IMAGE_COLUMN_ALBUM_ID + " INTEGER , "
				+ IMAGE_COLUMN_PATH + " TEXT " + ")";

		String CREATE_ALBUM_TABLE = "CREATE TABLE "
				+ ALBUM_TABLE_NAME + " ("
				+ ALBUM_COLUMN_ID + " INTEGER , "
				+ ALBUM_COLUMN_NAME + " TEXT" + ")";

		// Runs only when the database file does not yet exist. None of the statements uses IF NOT
		// EXISTS, so each table is expected to be absent.
		db.execSQL(CREATE_EVENT_TABLE);
		db.execSQL(CREATE_CATEGORY_TABLE);
		db.execSQL(CREATE_QUIZ_TABLE);
		db.execSQL(CREATE_IMAGE_TABLE);
		db.execSQL(CREATE_ALBUM_TABLE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Every table is dropped, so an upgrade discards all stored events, categories, quizzes,
		// albums and images rather than migrating them. The data must be loaded again afterwards.
		db.execSQL("DROP TABLE IF EXISTS " + EVENT_TABLE_NAME);
		db.execSQL("DROP TABLE IF EXISTS " + EVENT_CATEGORY_TABLE_NAME);
		db.execSQL("DROP TABLE IF EXISTS " + QUIZ_TABLE_NAME);
		db.execSQL("DROP TABLE IF EXISTS " + IMAGE_TABLE_NAME);
		db.execSQL("DROP TABLE IF EXISTS " + ALBUM_TABLE_NAME);

		// Creating tables again
		onCreate(db);
	}

	/**
	 * Synchronized so two threads cannot both see a null handle and each build a helper. The
	 * context is used only on the first call; later calls ignore it.
	 */
	public static synchronized SQLiteDBHelper getInstance(Context ctx) {
		if (mSqLiteDatabase == null) {
			mSQLiteDBHelper = new SQLiteDBHelper(ctx);
			mSqLiteDatabase = mSQLiteDBHelper.getWritableDatabase();
		} else if (!mSqLiteDatabase.isOpen()) {
			// Reopens through the same helper after a bulk add method closed the handle, so the
			// helper's queries work again.
			mSqLiteDatabase = mSQLiteDBHelper.getWritableDatabase();
		}
		// The helper is returned, but its methods use the static handle set above, not state on
		// the returned object.
		return mSQLiteDBHelper;
	}

	/**
	 * CRUD OPERATION
	 * */

	// Get Event List filtered by date range and category ID
	public List<Event> getEventDataByDateCat(String dtStartDate,
			String dtEndDate, String intCatId) {
		List<Event> eventList = new ArrayList<Event>();

		String selectQuery;
		String[] selectionArgs;

		// Four query shapes are chosen by which filters are non-empty: neither, date range only,
		// category only, or both. For example, intCatId "" and dtEndDate "" return every joined
		// event. Both arguments must be non-null or isEmpty throws. dtStartDate is used only when
		// dtEndDate is non-empty.
		if (intCatId.isEmpty()) {
			if (dtEndDate.isEmpty()) {
				selectQuery = "SELECT  E.id" + ",E.msg1" + ",E.datetime"
						+ ",E.categoryId" + ",C.categoryName" + " FROM "
						+ EVENT_TABLE_NAME + " E INNER JOIN "
						+ EVENT_CATEGORY_TABLE_NAME + " C" + " ON E."
						+ EVENT_COLUMN_CATEGORY_ID + " = C."
						+ EVENT_CATEGORY_COLUMN_ID + " ORDER BY E."
						+ EVENT_COLUMN_ID + " DESC";
				selectionArgs = null;
			} else {
				selectQuery = "SELECT  E.id" + ",E.msg1" + ",E.datetime"
						+ ",E.categoryId" + ",C.categoryName" + " FROM "
						+ EVENT_TABLE_NAME + " E INNER JOIN "
						+ EVENT_CATEGORY_TABLE_NAME + " C" + " ON E."
						+ EVENT_COLUMN_CATEGORY_ID + " = C."
						+ EVENT_CATEGORY_COLUMN_ID + " WHERE (E."
						+ EVENT_COLUMN_DATE_TIME + " BETWEEN ? AND ?)"
						+ " ORDER BY E." + EVENT_COLUMN_ID + " DESC";
				// BETWEEN on the TEXT datetime column compares strings. The range therefore
				// matches by time only when the bounds and stored values share a format that sorts
				// in time order. Both ends are inclusive.
				selectionArgs = new String[] { String.valueOf(dtStartDate), dtEndDate };
			}
		} else {
			if (dtEndDate.isEmpty()) {
				selectQuery = "SELECT  E.id" + ",E.msg1" + ",E.datetime"
						+ ",E.categoryId" + ",C.categoryName" + " FROM "
						+ EVENT_TABLE_NAME + " E INNER JOIN "
						+ EVENT_CATEGORY_TABLE_NAME + " C" + " ON E."
						+ EVENT_COLUMN_CATEGORY_ID + " = C."
						+ EVENT_CATEGORY_COLUMN_ID + " WHERE E."
						+ EVENT_COLUMN_CATEGORY_ID + "=?"
						+ " ORDER BY E." + EVENT_COLUMN_ID + " DESC";
				selectionArgs = new String[] { intCatId };
			} else {
				selectQuery = "SELECT  E.id" + ",E.msg1" + ",E.datetime"
						+ ",E.categoryId" + ",C.categoryName" + " FROM "
						+ EVENT_TABLE_NAME + " E INNER JOIN "
						+ EVENT_CATEGORY_TABLE_NAME + " C" + " ON E."
						+ EVENT_COLUMN_CATEGORY_ID + " = C."
						+ EVENT_CATEGORY_COLUMN_ID + " WHERE (E."
						+ EVENT_COLUMN_DATE_TIME + " BETWEEN ? AND ?)"
						+ " AND E." + EVENT_COLUMN_CATEGORY_ID + "=?"
						+ " ORDER BY E." + EVENT_COLUMN_ID + " DESC";
				// Placeholders bind in order: start, end, then category id. This matches the two
				// BETWEEN marks and then the category mark in the query above.
				selectionArgs = new String[] { String.valueOf(dtStartDate), dtEndDate, intCatId };
			}
		}

		// Every branch sorts by event id descending, so the highest id comes first in the list.
		Cursor cursor = mSqLiteDatabase.rawQuery(selectQuery, selectionArgs);

		if (cursor.moveToFirst()) {
			do {
				Event mEvent = new Event();

				// Columns are looked up by name. The join selects only E.id, so "id" resolves to
				// the event id. A NULL category id in a row would make parseInt throw.
				mEvent.setIntNotificationId(Integer.parseInt(cursor.getString(cursor
						.getColumnIndex(EVENT_COLUMN_ID))));
				mEvent.setStrNotification(cursor.getString(cursor
						.getColumnIndex(EVENT_COLUMN_MSG)));
				mEvent.setIntNotficationCategoryid(Integer.parseInt(cursor.getString(cursor
						.getColumnIndex(EVENT_COLUMN_CATEGORY_ID))));
				mEvent.setDtCreatedOn(cursor.getString(cursor
						.getColumnIndex(EVENT_COLUMN_DATE_TIME)));
				mEvent.setStrNotficationCategoryName(cursor.getString(cursor
						.getColumnIndex(EVENT_CATEGORY_COLUMN_NAME)));

				eventList.add(mEvent);
			} while (cursor.moveToNext());
		}

		cursor.close();
		return eventList;
	}

	// Get list of images by album Id
	public List<Image> getImagesByAlbumId(int intAlbumId) {
		List<Image> imageList = new ArrayList<Image>();

		String selectQuery;

		// The album id is an int, so it is concatenated into the SQL without quoting. Images whose
		// album id has no album row are not returned.
		selectQuery = "SELECT  E.id" + ",E.albumId" + ",E.imagePath"
				+ ",C.id" + " FROM " + IMAGE_TABLE_NAME + " E INNER JOIN "
				+ ALBUM_TABLE_NAME + " C" + " ON E." + IMAGE_COLUMN_ALBUM_ID
				+ " = C." + ALBUM_COLUMN_ID + " WHERE E."
				+ IMAGE_COLUMN_ALBUM_ID + " = " + intAlbumId;

		Cursor cursor = mSqLiteDatabase.rawQuery(selectQuery, null);

		if (cursor.moveToFirst()) {
			do {
				Image mImage = new Image();

				// Only image fields are read; the album's id column selected by the query is not
				// used.
				mImage.setIntImageId(Integer.parseInt(cursor.getString(cursor
						.getColumnIndex(IMAGE_COLUMN_ID))));
				mImage.setIntAlbumId(Integer.parseInt(cursor.getString(cursor
						.getColumnIndex(IMAGE_COLUMN_ALBUM_ID))));
				mImage.setStrPath(cursor.getString(cursor
						.getColumnIndex(IMAGE_COLUMN_PATH)));

				imageList.add(mImage);
			} while (cursor.moveToNext());
		}

		cursor.close();
		return imageList;
	}

	// Adding a single event
	public void addEvent(Event mEvent) {

		ContentValues values = new ContentValues();

		// The event id is supplied rather than generated, so it must be unique within the event
		// table or the insert is rejected.
		values.put(EVENT_COLUMN_ID, mEvent.getIntNotificationId());
		values.put(EVENT_COLUMN_MSG, mEvent.getStrNotification());
		values.put(EVENT_COLUMN_CATEGORY_ID,
				mEvent.getIntNotficationCategoryid());
		values.put(EVENT_COLUMN_DATE_TIME, mEvent.getDtCreatedOn());

		// Inserting Row
		mSqLiteDatabase.insert(EVENT_TABLE_NAME, null, values);
		// Closes the shared handle after a single insert. Any later call needs getInstance first
		// to reopen it.
		mSqLiteDatabase.close(); // Closing database connection
	}

	// Adding all category records
	public void addAllCategory(List<EventCategory> newList) {

		// Each item becomes one insert with no transaction around the loop, so each row is
		// committed on its own. An empty list inserts nothing but still closes the handle below.
		for (EventCategory mEventCategory : newList) {
			ContentValues values = new ContentValues();

			values.put(EVENT_CATEGORY_COLUMN_ID,
					mEventCategory.getIntNotficationCategoryid());
			values.put(EVENT_CATEGORY_COLUMN_NAME,
					mEventCategory.getStrNotificationCategoryName());

			// Inserting Row
			mSqLiteDatabase.insert(EVENT_CATEGORY_TABLE_NAME, null, values);
		}

		// Because of this close, a read right after a bulk add must first go back through
		// getInstance.
		mSqLiteDatabase.close(); // Closing database connection
	}

	// Adding all album records
	public void addAllAlbums(List<Album> newList) {

		// Album rows have no key, so adding the same list twice stores every album twice unless
		// removeAllAlbum runs first.
		for (Album mAlbum : newList) {
			ContentValues values = new ContentValues();

			values.put(ALBUM_COLUMN_ID, mAlbum.getIntAlbumId());
			values.put(ALBUM_COLUMN_NAME, mAlbum.getStrAlbumName());

			// Inserting Row
			mSqLiteDatabase.insert(ALBUM_TABLE_NAME, null, values);
		}

		mSqLiteDatabase.close(); // Closing database connection
	}

	// Adding all images records
	public void addAllImages(List<Image> newList) {

		for (Image mImage : newList) {
			ContentValues values = new ContentValues();

			values.put(IMAGE_COLUMN_ID, mImage.getIntImageId());
			// This album id is the value getImagesByAlbumId filters and joins on.
			values.put(IMAGE_COLUMN_ALBUM_ID, mImage.getIntAlbumId());
			values.put(IMAGE_COLUMN_PATH, mImage.getStrPath());

			// Inserting Row
			mSqLiteDatabase.insert(IMAGE_TABLE_NAME, null, values);
		}

		mSqLiteDatabase.close(); // Closing database connection
	}

	// Adding all quiz questions
	public void addAllQuizQues(List<Quiz> newList) {

		for (Quiz mQuiz : newList) {
			ContentValues values = new ContentValues();

			values.put(QUIZ_COLUMN_ID, mQuiz.getIntQuizID());
			values.put(QUIZ_COLUMN_QUE, mQuiz.getStrQuestion());

			// Inserting Row
			mSqLiteDatabase.insert(QUIZ_TABLE_NAME, null, values);
		}

		mSqLiteDatabase.close(); // Closing database connection
	}

	// Deleting all quiz questions
	public void removeAllQuizQues() {
		// Unlike the add methods, the remove methods leave the shared handle open.
		mSqLiteDatabase.execSQL("DELETE FROM " + QUIZ_TABLE_NAME);
	}

	// Deleting all images
	public void removeAllImages() {
		mSqLiteDatabase.execSQL("DELETE FROM " + IMAGE_TABLE_NAME);
	}

	// Deleting all album
	public void removeAllAlbum() {
		mSqLiteDatabase.execSQL("DELETE FROM " + ALBUM_TABLE_NAME);
	}

	// Deleting single quiz question
	public void removeQuizQue(int intId) {
		// Deletes every quiz row with this id, since the id column is not unique.
		mSqLiteDatabase.execSQL("DELETE FROM " + QUIZ_TABLE_NAME
				+ " WHERE " + QUIZ_TABLE_NAME + "." + QUIZ_COLUMN_ID
				+ "=" + intId);
	}

	// Fetch the last event(notification messages) id
	public int getLastEventNotificationId() {

		int intMaxId = 0;
		// IFNULL turns the NULL that MAX gives on an empty table into 0, so the query always
		// yields one row. For ids 3 and 7 it returns 7; with no events it returns 0.
		String selectQuery = "SELECT  IFNULL(MAX(id),0) FROM "
				+ EVENT_TABLE_NAME;
		Cursor cursor = mSqLiteDatabase.rawQuery(selectQuery, null);
		if (cursor != null && cursor.getCount() != 0) {
			cursor.moveToFirst();
			Log.i("TAG", "max id = " + cursor.getString(0));
			// The single column is read by position, since the expression has no alias.
			intMaxId = Integer.parseInt(cursor.getString(0));
		}
		cursor.close();
		return intMaxId;
	}

	// Adding list of event records
	public void addAllEvent(List<Event> newList) {

		// An event whose id is already in the table is rejected by insert, which returns -1 rather
		// than throwing. The remaining items are still added.
		for (Event mEvent : newList) {
			ContentValues values = new ContentValues();

			values.put(EVENT_COLUMN_ID, mEvent.getIntNotificationId());
			values.put(EVENT_COLUMN_MSG, mEvent.getStrNotification());
			values.put(EVENT_COLUMN_CATEGORY_ID,
					mEvent.getIntNotficationCategoryid());
			values.put(EVENT_COLUMN_DATE_TIME, mEvent.getDtCreatedOn());

			// Inserting Row
			mSqLiteDatabase.insert(EVENT_TABLE_NAME, null, values);
		}

		mSqLiteDatabase.close(); // Closing database connection
	}

	// Deleting all category records
	public void removeAllCategory() {
		mSqLiteDatabase.execSQL("DELETE FROM " + EVENT_CATEGORY_TABLE_NAME);
	}

	// Fetch all event list
	public List<Event> getAllEvents() {
		List<Event> eventList = new ArrayList<Event>();

		// The join condition sits in WHERE instead of ON. For an inner join this gives the same
		// rows as the other event queries.
		String selectQuery = "SELECT  E.id" + ",E.msg1" + ",E.datetime"
				+ ",E.categoryId" + ",C.categoryName" + " FROM "
				+ EVENT_TABLE_NAME + " E INNER JOIN "
				+ EVENT_CATEGORY_TABLE_NAME + " C" + " WHERE E."
				+ EVENT_COLUMN_CATEGORY_ID + " = C." + EVENT_CATEGORY_COLUMN_ID
				+ " ORDER BY E." + EVENT_COLUMN_ID + " DESC";

		Cursor cursor = mSqLiteDatabase.rawQuery(selectQuery, null);

		if (cursor.moveToFirst()) {
			do {
				Event mEvent = new Event();

				mEvent.setIntNotificationId(Integer.parseInt(cursor.getString(cursor
						.getColumnIndex(EVENT_COLUMN_ID))));
				mEvent.setStrNotification(cursor.getString(cursor
						.getColumnIndex(EVENT_COLUMN_MSG)));
				mEvent.setIntNotficationCategoryid(Integer.parseInt(cursor.getString(cursor
						.getColumnIndex(EVENT_COLUMN_CATEGORY_ID))));
				mEvent.setDtCreatedOn(cursor.getString(cursor
						.getColumnIndex(EVENT_COLUMN_DATE_TIME)));
				mEvent.setStrNotficationCategoryName(cursor.getString(cursor
						.getColumnIndex(EVENT_CATEGORY_COLUMN_NAME)));

				eventList.add(mEvent);
			} while (cursor.moveToNext());
		}

		cursor.close();
		return eventList;
	}

	// Fetch all event list by cat ID
	public List<Event> getAllEventsByCatId(int intCatId) {
		List<Event> eventList = new ArrayList<Event>();

		// The int category id is concatenated into the SQL. Otherwise this is the same query as
		// the category-only branch of getEventDataByDateCat, newest id first.
		String selectQuery = "SELECT  E.id" + ",E.msg1" + ",E.datetime"
				+ ",E.categoryId" + ",C.categoryName" + " FROM "
				+ EVENT_TABLE_NAME + " E INNER JOIN "
				+ EVENT_CATEGORY_TABLE_NAME + " C" + " ON E."
				+ EVENT_COLUMN_CATEGORY_ID + " = C." + EVENT_CATEGORY_COLUMN_ID
				+ " WHERE E." + EVENT_COLUMN_CATEGORY_ID + "=" + intCatId
				+ " ORDER BY E." + EVENT_COLUMN_ID + " DESC";

		Cursor cursor = mSqLiteDatabase.rawQuery(selectQuery, null);

		if (cursor.moveToFirst()) {
			do {
				Event mEvent = new Event();

				mEvent.setIntNotificationId(Integer.parseInt(cursor.getString(cursor
						.getColumnIndex(EVENT_COLUMN_ID))));
				mEvent.setStrNotification(cursor.getString(cursor
						.getColumnIndex(EVENT_COLUMN_MSG)));
				mEvent.setIntNotficationCategoryid(Integer.parseInt(cursor.getString(cursor
						.getColumnIndex(EVENT_COLUMN_CATEGORY_ID))));
				mEvent.setDtCreatedOn(cursor.getString(cursor
						.getColumnIndex(EVENT_COLUMN_DATE_TIME)));
				mEvent.setStrNotficationCategoryName(cursor.getString(cursor
						.getColumnIndex(EVENT_CATEGORY_COLUMN_NAME)));

				eventList.add(mEvent);
			} while (cursor.moveToNext());
		}

		cursor.close();
		return eventList;
	}

	// Get event category list
	public List<EventCategory> getAllEventCategory() {
		List<EventCategory> eventCategoryList = new ArrayList<EventCategory>();

		// SELECT * also returns the message column, which the loop ignores. Columns are read by
		// name, so their order does not matter.
		String selectQuery = "SELECT  * FROM " + EVENT_CATEGORY_TABLE_NAME;

		Cursor cursor = mSqLiteDatabase.rawQuery(selectQuery, null);

		if (cursor.moveToFirst()) {
			do {
				EventCategory mEventCategory = new EventCategory();

				// A category row with a NULL id would make parseInt throw.
				mEventCategory.setIntNotficationCategoryid(Integer.parseInt(cursor.getString(cursor
						.getColumnIndex(EVENT_CATEGORY_COLUMN_ID))));
				mEventCategory.setStrNotificationCategoryName(cursor.getString(cursor
						.getColumnIndex(EVENT_CATEGORY_COLUMN_NAME)));

				eventCategoryList.add(mEventCategory);
			} while (cursor.moveToNext());
		}

		cursor.close();
		return eventCategoryList;
	}

	// Get quiz question list
	public List<Quiz> getAllQuizQues() {
		List<Quiz> quizList = new ArrayList<Quiz>();

		// No ORDER BY is given, so the query does not define the order of the returned questions.
		String selectQuery = "SELECT  * FROM " + QUIZ_TABLE_NAME;

		Cursor cursor = mSqLiteDatabase.rawQuery(selectQuery, null);

		if (cursor.moveToFirst()) {
			do {
				Quiz mQuiz = new Quiz();

				mQuiz.setIntQuizID(Integer.parseInt(cursor.getString(cursor
						.getColumnIndex(QUIZ_COLUMN_ID))));
				mQuiz.setStrQuestion(cursor.getString(cursor
						.getColumnIndex(QUIZ_COLUMN_QUE)));

				quizList.add(mQuiz);
			} while (cursor.moveToNext());
		}

		cursor.close();
		return quizList;
	}
}
