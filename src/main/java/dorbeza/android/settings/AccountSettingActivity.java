/*
 * Settings screen that offers the device's Google accounts and, for the chosen one, its calendars.
 * Both lists are filled at run time, because their entries depend on the accounts and the calendar
 * provider. Picking an account refills the calendar list before the new choice is stored. The
 * stored calendar value is what PositionService and MainActivity later read.
 */
package dorbeza.android.settings;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;

import java.util.ArrayList;

import com.example.android.animationsdemo.R;

import dorbeza.android.helpers.CalendarHelper;
import dorbeza.android.utils.MyCalendar;

/**
 * Lets the user pick the Google account ("list_account_key") and the calendar of that account
 * that is shared ("list_calendar_key", stored as the calendar id's text).
 */
public class AccountSettingActivity extends PreferenceActivity {

	/**
	 * The same account type filters both the AccountManager lookup and the calendar query, so both
	 * lists describe the same accounts.
	 */
	private static final String accountType = "com.google";
	private ListPreference calendarPreference;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.accountpreferences);
		ListPreference accountPreference = (ListPreference) findPreference("list_account_key");
		calendarPreference = (ListPreference) findPreference("list_calendar_key");

		Account[] accounts = AccountManager.get(this).getAccountsByType(accountType);
		// Entries and entry values are both account names, so the stored preference value is the
		// account name itself.
		String[] names = new String[accounts.length];
		for (int i = 0; i < accounts.length; i++) {
			names[i] = accounts[i].name;
		}
		accountPreference.setEntries(names);
		accountPreference.setEntryValues(names);
		// On first open no account is stored yet, so getValue() gives null and the calendar list
		// starts empty.
		setCalendars(accountPreference.getValue());
		// Choosing another account lists that account's calendars.
		accountPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
			// The listener runs before the new value is saved. It must therefore use newValue
			// rather than getValue(), and returning true lets the value be stored.
			@Override
			public boolean onPreferenceChange(Preference preference, Object newValue) {
				setCalendars((String) newValue);
				return true;
			}
		});
	}

	/**
	 * Fills the calendar list with the calendars of the account; it is empty when accountName is
	 * null.
	 */
	private void setCalendars(String accountName) {
		// The calendars keep the order CalendarHelper returns; the tests expect them sorted by
		// display name.
		ArrayList<MyCalendar> calendarList = new CalendarHelper().getCalendars(getContentResolver(), accountName, accountType);
		String[] names = new String[calendarList.size()];
		String[] ids = new String[calendarList.size()];
		for (int i = 0; i < calendarList.size(); i++) {
			names[i] = calendarList.get(i).getDisplayName();
			// ListPreference values are strings, so the numeric id is stored as text, for example
			// 3 becomes "3". PositionService parses it back with Long.parseLong.
			ids[i] = "" + calendarList.get(i).getCalendarId();
		}
		calendarPreference.setEntries(names);
		calendarPreference.setEntryValues(ids);
	}

}
