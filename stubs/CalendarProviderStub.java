/*
 * Keeps all rows in one in-memory SQLite database opened in onCreate, so each provider instance
 * starts empty.
 */
package stubs;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

/**
 * Stand-in for the device's calendar provider (authority "com.android.calendar"), over an SQLite
 * database in memory. It stores the calendars and events inserted through
 * CalendarContract.Calendars and CalendarContract.Events, and answers queries on the Calendars URI
 * and on the Instances URI instances/when/BEGIN/END (the events that overlap that window) with the
 * caller's projection, selection, arguments and sort order. Register it with
 * Robolectric.setupContentProvider(CalendarProviderStub.class, "com.android.calendar").
 */
public class CalendarProviderStub extends ContentProvider {

	private static final int CALENDARS = 1;
	private static final int EVENTS = 2;
	private static final int INSTANCES = 3;
	private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
	static {
		MATCHER.addURI("com.android.calendar", "calendars", CALENDARS);
		MATCHER.addURI("com.android.calendar", "events", EVENTS);
		MATCHER.addURI("com.android.calendar", "instances/when/#/#", INSTANCES);
	}
	/**
	 * Each event gives exactly one instance from dtstart to dtend, while Android's provider also
	 * expands recurring events.
	 */
	private static final String INSTANCES_TABLE = "(SELECT e._id AS _id, e._id AS event_id, e.dtstart AS begin,"
			+ " e.dtend AS end, e.title AS title, e.organizer AS organizer, c.ownerAccount AS ownerAccount,"
			+ " e.calendar_id AS calendar_id, c.calendar_displayName AS calendar_displayName,"
			+ " e.eventLocation AS eventLocation, e.description AS description"
			+ " FROM events e JOIN calendars c ON e.calendar_id = c._id)";

	private SQLiteDatabase db;

	@Override
	public boolean onCreate() {
		db = new SQLiteOpenHelper(getContext(), null, null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				db.execSQL("CREATE TABLE calendars (_id INTEGER PRIMARY KEY AUTOINCREMENT, account_name TEXT,"
						+ " account_type TEXT, calendar_displayName TEXT, ownerAccount TEXT, _sync_id TEXT)");
				db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY AUTOINCREMENT, calendar_id INTEGER,"
						+ " title TEXT, eventLocation TEXT, description TEXT, organizer TEXT, dtstart INTEGER,"
						+ " dtend INTEGER)");
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		}.getWritableDatabase();
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		switch (MATCHER.match(uri)) {
			case CALENDARS:
				return db.query("calendars", projection, selection, selectionArgs, null, null, sortOrder);
			case INSTANCES:
				// The window comes first, then the caller's selection and arguments.
				String window = "begin <= ? AND end >= ?";
				String[] args = new String[2 + (selectionArgs == null ? 0 : selectionArgs.length)];
				args[0] = uri.getPathSegments().get(3);
				args[1] = uri.getPathSegments().get(2);
				if (selectionArgs != null) System.arraycopy(selectionArgs, 0, args, 2, selectionArgs.length);
				return db.query(INSTANCES_TABLE, projection,
						selection == null ? window : window + " AND (" + selection + ")", args, null, null, sortOrder);
			// The Events URI cannot be queried here, unlike in Android's provider.
			default:
				throw new IllegalArgumentException("Unknown URI " + uri);
		}
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		switch (MATCHER.match(uri)) {
			case CALENDARS:
				return ContentUris.withAppendedId(uri, db.insert("calendars", null, values));
			case EVENTS:
				return ContentUris.withAppendedId(uri, db.insert("events", null, values));
			default:
				throw new IllegalArgumentException("Unknown URI " + uri);
		}
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	/**
	 * Delete and update change nothing here and return 0, while Android's provider changes the
	 * matching rows.
	 */
	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}

}
