/*
 * Checks com.example.brasalix.MainActivity's edge-to-edge layout and its back navigation. Each
 * test builds a fresh activity through setup.
 */
package com.example.brasalix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Insets;
import android.view.View;
import android.view.WindowInsets;

import androidx.activity.DefaultScrims;

import com.brasalix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
  private static MainActivity start() {
    return Robolectric.buildActivity(MainActivity.class).setup().get();
  }

  @Test
  public void drawsPageBehindSystemBars() {
    MainActivity activity = start();
    ShadowWebView web = shadowOf(activity.webView);
    assertEquals("file:///android_asset/www/android.html", web.getLastLoadedUrl());
    assertTrue(activity.webView.getSettings().getJavaScriptEnabled());
    assertTrue(web.getWebChromeClient() != null);
    View decor = activity.getWindow().getDecorView();
    // The hide-navigation layout flag lets content draw behind the navigation bar, and in day mode
    // that bar gets the light scrim.
    assertTrue((decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION) != 0);
    assertEquals(DefaultScrims.LIGHT, activity.getWindow().getNavigationBarColor());

    // System-bar insets of 60 at the top and 90 at the bottom come back as padding on the main
    // view.
    decor.dispatchApplyWindowInsets(new WindowInsets.Builder()
        .setInsets(WindowInsets.Type.systemBars(), Insets.of(0, 60, 0, 90)).build());
    View main = activity.findViewById(R.id.main);
    assertEquals(60, main.getPaddingTop());
    assertEquals(90, main.getPaddingBottom());

    // The night qualifier affects only activities started after it, so a new one is built, and its
    // bar gets the dark scrim.
    RuntimeEnvironment.setQualifiers("+night");
    assertEquals(DefaultScrims.DARK, start().getWindow().getNavigationBarColor());
  }

  @Test
  public void backWalksHistoryThenLeaves() {
    MainActivity activity = start();
    ShadowWebView web = shadowOf(activity.webView);
    // With two history entries, the first back goes back once and leaves android.html as the
    // title. The second back has no earlier entry left, so the activity finishes.
    web.pushEntryToHistory("file:///android_asset/www/android.html");
    web.pushEntryToHistory("file:///android_asset/www/pag2.html");
    activity.onBackPressed();
    assertEquals(1, web.getGoBackInvocations());
    assertEquals("file:///android_asset/www/android.html", activity.webView.getTitle());
    assertFalse(activity.isFinishing());

    activity.onBackPressed();
    assertTrue(activity.isFinishing());
  }
}
