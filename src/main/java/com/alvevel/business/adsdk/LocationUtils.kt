/*
 * Reads the device's last known location for ad requests and returns null whenever it cannot.
 * getLocation needs an Activity context and the location permission reported by PermissionHelper.
 * innerLocation then picks an enabled provider, GPS before network, and reads that provider's
 * cached fix without requesting a new one.
 */
package com.alvevel.business.adsdk

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import androidx.core.content.ContextCompat
import com.obvalia.utils.permission.PermissionHelper

internal fun getLocation(context: Context): Location? {
    // A context that is not an Activity, such as an Application, yields null.
    val activity = context as? Activity
    activity?.let {
        if (PermissionHelper.instance().checkLocationPermission(it)) {
            return innerLocation(activity)
        }
    }
    return null
}

private fun innerLocation(activity: Activity): Location? {
    val locationManager =
        (activity.getSystemService(Context.LOCATION_SERVICE)) as LocationManager
    // getProviders(true) lists only enabled providers, so with both GPS and network off the
    // function returns null.
    val providers = locationManager.getProviders(true)
    val locationProvider: String = when {
        providers.contains(LocationManager.GPS_PROVIDER) -> {
            LocationManager.GPS_PROVIDER
        }
        providers.contains(LocationManager.NETWORK_PROVIDER) -> {
            LocationManager.NETWORK_PROVIDER
        }
        else -> {
            return null
        }
    }

    // getLastKnownLocation throws SecurityException unless fine or coarse location permission is
    // granted, so it is checked here directly.
    if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
        == PackageManager.PERMISSION_GRANTED ||
        ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION)
        == PackageManager.PERMISSION_GRANTED
    ) {
        // Can still be null when the chosen provider has no cached fix.
        return locationManager.getLastKnownLocation(locationProvider)
    }

    return null
}
