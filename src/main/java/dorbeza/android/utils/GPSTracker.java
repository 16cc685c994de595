/*
 * Reads one cached location fix when constructed and keeps its coordinates; no location updates
 * are requested.
 */
package dorbeza.android.utils;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * The last known position of the device, from the GPS provider, else from the network provider.
 * Both coordinates stay 0 when neither has one.
 */
public class GPSTracker {

	private double latitude = 0;
	private double longitude = 0;

	public GPSTracker(Context context) {
		LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		// getLastKnownLocation returns a cached fix, which may be old. GPS is asked first, and the
		// network provider only when GPS has none.
		Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		if (location == null) location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		if (location != null) {
			latitude = location.getLatitude();
			longitude = location.getLongitude();
		}
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

}
