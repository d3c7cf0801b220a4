/*
 * Ties location updates to the lifecycle of a DiabloActivity. While location permission is held,
 * it listens to both the GPS and network providers, stopping on pause and starting again on
 * resume. isRegistered prevents duplicate registration between these calls. Each update passes
 * through setLocation, which keeps the latest position and calls the callback only when the
 * coordinates change.
 */
package com.obrebex.ghin.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.obrebex.ghin.util.ConsumerFunc;

// Manage location service based updates
public class LocationServiceMixin implements DiabloActivityLifecycleListener, LocationListener {
    private Context context;
    private ConsumerFunc<Location> onLocation;
    /**
     * The last accepted position; null until the first update arrives.
     */
    private Location location;
    private LocationManager locationManager;
    private boolean isRegistered = false;

    /**
     * Registers for lifecycle callbacks first, so later pauses and resumes manage the updates
     * started here.
     */
    public LocationServiceMixin(DiabloActivity context, ConsumerFunc<Location> onLocation) {
        this.context = context;
        this.onLocation = onLocation;
        context.registerActivityLifecycleListener(this);
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        if (hasLocationPermission()) {
            // Only start location updates if permission has been granted
            refreshLocation();
        }
    }

    public Location getLocation() {
        return location;
    }

    private boolean hasLocationPermission() {
        // Either fine or coarse permission is enough to request updates.
        return DiabloActivityUtil.hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) ||
                DiabloActivityUtil.hasPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    // Location Interface

    @Override
    public void onLocationChanged(@NonNull Location location) {
        setLocation(location);
    }

    @Override
    public void onPause() {
        // Unregistering only when registered keeps removeUpdates from running twice across
        // repeated pauses.
        if (isRegistered) {
            this.locationManager.removeUpdates(this);
            isRegistered = false;
        }
    }

    @Override
    public void onProviderEnabled(@NonNull String provider) {
        // The default implementation is called only on SDK 30 or newer; on older releases this
        // callback does nothing.
        if (Build.VERSION.SDK_INT >= 30) {
            LocationListener.super.onProviderEnabled(provider);
        }
    }

    @Override
    public void onProviderDisabled(@NonNull String provider) {
        if (Build.VERSION.SDK_INT >= 30) {
            LocationListener.super.onProviderDisabled(provider);
        }
    }

    @Override
    public void onResume() {
        refreshLocation();
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        if (Build.VERSION.SDK_INT >= 30) {
            LocationListener.super.onStatusChanged(provider, status, extras);
        }
    }

    @SuppressLint("MissingPermission")
    private void refreshLocation() {
        // Without permission nothing is registered; resetLocationPermission can retry once
        // permission is granted.
        if (!hasLocationPermission()) {
            return;
        }

        if (!isRegistered) {
            // Both providers report to this listener at most every 5000 ms or after 30 m of
            // movement. Their updates are merged by setLocation.
            this.locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 5000, 30, this);
            this.locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 5000, 30, this);
            isRegistered = true;
        }
    }

    /**
     * Lets callers start updates after permission has been granted, since the constructor and
     * onResume skip registration without it.
     */
    public void resetLocationPermission() {
        Criteria locationCritera = new Criteria();
        refreshLocation();
    }

    public void setLocation(Location location) {
        // Only latitude and longitude are compared, so an update at the same coordinates with a
        // different accuracy or provider does not replace the stored location or call the
        // callback.
        if (this.location == null ||  this.location.getLatitude() != location.getLatitude() || this.location.getLongitude() != location.getLongitude()) {
            this.location = location;
            if (onLocation != null) {
                onLocation.call(location);
            }
        }
    }
}
