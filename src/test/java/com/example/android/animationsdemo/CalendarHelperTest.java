/*
 * Checks which calendars and events CalendarHelper selects, using only the provider data from
 * AppTest plus a few rows added here. The single test walks through four query families in order:
 * calendars by account, calendars selected by preferences, current events, and the checkEvent
 * comparison. Later steps depend on earlier inserts and preference writes, so the steps cannot be
 * reordered freely.
 */
package com.example.android.animationsdemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import dorbeza.android.helpers.CalendarHelper;
import dorbeza.android.utils.MyCalendar;
import dorbeza.android.utils.MyEvent;

@RunWith(RobolectricTestRunner.class)
public class CalendarHelperTest extends AppTest {

	/**
	 * Reduces events to their titles so that assertions compare names rather than objects.
	 */
	private static List<String> titles(ArrayList<MyEvent> events) {
		List<String> titles = new ArrayList<String>();
		for (MyEvent event : events) titles.add(event.getTitle());
		return titles;
	}

	@Test
	public void selectionRules() {
		ContentResolver cr = app.getContentResolver();
		CalendarHelper helper = new CalendarHelper();
		// Adds a current event with no location to the other account's calendar. It should appear
		// only when that calendar is included.
		event(other, "Corsa", null, now - 60000, now + 60000);

		// Calendars: only the asked account's, by display name.
		ArrayList<MyCalendar> calendars = helper.getCalendars(cr, ACCOUNT, "com.google");
		assertEquals(2, calendars.size());
		assertEquals("Casa", calendars.get(0).getDisplayName());
		assertEquals(home, calendars.get(0).getCalendarId());
		// A null account selects nothing; AccountSettingActivity relies on this before any account
		// is stored.
		assertTrue(helper.getCalendars(cr, null, "com.google").isEmpty());
		// The map is keyed by owner account, which calendar() builds as display name + "@" +
		// account.
		assertEquals(new HashSet<String>(Arrays.asList("Casa@" + ACCOUNT, "Lavoro@" + ACCOUNT)), helper.getCalendarsMap(cr, ACCOUNT).keySet());

		// Selected calendars: the stored account and calendar id; 12 selects neither 1 nor 2.
		assertTrue(helper.getSelectedCalendars(cr, prefs).isEmpty());
		while (calendar(OTHER_ACCOUNT, "Altro") < 11);
		// The loop above inserts calendars until one gets an id of 11 or more, so Viaggi's id
		// comes after all of them and the selection must match that exact id.
		long trip = calendar(ACCOUNT, "Viaggi");
		prefs.edit().putString("list_account_key", ACCOUNT).putString("list_calendar_key", "" + trip).commit();
		calendars = helper.getSelectedCalendars(cr, prefs);
		assertEquals(1, calendars.size());
		assertEquals("Viaggi", calendars.get(0).getDisplayName());

		// Events happening now: all calendars, one calendar, the "calendar<id>" flags.
		assertEquals(new HashSet<String>(Arrays.asList("Riunione", "Corsa")), new HashSet<String>(titles(helper.getEvents(cr))));
		// Corsa is current but belongs to the other account's calendar, so asking for the work
		// calendar alone returns only Riunione.
		assertEquals(Arrays.asList("Riunione"), titles(helper.getEvents(cr, work)));
		// Cena starts tomorrow, so the home calendar has no current event.
		assertTrue(helper.getEvents(cr, home).isEmpty());
		// No "calendar<id>" flag is set yet, so nothing is selected.
		assertTrue(helper.getSelectedEvents(cr, prefs).isEmpty());
		prefs.edit().putBoolean("calendar" + other, true).commit();
		assertEquals(Arrays.asList("Corsa"), titles(helper.getSelectedEvents(cr, prefs)));

		// checkEvent: 1 for an unchanged event, also one with no location, 0 for a changed or null one.
		MyEvent event = helper.getEvents(cr, work).get(0);
		assertEquals(1, helper.checkEvent(cr, event));
		// Corsa has a null location and must still compare as unchanged.
		assertEquals(1, helper.checkEvent(cr, helper.getEvents(cr, other).get(0)));
		event.setEventLocation("Torino");
		assertEquals(0, helper.checkEvent(cr, event));
		assertEquals(0, helper.checkEvent(cr, null));
	}

}
