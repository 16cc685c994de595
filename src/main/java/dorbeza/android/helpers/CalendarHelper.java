/*
 * Reads calendars and event instances from the Android calendar content provider and copies each
 * cursor row into MyCalendar or MyEvent objects. Calendar queries filter the Calendars table by
 * account name and type, sort by display name, and read columns through the PROJECTION_*
 * positions. Event queries go to the Instances table, with the time range written into the URI,
 * and read columns through the INSTANCE_* positions. SharedPreferences can narrow either kind of
 * query: a stored account and calendar id for calendars, and per-calendar boolean flags for
 * events. checkEvent reuses the instance query to test whether a given event still has the same
 * title, location and description.
 */
package dorbeza.android.helpers;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import dorbeza.android.utils.MyCalendar;
import dorbeza.android.utils.MyEvent;

/**
 * Keeps no instance state, so one instance can serve any number of calls; every method receives
 * the ContentResolver it queries and closes its cursor after reading it.
 */
public class CalendarHelper {
	
	/**
	 * Account type bound into the Calendars selection by getCalendarsMap and getSelectedCalendars;
	 * getCalendars takes the type from its caller instead.
	 */
	private static final String ACCOUNT_TYPE = "com.google";
	private static String ACCOUNT_NAME;
	private static String ACCOUNT_TIPE;
	/**
	 * Positions within EVENT_PROJECTION; each must match that array's order, so reordering the
	 * array without updating these reads the wrong columns.
	 */
	private static final int PROJECTION_ID_INDEX = 0;
	private static final int PROJECTION_ACCOUNT_NAME_INDEX = 1;
	private static final int PROJECTION_DISPLAY_NAME_INDEX = 2;

	
	private static final int PROJECTION_OWNER_ACCOUNT_INDEX = 3;

	
	/**
	 * Positions within INSTANCE_PROJECTION, matching its inline numbers; the event id sits at
	 * position 0 although declared further down.
	 */
	private static final int INSTANCE_BEGIN_INDEX = 1;
	
	private static final int INSTANCE_TITLE_INDEX = 2;
	private static final int INSTANCE_ORGANIZER_INDEX = 3;
	private static final int INSTANCE_OWNER_ACCOUNT_INDEX = 4;
	private static final int INSTANCE_EVENT_ID_INDEX = 0;
	private static final int INSTANCE_CALENDAR_ID_INDEX = 5;
	private static final int INSTANCE_CALENDAR_DISPLAY_NAME_INDEX = 6;
	private static final int INSTANCE_EVENT_LOCATION_INDEX = 7;
	private static final int INSTANCE_DESCRIPTION_INDEX = 8;

	
	private static final Uri EVENT_URI = CalendarContract.Events.CONTENT_URI;
		
	/**
	 * Columns requested by every Calendars query in this class; their order fixes the PROJECTION_*
	 * positions.
	 */
	private static final String[] EVENT_PROJECTION = new String[] {
	    CalendarContract.Events._ID,
	    CalendarContract.Events.ACCOUNT_NAME, 
	    CalendarContract.Events.CALENDAR_DISPLAY_NAME,
	    CalendarContract.Events.OWNER_ACCOUNT,
	    CalendarContract.Events._SYNC_ID, 
	    
	};
	
	/**
	 * Columns requested by every Instances query; the array is public and shared, and its order
	 * must stay in step with the INSTANCE_* positions.
	 */
	public static final String[] INSTANCE_PROJECTION = new String[] {
	    CalendarContract.Instances.EVENT_ID,      // 0
	    CalendarContract.Instances.BEGIN,         // 1
	    CalendarContract.Instances.TITLE,          // 2
	    CalendarContract.Events.ORGANIZER,// 3 
	    CalendarContract.Events.OWNER_ACCOUNT,// 4
	    CalendarContract.Instances.CALENDAR_ID,      // 5
	    CalendarContract.Instances.CALENDAR_DISPLAY_NAME, //6
	    CalendarContract.Events.EVENT_LOCATION, // 7
	    CalendarContract.Events.DESCRIPTION,    //8
	  };
	
	/**
	 * Sort column for the Calendars queries, so returned lists and map insertion follow display
	 * name.
	 */
	private static final String SORTORDER = CalendarContract.Calendars.CALENDAR_DISPLAY_NAME;
	
	/**
	 * Returns the calendars of the given account name and type in display-name order, printing
	 * each to standard output. A null accountName skips the query and yields an empty list; a null
	 * accountType is still bound into the selection.
	 */
	public ArrayList<MyCalendar> getCalendars(ContentResolver cr, String accountName, String accountType){
		Cursor cur = null;
		ArrayList<MyCalendar> calendarList = new ArrayList<MyCalendar>();
		if(accountName != null){
			Uri uri = CalendarContract.Calendars.CONTENT_URI;   
			String selection = "((" + CalendarContract.Calendars.ACCOUNT_NAME + " = ?) AND (" + CalendarContract.Calendars.ACCOUNT_TYPE + " = ?))";
			
			String[] selectionArgs = new String[] {accountName, accountType}; 
			cur = cr.query(uri, EVENT_PROJECTION, selection, selectionArgs, SORTORDER);

			while (cur.moveToNext()) { 
				MyCalendar calendar = new MyCalendar();

				calendar.setCalendarId(cur.getLong(PROJECTION_ID_INDEX));
				calendar.setDisplayName(cur.getString(PROJECTION_DISPLAY_NAME_INDEX));
				calendar.setAccountName(cur.getString(PROJECTION_ACCOUNT_NAME_INDEX));
				calendar.setOwnerName(cur.getString(PROJECTION_OWNER_ACCOUNT_INDEX));
				calendarList.add(calendar);
				
				System.out.println("---");
				System.out.print(calendar.getAccountName() + " ");
				System.out.print(calendar.getDisplayName() + " ");
				System.out.print(calendar.getCalendarId() + " ");
				System.out.print(calendar.getOwnerName());
				
			}
			cur.close();
			
		}
		return calendarList;
	}
	
	/**
	 * Maps owner account to calendar for the given account with type ACCOUNT_TYPE. Rows sharing an
	 * owner account overwrite one another, so the later one in display-name order stays; for
	 * example, two calendars owned by one account leave a single entry and print a size of 1. A
	 * null accountName returns an empty map.
	 */
	public Map<String,MyCalendar> getCalendarsMap(ContentResolver cr, String accountName){
		System.out.println("CALENDAR HELPER");
		
		Cursor cur = null;
		Map<String,MyCalendar> calendarsMap = new HashMap<String, MyCalendar>();
		if(accountName != null){
			Uri uri = CalendarContract.Calendars.CONTENT_URI;   
			String selection = "((" + CalendarContract.Calendars.ACCOUNT_NAME + " = ?) AND (" + CalendarContract.Calendars.ACCOUNT_TYPE + " = ?))";
			
			String[] selectionArgs = new String[] {accountName, ACCOUNT_TYPE}; 
			cur = cr.query(uri, EVENT_PROJECTION, selection, selectionArgs, SORTORDER);

			while (cur.moveToNext()) { 
				MyCalendar calendar = new MyCalendar();

				calendar.setCalendarId(cur.getLong(PROJECTION_ID_INDEX));
				calendar.setDisplayName(cur.getString(PROJECTION_DISPLAY_NAME_INDEX));
				calendar.setAccountName(cur.getString(PROJECTION_ACCOUNT_NAME_INDEX));
				calendar.setOwnerName(cur.getString(PROJECTION_OWNER_ACCOUNT_INDEX));
				calendarsMap.put(calendar.getOwnerName(), calendar);
				// Reads back the entry just stored, only to print it; the map is not changed here.
				MyCalendar c= calendarsMap.get(calendar.getOwnerName() + "");
				if(c!= null){
					System.out.println("WHILE: " + c.getDisplayName() + " " + c.getOwnerName());	
				}
				else{
					System.out.println("NULL");	
				}				
			}
			cur.close();			
			System.out.println("Size: " + calendarsMap.size());	
		}

		return calendarsMap;
	}
	
	/**
	 * Lists the calendar of the account stored under "list_account_key" whose id is stored under
	 * "list_calendar_key". Returns an empty list when no account is stored.
	 */
	public ArrayList<MyCalendar> getSelectedCalendars(ContentResolver cr, SharedPreferences prefs){
		Cursor cur = null;
		// With no stored account the query is skipped and an empty list is returned.
		String accountName = prefs.getString("list_account_key", null);
		String accountType = ACCOUNT_TYPE;

		ArrayList<MyCalendar> calendarList = new ArrayList<MyCalendar>();
		if(accountName != null){					
			Uri uri = CalendarContract.Calendars.CONTENT_URI;   
			String selection = "((" + CalendarContract.Calendars.ACCOUNT_NAME + " = ?) AND (" + CalendarContract.Calendars.ACCOUNT_TYPE + " = ?))";
			
			String[] selectionArgs = new String[] {accountName, accountType}; 
			cur = cr.query(uri, EVENT_PROJECTION, selection, selectionArgs, SORTORDER);
			
			while (cur.moveToNext()) { 
				// Every calendar of the account is read, and only the one whose id equals the
				// stored preference is copied into the list.
				Long calendarId = cur.getLong(PROJECTION_ID_INDEX);
				
				//Whether calendarId is the selected one or not:
				if(prefs.getString("list_calendar_key", "-1").equals(""+calendarId)){
					MyCalendar calendar = new MyCalendar();
					calendar.setCalendarId(calendarId);
					calendar.setDisplayName(cur.getString(PROJECTION_DISPLAY_NAME_INDEX));
					calendar.setAccountName(cur.getString(PROJECTION_ACCOUNT_NAME_INDEX));
					calendar.setOwnerName(cur.getString(PROJECTION_OWNER_ACCOUNT_INDEX));
					calendarList.add(calendar);
				}
				
			}
			cur.close();
		}
		return calendarList;
	}
	
	/**
	 * Lists instances from every calendar within the range, with no selection and in the
	 * provider's default order.
	 */
	public ArrayList<MyEvent> getEvents(ContentResolver cr){
		
		ArrayList<MyEvent> eventList = new ArrayList<MyEvent>();
		
		Cursor cur = null;
		
		String[] selectionArgs;
		//get start and end date
		Calendar beginTime = Calendar.getInstance();
		beginTime.setTime(new Date());
		long startMillis = beginTime.getTimeInMillis();
		Calendar endTime = Calendar.getInstance();
		endTime.setTime(new Date());
		long endMillis = beginTime.getTimeInMillis();	
		//Check begin time
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(startMillis);
		SimpleDateFormat formater = new SimpleDateFormat("MM/dd/yyyy");
		//Check end time
		cal = Calendar.getInstance();
		cal.setTimeInMillis(endMillis);
		formater = new SimpleDateFormat("MM/dd/yyyy");
		//Search criteria	
		String selection; 	
		selection = null; 
		selectionArgs = null;
			
		//Begin + end time URI
		Uri.Builder builder = CalendarContract.Instances.CONTENT_URI.buildUpon();
		ContentUris.appendId(builder, startMillis);
		ContentUris.appendId(builder, endMillis);
		//Final query
		cur = cr.query(builder.build(), INSTANCE_PROJECTION, selection, selectionArgs, null);

		// Each instance row becomes its own MyEvent, so a recurring event can give several entries
		// that share an event id and differ in begin time.
		while (cur.moveToNext()) { 
			MyEvent event = new MyEvent();
			event.setEventID(cur.getLong(INSTANCE_EVENT_ID_INDEX));
			// Begin is the start of this occurrence in epoch milliseconds, not the start of the
			// event series.
			event.setBeginVal(cur.getLong(INSTANCE_BEGIN_INDEX));
			event.setTitle(cur.getString(INSTANCE_TITLE_INDEX));
			event.setOwner(cur.getString(INSTANCE_OWNER_ACCOUNT_INDEX));
			event.setOrganizer(cur.getString(INSTANCE_ORGANIZER_INDEX));
			event.setCalendarId(cur.getLong(INSTANCE_CALENDAR_ID_INDEX));
			event.setCalendarName(cur.getString(INSTANCE_CALENDAR_DISPLAY_NAME_INDEX));
			event.setEventLocation(cur.getString(INSTANCE_EVENT_LOCATION_INDEX));
			event.setDescription(cur.getString(INSTANCE_DESCRIPTION_INDEX));
		
			//Display format for the date
			Calendar c = Calendar.getInstance();
			c.setTimeInMillis(event.getBeginVal());
			SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy - HH:mm");
			
			eventList.add(event);
		}
		cur.close();
		
		
		
		return eventList;
	}
	
	/**
	 * Runs the same range query as getEvents over all calendars, then keeps only rows whose
	 * calendar is switched on in prefs.
	 */
	public ArrayList<MyEvent> getSelectedEvents(ContentResolver cr, SharedPreferences prefs){
		
		ArrayList<MyEvent> eventList = new ArrayList<MyEvent>();
		
		Cursor cur = null;
		
		String[] selectionArgs;
		//get start and end date
		Calendar beginTime = Calendar.getInstance();
		beginTime.setTime(new Date());
		long startMillis = beginTime.getTimeInMillis();
		Calendar endTime = Calendar.getInstance();
		endTime.setTime(new Date());
		long endMillis = beginTime.getTimeInMillis();	
		//Check begin time
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(startMillis);
		SimpleDateFormat formater = new SimpleDateFormat("MM/dd/yyyy");
		//Check end time
		cal = Calendar.getInstance();
		cal.setTimeInMillis(endMillis);
		formater = new SimpleDateFormat("MM/dd/yyyy");
		//Search criteria	
		String selection; 	
		selection = null; 
		selectionArgs = null;
			
		//Begin + end time URI
		Uri.Builder builder = CalendarContract.Instances.CONTENT_URI.buildUpon();
		ContentUris.appendId(builder, startMillis);
		ContentUris.appendId(builder, endMillis);
		//Final query
		cur = cr.query(builder.build(), INSTANCE_PROJECTION, selection, selectionArgs, null);

		while (cur.moveToNext()) { 
			
			// The calendar id is read first so rows from unselected calendars are skipped before
			// any MyEvent is built.
			long cid = cur.getLong(INSTANCE_CALENDAR_ID_INDEX);
			
			// The flag key is "calendar" followed by the id, for example "calendar3"; a missing
			// key counts as false, so a calendar that was never switched on is left out.
			if(prefs.getBoolean("calendar"+cid, false)){
	
				MyEvent event = new MyEvent();
				event.setEventID(cur.getLong(INSTANCE_EVENT_ID_INDEX));
				event.setBeginVal(cur.getLong(INSTANCE_BEGIN_INDEX));
				event.setTitle(cur.getString(INSTANCE_TITLE_INDEX));
				event.setOwner(cur.getString(INSTANCE_OWNER_ACCOUNT_INDEX));
				event.setOrganizer(cur.getString(INSTANCE_ORGANIZER_INDEX));
				event.setCalendarId(cid);
				event.setCalendarName(cur.getString(INSTANCE_CALENDAR_DISPLAY_NAME_INDEX));
				event.setEventLocation(cur.getString(INSTANCE_EVENT_LOCATION_INDEX));
				event.setDescription(cur.getString(INSTANCE_DESCRIPTION_INDEX));
		
				eventList.add(event);
				System.out.println(event.getCalendarName() + " " + event.getTitle());

				//Display format for the date
				Calendar c = Calendar.getInstance();
				c.setTimeInMillis(event.getBeginVal());
				SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy - HH:mm");
			}
			
		}
		cur.close();
		
		return eventList;
	}
	
	/**
	 * Runs the same range query narrowed to one calendar, whose id is bound as a decimal string,
	 * so 5 becomes "5" against the calendar_id column.
	 */
	public ArrayList<MyEvent> getEvents(ContentResolver cr, long calendarId){
		
		ArrayList<MyEvent> eventList = new ArrayList<MyEvent>();
		
		Cursor cur = null;
		
		
		//get start and end date
		Calendar beginTime = Calendar.getInstance();
		beginTime.setTime(new Date());
		long startMillis = beginTime.getTimeInMillis();
		Calendar endTime = Calendar.getInstance();
		endTime.setTime(new Date());
		long endMillis = beginTime.getTimeInMillis();	
		//Check begin time
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(startMillis);
		SimpleDateFormat formater = new SimpleDateFormat("MM/dd/yyyy");
		//Check end time
		cal = Calendar.getInstance();
		cal.setTimeInMillis(endMillis);
		formater = new SimpleDateFormat("MM/dd/yyyy");
		//Search criteria	
		String selection; 	
		String[] selectionArgs = new String[] {""+calendarId};
		selection = "calendar_id = ?"; 
		//Begin + end time URI
		Uri.Builder builder = CalendarContract.Instances.CONTENT_URI.buildUpon();
		ContentUris.appendId(builder, startMillis);
		ContentUris.appendId(builder, endMillis);
		//Final query
		cur = cr.query(builder.build(), INSTANCE_PROJECTION, selection, selectionArgs, null);

		while (cur.moveToNext()) { 
			MyEvent event = new MyEvent();
			event.setEventID(cur.getLong(INSTANCE_EVENT_ID_INDEX));
			event.setBeginVal(cur.getLong(INSTANCE_BEGIN_INDEX));
			event.setTitle(cur.getString(INSTANCE_TITLE_INDEX));
			event.setOwner(cur.getString(INSTANCE_OWNER_ACCOUNT_INDEX));
			event.setOrganizer(cur.getString(INSTANCE_ORGANIZER_INDEX));
			event.setCalendarId(cur.getLong(INSTANCE_CALENDAR_ID_INDEX));
			event.setCalendarName(cur.getString(INSTANCE_CALENDAR_DISPLAY_NAME_INDEX));
			event.setEventLocation(cur.getString(INSTANCE_EVENT_LOCATION_INDEX));
			event.setDescription(cur.getString(INSTANCE_DESCRIPTION_INDEX));
		
			eventList.add(event);

			//Display format for the date
			Calendar c = Calendar.getInstance();
			c.setTimeInMillis(event.getBeginVal());
			SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy - HH:mm");
		}
		cur.close();

		return eventList;
	}
	
	/**
	 * Returns 1 when an instance of the event's id within the range has the same title, location
	 * and description as the given event, and 0 otherwise; a null event or an event with no
	 * instance in the range gives 0.
	 */
	public int checkEvent(ContentResolver cr, MyEvent event){

		int returnEvent = 0;
		if(event != null){			
		
			ArrayList<MyEvent> eventList = new ArrayList<MyEvent>();
			Cursor cur = null;

			//get start and end date
			Calendar beginTime = Calendar.getInstance();
			beginTime.setTime(new Date());
			long startMillis = beginTime.getTimeInMillis();
			Calendar endTime = Calendar.getInstance();
			endTime.setTime(new Date());
			long endMillis = beginTime.getTimeInMillis();	
			//Check begin time
			Calendar cal = Calendar.getInstance();
			cal.setTimeInMillis(startMillis);
			//Check end time
			cal = Calendar.getInstance();
			cal.setTimeInMillis(endMillis);
			//Search criteria	
			String selection;
			// The event id is bound as a decimal string, so only instances of that one event come
			// back, one row per occurrence in the range.
			selection = "event_id = ?"; 
			String[] selectionArgs = new String[] {event.getEventID()+""};

			Uri.Builder builder = CalendarContract.Instances.CONTENT_URI.buildUpon();
			ContentUris.appendId(builder, startMillis);
			ContentUris.appendId(builder, endMillis);
			//Final query
			cur = cr.query(builder.build(), INSTANCE_PROJECTION, selection, selectionArgs, null);
	
			while (cur.moveToNext()) { 
				MyEvent newEvent = new MyEvent();
				newEvent.setEventID(cur.getLong(INSTANCE_EVENT_ID_INDEX));
				newEvent.setBeginVal(cur.getLong(INSTANCE_BEGIN_INDEX));
				newEvent.setTitle(cur.getString(INSTANCE_TITLE_INDEX));
				newEvent.setOwner(cur.getString(INSTANCE_OWNER_ACCOUNT_INDEX));
				newEvent.setOrganizer(cur.getString(INSTANCE_ORGANIZER_INDEX));
				newEvent.setCalendarId(cur.getLong(INSTANCE_CALENDAR_ID_INDEX));
				newEvent.setCalendarName(cur.getString(INSTANCE_CALENDAR_DISPLAY_NAME_INDEX));
				newEvent.setEventLocation(cur.getString(INSTANCE_EVENT_LOCATION_INDEX));
				newEvent.setDescription(cur.getString(INSTANCE_DESCRIPTION_INDEX));
				eventList.add(event);
				// Returns 1 when at least one matching instance has the same title, location and
				// description as the given event; once set, it stays 1 for the remaining rows.
				// A null field, as for an event without a location, matches only a null field.
				if(TextUtils.equals(newEvent.getTitle(), event.getTitle())){
					if(TextUtils.equals(newEvent.getEventLocation(), event.getEventLocation())){
						if(TextUtils.equals(newEvent.getDescription(), event.getDescription())){
							returnEvent = 1;
						}
					}

				}
			}
			// The cursor is closed only on the non-null path, since no query runs for a null
			// event.
			cur.close();
		}
		return returnEvent;
	}

}
