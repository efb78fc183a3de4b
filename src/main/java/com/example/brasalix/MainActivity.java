package com.example.brasalix;

import viewhelpers.InsetsSupport;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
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

import insets.SystemBarsPaddingListener;

import appcompat.CompatActivity;
import appcompat.CompatContextListener;
import appcompat.CompatStateProvider;

public class MainActivity extends CompatActivity {
  public static final int DEFAULT_VALUE = 0;
  public WebView webView;

  public MainActivity() {
    // Register the compat saved-state provider and context listener.
    savedStateRegistryController.savedStateRegistry.registerSavedStateProvider(
        "androidx:appcompat", new CompatStateProvider(this));
    addOnContextAvailableListener(new CompatContextListener(this));
  }

  @Override
  public final void onBackPressed() {
    // Back first walks the WebView's own page history; the activity only closes, via super, once
    // there is no earlier page.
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
    SystemBarStyle statusBarStyle = new SystemBarStyle(0, 0, darkModeCheck);
    int darkScrim = DefaultScrims.DARK;
    int lightScrim = DefaultScrims.LIGHT;
    SystemBarStyle navigationBarStyle = new SystemBarStyle(lightScrim, darkScrim, darkModeCheck);
    View decorView = getWindow().getDecorView();
    Resources statusResources = decorView.getResources();
    // Both flags come from the decor view's current resources, so each follows the configuration
    // active when onCreate runs.
    boolean statusBarIsDark = darkModeCheck.invoke(statusResources);
    Resources navigationResources = decorView.getResources();
    boolean navigationBarIsDark = darkModeCheck.invoke(navigationResources);
    EdgeToEdgeImpl edgeToEdge = new SystemUiEdgeToEdge();
    Window window = getWindow();
    edgeToEdge.setUp(statusBarStyle, navigationBarStyle, window, decorView, statusBarIsDark, navigationBarIsDark);
    // File scheme cookies must be accepted before the layout creates the WebView.
    CookieManager.setAcceptFileSchemeCookies(true);
    setContentView(2131427356);
    WebView webView = (WebView) findViewById(2131231206);
    // onBackPressed dereferences this field without a null check, so it must be set here before
    // any back press can reach the activity.
    this.webView = webView;
    // With a WebViewClient set, links open inside this WebView instead of being handed to an
    // external browser.
    webView.setWebViewClient(new WebViewClient());
    this.webView.loadUrl("file:///android_asset/www/android.html");
    this.webView.getSettings().setJavaScriptEnabled(true);
    this.webView.setWebChromeClient(new WebChromeClient());
    CookieManager cookieManager = CookieManager.getInstance();
    cookieManager.setAcceptCookie(true);
    cookieManager.acceptCookie();
    View mainView = findViewById(2131230959);
    SystemBarsPaddingListener insetsListener = new SystemBarsPaddingListener();
    // The main view is laid out under the system bars, so this listener is attached to handle
    // their insets.
    InsetsSupport.setInsetsListener(mainView, insetsListener);
  }
}
