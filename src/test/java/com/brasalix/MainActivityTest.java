/*
 * Drives com.brasalix.MainActivity on Robolectric, always starting it through Launch.start with a
 * chosen pair of connected networks. The tests cover the home page and its JavaScript bridge, the
 * toast when no network is connected, and a location flow that the page triggers through
 * geolocalizacion and that ends in a javascript: URL. They also cover the settings dialog when no
 * provider is enabled, the back key choosing its action from the page title, and link routing.
 * Location data comes from the shadow LocationManager, fed with fix() locations.
 */
package com.brasalix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.webkit.CookieManager;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
  /**
   * This is the asset page loaded at start; several tests assert the URL is still this page to
   * prove that nothing new was loaded.
   */
  private static final String HOME = "file:///android_asset/www/android.html";

  private static MainActivity start(boolean wifi, boolean mobile) {
    return Launch.start(MainActivity.class, wifi, mobile).get();
  }

  private static ShadowWebView web(MainActivity activity) {
    return shadowOf((WebView) activity.findViewById(R.id.webkit));
  }

  private static LocationManager locations(Context context) {
    return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
  }

  /**
   * GpsRedTest uses this helper too; it sets only the provider and the coordinates, with no time
   * or accuracy.
   */
  static Location fix(String provider, double latitude, double longitude) {
    Location location = new Location(provider);
    location.setLatitude(latitude);
    location.setLongitude(longitude);
    return location;
  }

  /** The page's call comes on the bridge's own thread, as a WebView makes it. */
  private static void askFromPage(MainActivity activity) throws InterruptedException {
    // The thread runs geolocalizacion off the main thread and join waits for it to finish. Idling
    // the main looper then runs any work queued there, so results posted back from that thread are
    // visible to the assertions.
    Thread bridge = new Thread(activity::geolocalizacion);
    bridge.start();
    bridge.join();
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void startShowsHomePageWithBridge() {
    MainActivity activity = start(true, false);
    WebView webView = activity.findViewById(R.id.webkit);
    assertEquals(HOME, shadowOf(webView).getLastLoadedUrl());
    assertTrue(webView.getSettings().getJavaScriptEnabled());
    assertTrue(CookieManager.getInstance().acceptCookie());
    // The activity itself is the object exposed to the page under the name jsNativeInterface.
    assertSame(activity, shadowOf(webView).getJavascriptInterface("jsNativeInterface"));
    // With Wi-Fi connected, no warning toast is shown.
    assertNull(ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void noNetworkWarns() {
    MainActivity activity = start(false, false);
    // With neither Wi-Fi nor mobile connected, the no_access string is toasted.
    assertEquals(activity.getString(R.string.no_access), ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void mobileNetworkAloneIsEnough() {
    // A connected mobile network alone is enough to avoid the warning.
    start(false, true);
    assertNull(ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void positionGoesToPage() throws InterruptedException {
    ActivityController<MainActivity> screen = Launch.start(MainActivity.class, true, false);
    MainActivity activity = screen.get();
    shadowOf(locations(activity)).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
    shadowOf(locations(activity)).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix("network", 40.4168, -3.7038));
    askFromPage(activity);
    // Latitude and longitude are joined by a semicolon into one quoted argument, so 40.4168 and
    // -3.7038 become '40.4168;-3.7038'. The toast shows the same numbers on two lines.
    assertEquals("javascript:callFromAndroidToJS('40.4168;-3.7038')", web(activity).getLastLoadedUrl());
    assertEquals("Lat: 40.4168\nLong: -3.7038", ShadowToast.getTextOfLatestToast());

    // A second request must not add a listener, and taking the screen through destroy must remove
    // the one that is left.
    askFromPage(activity);
    assertEquals(1, shadowOf(locations(activity)).getLocationUpdateListeners().size());
    screen.pause().stop().destroy();
    assertTrue(shadowOf(locations(activity)).getLocationUpdateListeners().isEmpty());
  }

  @Test
  public void noFixSendsNothing() throws InterruptedException {
    MainActivity activity = start(true, false);
    askFromPage(activity);
    // With no last known fix the page stays on HOME, and no settings dialog is raised.
    assertEquals(HOME, web(activity).getLastLoadedUrl());
    assertNull(ShadowAlertDialog.getLatestDialog());
  }

  @Test
  public void noProviderAsksForSettings() {
    MainActivity activity = start(true, false);
    // With both providers disabled, a dialog titled "GPS ajustes" appears and the page is not
    // touched.
    shadowOf(locations(activity)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
    shadowOf(locations(activity)).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
    activity.geolocalizacion();
    AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
    assertEquals("GPS ajustes", shadowOf(dialog).getTitle().toString());
    assertEquals(HOME, web(activity).getLastLoadedUrl());

    // The positive button starts the location source settings screen.
    dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

    // Each call builds a new dialog; its negative button only dismisses it and starts nothing.
    activity.geolocalizacion();
    dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
    dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertFalse(dialog.isShowing());
    assertNull(shadowOf(activity).getNextStartedActivity());
  }

  @Test
  public void backKeyFollowsPageTitle() {
    MainActivity activity = start(true, false);
    // The shadow takes the pushed string as the current page's title, which decides what back
    // does. BrasaLix_Help returns to HOME, BrasaLix_event_ABC loads pag2.html, and BrasaLix
    // finishes the activity.
    web(activity).pushEntryToHistory("BrasaLix_Help");
    activity.onBackPressed();
    assertEquals(HOME, web(activity).getLastLoadedUrl());

    web(activity).pushEntryToHistory("BrasaLix_event_ABC");
    activity.onBackPressed();
    assertEquals("file:///android_asset/www/pag2.html", web(activity).getLastLoadedUrl());
    assertFalse(activity.isFinishing());

    web(activity).pushEntryToHistory("BrasaLix");
    activity.onBackPressed();
    assertTrue(activity.isFinishing());
  }

  @Test
  public void webLinksLeaveOtherLinksStay() {
    MainActivity activity = start(true, false);
    WebView webView = activity.findViewById(R.id.webkit);
    // A web link is claimed, returning true, and is handed to an ACTION_VIEW intent.
    assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "https://example.org/"));
    Intent opened = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, opened.getAction());
    assertEquals("https://example.org/", opened.getDataString());

    String page = "file:///android_asset/www/help.html";
    // An asset page is also claimed, but it loads in the same WebView and starts no intent.
    assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, page));
    assertEquals(page, shadowOf(webView).getLastLoadedUrl());
    assertNull(shadowOf(activity).getNextStartedActivity());
  }
}
