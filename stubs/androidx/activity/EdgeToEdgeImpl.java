// Stand-in for the activity library's edge-to-edge set-up (Google's repository can't be reached here).
package androidx.activity;

import android.view.View;
import android.view.Window;

public interface EdgeToEdgeImpl {
  void setUp(SystemBarStyle statusBarStyle, SystemBarStyle navigationBarStyle, Window window, View view,
      boolean statusBarIsDark, boolean navigationBarIsDark);
}
