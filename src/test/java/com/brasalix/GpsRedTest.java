/*
 * Checks which location provider GpsRed reads its coordinates from and which one it listens on,
 * using Robolectric's location shadow. Setup starts MainActivity on a Wi-Fi phone, enables the
 * network provider and gives GPS a last fix at 1.5, 2.5. Each test then adds a network fix or
 * leaves it out before building GpsRed.
 */
package com.brasalix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.LocationManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLocationManager;

@RunWith(RobolectricTestRunner.class)
public class GpsRedTest {
  private MainActivity activity;
  private ShadowLocationManager locations;

  @Before
  public void startScreen() {
    activity = Launch.start(MainActivity.class, true, false).get();
    locations = shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE));
    locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
    // The GPS fix is always there, so only the presence of a network fix differs between the
    // tests.
    locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, MainActivityTest.fix("gps", 1.5, 2.5));
  }

  @Test
  public void networkFixComesBeforeGps() {
    locations.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, MainActivityTest.fix("network", 10.5, 20.5));
    GpsRed gps = new GpsRed(activity);
    // The network fix 10.5/20.5 wins over GPS's 1.5/2.5, and a delta of 0 demands an exact match.
    assertEquals(10.5, gps.getLatitud(), 0);
    assertEquals(20.5, gps.getLongitud(), 0);
    // Updates are requested only from the provider whose fix was used: one listener on network and
    // none on GPS.
    assertEquals(1, locations.getLocationUpdateListeners(LocationManager.NETWORK_PROVIDER).size());
    assertTrue(locations.getLocationUpdateListeners(LocationManager.GPS_PROVIDER).isEmpty());
  }

  @Test
  public void gpsOnlyWhenNetworkHasNoFix() {
    GpsRed gps = new GpsRed(activity);
    assertEquals(1.5, gps.getLatitud(), 0);
    assertEquals(2.5, gps.getLongitud(), 0);
    // With no network fix it falls back to GPS and registers its listener there.
    assertEquals(1, locations.getLocationUpdateListeners(LocationManager.GPS_PROVIDER).size());
  }

  @Test
  public void stopUsingGpsRemovesListener() {
    GpsRed gps = new GpsRed(activity);
    gps.stopUsingGPS();
    // The query without a provider covers every provider, so stopping must unregister from all of
    // them.
    assertTrue(locations.getLocationUpdateListeners().isEmpty());
  }
}
