/*
 * Shows the signed-in user's shared calendar and the last position details received in "MY_ACTION"
 * broadcasts, and offers refresh, a sync toggle, account settings and logout. onCreate loads the
 * saved token and user id. onStart either logs out when no token was saved or, while the "sync"
 * preference is on, registers MyReceiver and starts PositionService with the token and id. Each
 * broadcast passes through MyReceiver to setPosition, which fills the location views. The nested
 * fragment binds every view into static fields that the static helpers use, so those helpers need
 * the fragment's view to exist first.
 */
package com.example.android.animationsdemo;

import android.app.Activity;
import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import dorbeza.android.helpers.CalendarHelper;
import dorbeza.android.settings.AccountSettingActivity;
import dorbeza.android.utils.GPSTracker;
import dorbeza.android.utils.MyCalendar;
import dorbeza.android.utils.MyEvent;

public class MainActivity extends Activity {
	
	// Additional preferences
    private static final String LIST_PREFERENCE_KEY = "list_account_key";
    private static final String accountType = "com.google";
    
	private static GPSTracker gps;
	
	static final long LOCATION_REFRESH_TIME = 600000;
	private static double latitude = 0;
	private static double longitude = 0;
    /**
     * Static so the static fragment and static helpers can reach them; they are null until
     * PlaceholderFragment.onCreateView runs.
     */
    private static TextView headLocation;
    private static TextView location;
    private static TextView headCalendar;
    private static TextView calendar;
    private static String account;
    private static String token;
    private static String id;
    private static Context mContext;
    private static SharedPreferences prefs;
    private static ProgressBar spinner;
    private static CheckBox syncCheck;
    private static Intent mServiceIntent;
    private static Thread myThread;
    private static Runnable runnable;
    private static int isSoonCreated = 0;
    /**
     * Set by onStart or the refresh item and unregistered in onStop.
     */
    MyReceiver myReceiver; 
    private static Boolean sentCard = false;
    private static String status = "";
    
    private static ContentResolver cr;
    private static CalendarHelper calendarHelper;
    private static String calendarInfo = "";
    private static MyEvent event;
    private static String eventTitle;
    private static String sentDateandTime = "";
    private static SimpleDateFormat sdf;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_smart_main);
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction()
                    .add(R.id.container, new PlaceholderFragment())
                    .commit();
        }
        mContext = this;
        
        cr = getContentResolver();
        calendarHelper = new CalendarHelper();
        
        // The fragment's onCreateView reads prefs; commit() above only schedules the transaction,
        // so this assignment happens before that view is built.
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        token = prefs.getString("token", null);
        // A missing id defaults to an empty string, while a missing token stays null and makes
        // onStart log out.
        id = prefs.getString("id_user", "");

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.smart_main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here. The action bar will
		// automatically handle clicks on the Home/Up button, so long
		// as you specify a parent activity in AndroidManifest.xml.
		int id = item.getItemId();
		if (id == R.id.action_settings) {
        	Intent i = new Intent(mContext,AccountSettingActivity.class);
    		startActivity(i);
    		return true;
        }
		else if (id == R.id.action_logout) {
            logout();
	        return true;
        }
		else if (id == R.id.action_refresh) {
			// Without an active network nothing happens, yet the item still counts as handled.
			if (isOnline()) {
				stopService(new Intent(this, PositionService.class));
				// Drops the receiver that onStart or an earlier refresh registered, as onStop does,
				// so that each update is handled once.
				try {
					unregisterReceiver(myReceiver);
				}
				catch (Exception e) {
				}
				myReceiver = new MyReceiver();
		        IntentFilter intentFilter = new IntentFilter();
		        intentFilter.addAction("MY_ACTION");
		        registerReceiver(myReceiver, intentFilter);
			    // Restarting the service begins a fresh update: the spinner shows and the old
			    // position text is cleared until the next broadcast arrives.
			    startService(new Intent(this, PositionService.class));
			    spinner.setVisibility(View.VISIBLE);
			    headLocation.setText("");
		        location.setText("");
		        // Only ticks the box on screen; the "sync" preference is not written here.
		        syncCheck.setChecked(true);
			}			
	        return true;
        }
		return super.onOptionsItemSelected(item);
	}
	
	/**
     * A placeholder fragment containing a simple view.
     */
    public static class PlaceholderFragment extends Fragment {

        public PlaceholderFragment() {
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_smart_main, container, false);
            headLocation = rootView.findViewById(R.id.header_text_location);
            location = rootView.findViewById(R.id.text_location);
            headCalendar = rootView.findViewById(R.id.header_text_calendar);
            calendar = rootView.findViewById(R.id.text_calendar);
            spinner = rootView.findViewById(R.id.progressBarSmartMain);
            spinner.setVisibility(View.GONE);
            spinner.setVisibility(View.VISIBLE);
            syncCheck = rootView.findViewById(R.id.syncCheck);
            // Sync counts as on when the preference was never saved; with it off, the spinner is
            // hidden because no update is awaited.
            syncCheck.setChecked(prefs.getBoolean("sync", true));
            if (!prefs.getBoolean("sync", true)) spinner.setVisibility(View.INVISIBLE);
            addListenerOnSyncChk();
            // Must follow the bindings above, since setCalendar writes to headCalendar and
            // calendar.
            setCalendar();
            return rootView;
        }
    }
    
    /**
     * Static because the static fragment calls it; syncCheck must already be bound.
     */
    public static void addListenerOnSyncChk() {
		 
		syncCheck.setOnClickListener(new View.OnClickListener() {
		 
		  @Override
		  public void onClick(View v) {
			// Turning sync on starts the service, shows the spinner until the next position
			// arrives, and saves the choice so that onStart and the top-level MyReceiver follow
			// it.
			if (((CheckBox) v).isChecked()) {
				System.out.println("YESSSSSSSS");
				mContext.startService(new Intent(mContext, PositionService.class));
				spinner.setVisibility(View.VISIBLE);
				headLocation.setText("");
		        location.setText("");
		        SharedPreferences.Editor ed = prefs.edit();
		        ed.putBoolean("sync", true);
		        ed.commit();
			} else {
				// Turning sync off stops the service and saves false; the receiver stays
				// registered and the last position text stays on screen.
				System.out.println("NOOOOOOOOOO");
				mContext.stopService(new Intent(mContext, PositionService.class));
				SharedPreferences.Editor ed = prefs.edit();
				ed.putBoolean("sync", false);
		        ed.commit();
			}
		  }
		 
		});
	}
    
    /**
     * The calendar id saved under "list_calendar_key" must be numeric text or parseLong throws;
     * the default -1 means none is chosen.
     */
    public static void setCalendar() {
		
    	String textHeader = "";
		String text = ""; 
		long calendarId = Long.parseLong(prefs.getString("list_calendar_key", "-1"));
		if (calendarId > -1) {
			// For an id such as 3, the first event returned is shown as the current one, with a
			// fallback label when it has no location.
			ArrayList<MyEvent> eventList = calendarHelper.getEvents(cr, calendarId);
			if (!eventList.isEmpty()) {
				MyEvent event = eventList.get(0);
				textHeader = "Stai condividendo il calendario: " + event.getCalendarName();
				text = "Evento attuale: " + event.getTitle() + "\n" +
						(TextUtils.isEmpty(event.getEventLocation()) ? "Luogo: non specificato" : 
							"Luogo: " + event.getEventLocation());
			}
			else {
				// With no events, the first selected calendar is named instead; if that list is
				// empty too, both texts stay empty and the section is blanked.
				ArrayList<MyCalendar> calendarList = calendarHelper.getSelectedCalendars(cr, prefs);
				if (!calendarList.isEmpty()) {
					MyCalendar calendar = calendarList.get(0);
					textHeader = "Calendario: " + calendar.getDisplayName();
					text = "Nessun Evento attuale";
				}
			}
		}
		else {
			textHeader = "Non stai condividendo nessun calendario";
			text = "Vai nelle impostazioni se vuoi condividerne uno";
		}
		headCalendar.setText(textHeader);
		calendar.setText(text);
	}

	/**
	 * Called by MyReceiver for each broadcast; string concatenation turns a missing extra into the
	 * text "null".
	 */
	public static void setPosition(String lat, String lon, String title, String add, String time) {	
		spinner.setVisibility(View.INVISIBLE);
    	String textHeader = "Ultime informazioni condivise:";
		String text = "Ora: " + time + "\n" +
				"Titolo: " + title + "\n" +
				"Luogo: " + add + "\n" +
				"Latitudine: " + lat + "\n" +
				"Longitudine: " + lon; 
		headLocation.setText(textHeader);
		location.setText(text);
	}
	
	/**
	 * Clears every saved preference, including token, id_user and sync, then opens LoginActivity,
	 * which finds no token and keeps its form shown.
	 */
	private void logout() {
		System.out.println("SHARED PREFERENCE DA PULIRE");
		// Stops the service however it was started: by onStart(), the sync box or refresh.
		stopService(new Intent(mContext, PositionService.class));
		Map<String, ?> map = prefs.getAll();
		Iterator it = map.entrySet().iterator();
		    while (it.hasNext()) {
		        Map.Entry pairs = (Map.Entry)it.next();
		        System.out.println(pairs.getKey() + " = " + pairs.getValue());
		        // Each key is removed and committed on its own, turned into a string by
		        // concatenation.
		        prefs.edit().remove(""+pairs.getKey()).commit();
		        it.remove();
		    }
		if (myThread != null) myThread.interrupt();
		isSoonCreated = 0;
		Intent i = new Intent(mContext,LoginActivity.class);
		startActivity(i);
	}
	
    /**
     * Left empty so the back key does nothing here.
     */
    @Override
    public void onBackPressed() {
    }
    
    /**
     * Registered only for "MY_ACTION" broadcasts, by onStart and the refresh item; onReceive runs
     * on the main thread, so setPosition may update views.
     */
    private class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
        	String lat = intent.getStringExtra("latitude");
        	String lon = intent.getStringExtra("longitude");
        	String title = intent.getStringExtra("title");
        	String add = intent.getStringExtra("address");
        	String time = intent.getStringExtra("time");
        	setPosition(lat, lon, title, add, time);
        }

    }
    
    /**
     * True only when an active network exists and is connected or connecting; getActiveNetworkInfo
     * returns null when there is none.
     */
    public boolean isOnline() {
        ConnectivityManager cm =
            (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }
    
    @Override
    protected void onStop() {
        // Skips the call when no receiver was ever made; the catch absorbs unregistering one that
        // is no longer registered, as after a start with sync off.
        if (myReceiver != null) {
            try {
                unregisterReceiver(myReceiver);
            }
            catch (Exception e) {
            }
        }
        System.out.println("STOP");
        super.onStop();
    }
    
    @Override
	protected void onStart() {
		// token is read only in onCreate; a missing one sends the user to LoginActivity through
		// logout.
		if (token == null) 
        {
        	System.out.println("MAIN: TOKEN NULL");
        	logout();
        }
        else if (prefs.getBoolean("sync", true)) { 
        	System.out.println("START SYNC");
        	myReceiver = new MyReceiver();
	        IntentFilter intentFilter = new IntentFilter();
	        intentFilter.addAction("MY_ACTION");
	        registerReceiver(myReceiver, intentFilter);
	        mServiceIntent = new Intent(mContext, PositionService.class);
	        mServiceIntent.putExtra("token", token);
	        mServiceIntent.putExtra("id", id);
	        mContext.startService(mServiceIntent);
        }
        else {
        	System.out.println("START NOT SYNC");
        }
		super.onStart();
	}
	
}
