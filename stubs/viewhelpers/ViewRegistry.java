// Stand-in for a view helper library's per-view registry (the library can't be had here).
package viewhelpers;

import android.view.View;

import java.util.WeakHashMap;

public final class ViewRegistry {
  public static final WeakHashMap<View, Object> viewMap = new WeakHashMap<View, Object>();
}
