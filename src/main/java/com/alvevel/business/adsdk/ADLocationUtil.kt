/*
 * Returns the device's last known location, or null whenever something prevents it. getLocation
 * goes on only for an Activity that PermissionHelper reports as having location permission.
 * innerLocation then picks an enabled provider, re-checks fine or coarse permission and reads the
 * provider's cached fix without asking for a fresh one.
 */
package com.alvevel.business.adsdk

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import androidx.core.app.ActivityCompat
import com.obvalia.utils.permission.PermissionHelper

fun getLocation(context: Context?): Location? {

    if (context is Activity && PermissionHelper.instance().checkLocationPermission(context)) {
        return innerLocation(context)
    }

    return null
}

private fun innerLocation(context: Activity): Location? {

    val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    val providers = locationManager.getProviders(true)

    // getProviders(true) lists only enabled providers, and GPS wins over network when both are on.
    // With neither enabled the function returns null.
    val locationProvider = when {
        providers.contains(LocationManager.GPS_PROVIDER) -> LocationManager.GPS_PROVIDER

        providers.contains(LocationManager.NETWORK_PROVIDER) -> LocationManager.NETWORK_PROVIDER

        else -> return null
    }

    if (ActivityCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_COARSE_LOCATION
        ) != PackageManager.PERMISSION_GRANTED
    ) {
        return null
    }

    return locationManager.getLastKnownLocation(locationProvider)
}
