// Stand-in for the activity library's edge-to-edge set-up (Google's repository can't be reached here):
// the window draws behind the system bars, which get their styles' scrims.
package androidx.activity;

import android.os.Build;
import android.view.View;
import android.view.Window;

@SuppressWarnings("deprecation")
public class SystemUiEdgeToEdge implements EdgeToEdgeImpl {
  @Override
  public void setUp(SystemBarStyle statusBarStyle, SystemBarStyle navigationBarStyle, Window window, View view,
      boolean statusBarIsDark, boolean navigationBarIsDark) {
    int flags = view.getSystemUiVisibility()
        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      window.setStatusBarColor(statusBarStyle.scrim(statusBarIsDark));
      window.setNavigationBarColor(navigationBarStyle.scrim(navigationBarIsDark));
    }
    // A light bar asks for dark icons.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !statusBarIsDark) {
      flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !navigationBarIsDark) {
      flags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
    }
    view.setSystemUiVisibility(flags);
  }
}
