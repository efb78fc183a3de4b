/*
 * Hosts one WebView that shows an HTML page bundled in the app's assets, drawn edge to edge under
 * the system bars. onCreate styles the window, inflates the layout, sets up the WebView and
 * cookies, then attaches an insets listener. onBackPressed uses the webView field set there,
 * stepping back through page history before the default back action.
 */
package com.example.brasalix;

import viewhelpers.InsetsSupport;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import kotlin.jvm.functions.Function1;

import androidx.activity.DarkModeCheck;
import androidx.activity.DefaultScrims;
import androidx.activity.EdgeToEdgeImpl;
import androidx.activity.SystemBarStyle;
import androidx.activity.SystemUiEdgeToEdge;

import com.brasalix.R;

import insets.SystemBarsPaddingListener;

import appcompat.CompatActivity;
import appcompat.CompatContextListener;
import appcompat.CompatStateProvider;

public class MainActivity extends CompatActivity {
  public static final int DEFAULT_VALUE = 0;
  /**
   * Assigned in onCreate from the inflated layout; onBackPressed dereferences it, so it relies on
   * onCreate having run first.
   */
  public WebView webView;

  public MainActivity() {
    // Register the compat saved-state provider and context listener.
    savedStateRegistryController.savedStateRegistry.registerSavedStateProvider(
        "androidx:appcompat", new CompatStateProvider(this));
    addOnContextAvailableListener(new CompatContextListener(this));
  }

  @Override
  public final void onBackPressed() {
    // Back moves through the page's own history first; only when it has none does the activity
    // take the default back action.
    if (webView.canGoBack()) {
      webView.goBack();
    } else {
      super.onBackPressed();
    }
  }

  @Override
  public final void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    // Draw behind the system bars, styling them for the current light/dark mode.
    Function1<Resources, Boolean> darkModeCheck = DarkModeCheck.INSTANCE;
    // The status bar is fully transparent in both modes, while the navigation bar gets separate
    // light and dark scrims.
    SystemBarStyle statusBarStyle =
        new SystemBarStyle(Color.TRANSPARENT, Color.TRANSPARENT, darkModeCheck);
    SystemBarStyle navigationBarStyle =
        new SystemBarStyle(DefaultScrims.LIGHT, DefaultScrims.DARK, darkModeCheck);
    View decorView = getWindow().getDecorView();
    // Both flags come from the same check on the same resources, so they are always equal.
    boolean statusBarIsDark = darkModeCheck.invoke(decorView.getResources());
    boolean navigationBarIsDark = darkModeCheck.invoke(decorView.getResources());
    EdgeToEdgeImpl edgeToEdge = new SystemUiEdgeToEdge();
    edgeToEdge.setUp(statusBarStyle, navigationBarStyle, getWindow(), decorView, statusBarIsDark, navigationBarIsDark);
    // File scheme cookies must be accepted before the layout creates the WebView.
    CookieManager.setAcceptFileSchemeCookies(true);
    setContentView(R.layout.activity_main);
    this.webView = findViewById(R.id.webkit);
    // A plain WebViewClient keeps link navigation inside this WebView instead of handing URLs to
    // another app.
    webView.setWebViewClient(new WebViewClient());
    this.webView.loadUrl("file:///android_asset/www/android.html");
    this.webView.getSettings().setJavaScriptEnabled(true);
    this.webView.setWebChromeClient(new WebChromeClient());
    CookieManager cookieManager = CookieManager.getInstance();
    cookieManager.setAcceptCookie(true);
    cookieManager.acceptCookie();
    View mainView = findViewById(R.id.main);
    SystemBarsPaddingListener insetsListener = new SystemBarsPaddingListener();
    // Sends window insets for the root view to the listener, since edge-to-edge drawing leaves
    // that space for the app to handle.
    InsetsSupport.setInsetsListener(mainView, insetsListener);
  }
}
