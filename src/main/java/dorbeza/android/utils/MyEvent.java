/*
 * Plain holder for one event read by CalendarHelper; PositionService shares its title and
 * location.
 */
package dorbeza.android.utils;

/**
 * An event instance of the calendar provider, as CalendarHelper reads it.
 */
public class MyEvent {

	private long eventID;
	/**
	 * Start of the event instance, as a long taken from the provider.
	 */
	private long beginVal;
	private String title;
	private String owner;
	private String organizer;
	/**
	 * Id of the calendar the event belongs to, matching MyCalendar's calendarId.
	 */
	private long calendarId;
	private String calendarName;
	/**
	 * Can be null when the event has no location; the tests insert such an event and MainActivity
	 * then shows a placeholder.
	 */
	private String eventLocation;
	private String description;

	public long getEventID() {
		return eventID;
	}

	public void setEventID(long eventID) {
		this.eventID = eventID;
	}

	public long getBeginVal() {
		return beginVal;
	}

	public void setBeginVal(long beginVal) {
		this.beginVal = beginVal;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

	public void setOrganizer(String organizer) {
		this.organizer = organizer;
	}

	public void setCalendarId(long calendarId) {
		this.calendarId = calendarId;
	}

	public String getCalendarName() {
		return calendarName;
	}

	public void setCalendarName(String calendarName) {
		this.calendarName = calendarName;
	}

	public String getEventLocation() {
		return eventLocation;
	}

	public void setEventLocation(String eventLocation) {
		this.eventLocation = eventLocation;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

}
