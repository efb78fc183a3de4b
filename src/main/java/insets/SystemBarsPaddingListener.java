package insets;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

/**
 * Pads the view by the system bars' insets when the window's insets arrive, and passes the insets on.
 */
public class SystemBarsPaddingListener implements View.OnApplyWindowInsetsListener {
  @SuppressWarnings("deprecation")
  @Override
  public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
      android.graphics.Insets bars = insets.getInsets(WindowInsets.Type.systemBars());
      view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
    } else {
      view.setPadding(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(),
          insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
    }
    return insets;
  }
}
