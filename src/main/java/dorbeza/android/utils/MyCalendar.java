/*
 * Plain holder for one calendar row, filled by CalendarHelper and shown by AccountSettingActivity.
 */
package dorbeza.android.utils;

/**
 * A calendar of the calendar provider, as CalendarHelper reads it.
 */
public class MyCalendar {

	/**
	 * Row id in the calendar provider; its text form is the value stored under
	 * "list_calendar_key".
	 */
	private long calendarId;
	private String displayName;
	/**
	 * Account that owns the calendar, the same kind of name AccountSettingActivity filters by.
	 */
	private String accountName;
	private String ownerName;

	public long getCalendarId() {
		return calendarId;
	}

	public void setCalendarId(long calendarId) {
		this.calendarId = calendarId;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String getAccountName() {
		return accountName;
	}

	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}

	public String getOwnerName() {
		return ownerName;
	}

	public void setOwnerName(String ownerName) {
		this.ownerName = ownerName;
	}

}
