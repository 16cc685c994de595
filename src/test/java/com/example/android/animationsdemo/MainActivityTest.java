/*
 * Exercises MainActivity's calendar panel, its menu and the login redirect on top of the AppTest
 * data. main() stores a token first, so the activity stays open instead of forwarding to
 * LoginActivity. The settings test drives AccountSettingActivity's list preferences the way their
 * dialogs would. This shows that the calendar stored there is what a later MainActivity reads. The
 * logout test checks that logging out stops the service, clears every preference and leaves a
 * LoginActivity that no longer forwards.
 */
package com.example.android.animationsdemo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Intent;
import android.preference.ListPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import dorbeza.android.settings.AccountSettingActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTest {

	/**
	 * Stores a token so MainActivity stays open; without one it starts LoginActivity, as
	 * withoutTokenMainShowsLogin shows.
	 */
	private MainActivity main() {
		prefs.edit().putString("token", "t").commit();
		return Robolectric.setupActivity(MainActivity.class);
	}

	@Test
	public void panelShowsCurrentEventOfSharedCalendar() {
		// Only the calendar id is stored; the panel has to find Lavoro and its current event
		// Riunione from that id alone.
		prefs.edit().putString("list_calendar_key", "" + work).commit();
		MainActivity activity = main();
		assertEquals("Stai condividendo il calendario: Lavoro", text(activity, R.id.header_text_calendar));
		assertEquals("Evento attuale: Riunione\nLuogo: Milano", text(activity, R.id.text_calendar));
		// A second current event is placed in the other account's calendar; its null location is
		// shown as "non specificato".
		event(other, "Corsa", null, now - 60000, now + 60000);
		prefs.edit().putString("list_calendar_key", "" + other).commit();
		// setCalendar is static; it rereads the stored calendar and updates the panel of the
		// activity that is already open.
		MainActivity.setCalendar();
		assertEquals("Evento attuale: Corsa\nLuogo: non specificato", text(activity, R.id.text_calendar));
	}

	@Test
	public void panelShowsSharedCalendarWithoutCurrentEvent() {
		// Casa has only tomorrow's event, so the panel finds the calendar but no current event.
		prefs.edit().putString("list_account_key", ACCOUNT).putString("list_calendar_key", "" + home).commit();
		MainActivity activity = main();
		assertEquals("Calendario: Casa", text(activity, R.id.header_text_calendar));
		assertEquals("Nessun Evento attuale", text(activity, R.id.text_calendar));
	}

	@Test
	public void panelWithoutSharedCalendar() {
		MainActivity activity = main();
		assertEquals("Non stai condividendo nessun calendario", text(activity, R.id.header_text_calendar));
		assertEquals("Vai nelle impostazioni se vuoi condividerne uno", text(activity, R.id.text_calendar));
	}

	@Test
	public void withoutTokenMainShowsLogin() {
		// No token is stored here, so the activity redirects at once.
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	/**
	 * Picks a value as the list's dialog does.
	 */
	private static void pick(ListPreference list, String value) {
		// Mirrors the dialog: the change listener is asked first, and the value is stored only if
		// it returns true. This way the calendar list is refreshed just as in the app.
		if (list.getOnPreferenceChangeListener() == null || list.getOnPreferenceChangeListener().onPreferenceChange(list, value)) {
			list.setValue(value);
		}
	}

	@Test
	public void settingsPickAccountAndCalendar() {
		// Accounts must exist before the settings screen opens, because its onCreate reads them
		// only once.
		shadowOf(AccountManager.get(app)).addAccount(new Account(ACCOUNT, "com.google"));
		shadowOf(AccountManager.get(app)).addAccount(new Account(OTHER_ACCOUNT, "com.google"));
		MainActivity activity = main();
		shadowOf(activity).clickMenuItem(R.id.action_settings);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		// The settings screen is built from the intent the menu item started, which confirms that
		// the item opens this activity.
		AccountSettingActivity settings = Robolectric.buildActivity(AccountSettingActivity.class, intent).setup().get();
		ListPreference accounts = (ListPreference) settings.findPreference("list_account_key");
		ListPreference calendars = (ListPreference) settings.findPreference("list_calendar_key");
		assertArrayEquals(new String[] {ACCOUNT, OTHER_ACCOUNT}, accounts.getEntries());
		// No account is stored yet, so the calendar list starts empty.
		assertEquals(0, calendars.getEntries().length);
		pick(accounts, OTHER_ACCOUNT);
		// Choosing the other account lists only its calendar, Palestra.
		assertArrayEquals(new String[] {"Palestra"}, calendars.getEntries());
		pick(accounts, ACCOUNT);
		assertArrayEquals(new String[] {"Casa", "Lavoro"}, calendars.getEntries());
		// Calendar values are ids as text, so the pick uses the work calendar's id.
		pick(calendars, "" + work);
		assertEquals("" + work, prefs.getString("list_calendar_key", null));
		// A fresh MainActivity reads the stored id and names the calendar the settings screen
		// saved.
		MainActivity after = Robolectric.setupActivity(MainActivity.class);
		assertEquals("Stai condividendo il calendario: Lavoro", text(after, R.id.header_text_calendar));
	}

	@Test
	public void logoutStopsServiceAndClearsEverything() {
		// A new process where sync was off at start, then the box is ticked.
		ReflectionHelpers.setStaticField(MainActivity.class, "mServiceIntent", null);
		prefs.edit().putBoolean("sync", false).putString("id_user", "1").putString("list_account_key", ACCOUNT)
				.putString("list_calendar_key", "" + work).commit();
		MainActivity activity = main();
		// Ticking the box turns sync on during this run, and logout must still stop the service
		// afterwards.
		activity.findViewById(R.id.syncCheck).performClick();
		shadowOf(activity).clickMenuItem(R.id.action_logout);
		assertEquals(PositionService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
		// Logout removes every preference, not just the token and user id.
		assertTrue(prefs.getAll().isEmpty());
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
		// With the token gone, the login screen stays open instead of forwarding to MainActivity.
		assertNull(shadowOf(login).getNextStartedActivity());
	}

}
