package com.brasalix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The start: runs the screen named by -Dactivity (default com.brasalix.MainActivity) on Robolectric,
 * on a phone with a connected Wi-Fi network, and prints the page its WebView loaded and the latest toast.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
  /** A device's network of the given type, connected or not; Robolectric's own have no type name. */
  static NetworkInfo network(int type, String typeName, boolean connected) {
    NetworkInfo info = ShadowNetworkInfo.newInstance(
        connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
        type, 0, true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
    ReflectionHelpers.setField(info, "mTypeName", typeName);
    return info;
  }

  /** Builds the screen on a phone whose Wi-Fi and mobile networks are connected or not. */
  static <T extends Activity> ActivityController<T> start(Class<T> screen, boolean wifi, boolean mobile) {
    ActivityController<T> controller = Robolectric.buildActivity(screen);
    ConnectivityManager connectivity =
        (ConnectivityManager) controller.get().getSystemService(Context.CONNECTIVITY_SERVICE);
    shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI,
        network(ConnectivityManager.TYPE_WIFI, "WIFI", wifi));
    shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE,
        network(ConnectivityManager.TYPE_MOBILE, "MOBILE", mobile));
    return controller.setup();
  }

  @Test
  public void run() throws Exception {
    Class<? extends Activity> screen = Class.forName(
        System.getProperty("activity", "com.brasalix.MainActivity")).asSubclass(Activity.class);
    Activity activity = start(screen, true, false).get();
    WebView webView = activity.findViewById(R.id.webkit);
    System.out.println(shadowOf(webView).getLastLoadedUrl());
    if (ShadowToast.getTextOfLatestToast() != null) {
      System.out.println(ShadowToast.getTextOfLatestToast());
    }
  }
}
