/*
 * Base for the Robolectric tests. Once per test class it starts the HTTP server and points
 * ConnectionHelper at it through the "dorbeza.server" property. Before each test it registers the
 * calendar provider and inserts three calendars and two events, with times relative to the moment
 * the test object was created. Helpers let subclasses log in for real, read view text and wait for
 * background work to reach the main thread.
 */
package com.example.android.animationsdemo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.CalendarContract.Calendars;
import android.provider.CalendarContract.Events;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.Date;
import java.util.function.BooleanSupplier;

import dorbeza.android.helpers.ConnectionHelper;
import stubs.CalendarProviderStub;
import stubs.ServerStub;

/**
 * Shared by the tests: the server stand-in with two users on a free port, and the calendar
 * provider stand-in holding the calendars Lavoro (an event now) and Casa (an event tomorrow) of
 * ACCOUNT, and Palestra of another Google account.
 */
public abstract class AppTest {

	static final String ACCOUNT = "mario@gmail.com";
	static final String OTHER_ACCOUNT = "anna@gmail.com";
	/**
	 * Static so that one server serves every test of a class; it is started and stopped by the
	 * class-level hooks.
	 */
	private static HttpServer server;
	Application app;
	SharedPreferences prefs;
	/**
	 * Captured when the test object is created, so the event times below stay fixed relative to
	 * this instant for the whole test.
	 */
	long now = new Date().getTime();
	long work;
	long home;
	long other;

	@BeforeClass
	public static void startServer() throws IOException {
		server = ServerStub.start(0, "mario:rossi", "anna:verdi");
		// The system picked the port, and getAddress() reports it. The property has to be set
		// before any ConnectionHelper is built, because the helper reads it in its field
		// initializer.
		System.setProperty("dorbeza.server", "http://localhost:" + server.getAddress().getPort());
	}

	@AfterClass
	public static void stopServer() {
		server.stop(0);
	}

	/**
	 * Runs before each test, after the class hooks, so every test starts with the same calendars
	 * and events.
	 */
	@Before
	public void setUpApp() {
		app = RuntimeEnvironment.getApplication();
		prefs = PreferenceManager.getDefaultSharedPreferences(app);
		// The provider is registered under the authority that CalendarContract URIs use, so the
		// app's ContentResolver queries reach it.
		Robolectric.setupContentProvider(CalendarProviderStub.class, "com.android.calendar");
		work = calendar(ACCOUNT, "Lavoro");
		home = calendar(ACCOUNT, "Casa");
		other = calendar(OTHER_ACCOUNT, "Palestra");
		// Riunione runs from one hour before now to one hour after (3600000 ms either side), so it
		// is current. Cena starts 24 h later (86400000 ms) and ends 25 h later, so it is not.
		event(work, "Riunione", "Milano", now - 3600000, now + 3600000);
		event(home, "Cena", "Roma", now + 86400000, now + 90000000);
	}

	long calendar(String account, String name) {
		ContentValues values = new ContentValues();
		values.put(Calendars.ACCOUNT_NAME, account);
		values.put(Calendars.ACCOUNT_TYPE, "com.google");
		values.put(Calendars.CALENDAR_DISPLAY_NAME, name);
		values.put(Calendars.OWNER_ACCOUNT, name + "@" + account);
		// Returns the id the provider assigned, taken from the URI of the inserted row.
		return ContentUris.parseId(app.getContentResolver().insert(Calendars.CONTENT_URI, values));
	}

	void event(long calendarId, String title, String location, long start, long end) {
		ContentValues values = new ContentValues();
		values.put(Events.CALENDAR_ID, calendarId);
		values.put(Events.TITLE, title);
		values.put(Events.EVENT_LOCATION, location);
		values.put(Events.DESCRIPTION, "");
		values.put(Events.DTSTART, start);
		values.put(Events.DTEND, end);
		app.getContentResolver().insert(Events.CONTENT_URI, values);
	}

	/**
	 * Stores what the server issues for mario, as LoginActivity does.
	 */
	void login() throws IOException {
		String[] res = new ConnectionHelper().postLogin("mario", "rossi");
		// commit() writes synchronously, so the token and id are already stored when the service
		// or an activity reads them.
		prefs.edit().putString("token", res[0]).putString("id_user", res[1]).commit();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Runs the main looper until done holds, while background work goes on; 10 s at most.
	 */
	static void waitFor(BooleanSupplier done) throws InterruptedException {
		// 400 rounds of 25 ms give the 10 s limit. On timeout the loop returns without failing,
		// and the caller's next assertion reports the problem. Idling runs queued main-thread work
		// such as onPostExecute and broadcast delivery.
		for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

}
