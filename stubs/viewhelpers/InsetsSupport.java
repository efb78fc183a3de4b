// Stand-in for a view helper library's window insets support (the library can't be had here).
package viewhelpers;

import android.os.Build;
import android.view.View;

public final class InsetsSupport {
  /** The view gets the window's insets through the listener. */
  public static void setInsetsListener(View view, View.OnApplyWindowInsetsListener listener) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
      view.setOnApplyWindowInsetsListener(listener);
      view.requestApplyInsets();
    }
  }
}
