// Stand-in for the activity library's night-mode check (Google's repository can't be reached here).
package androidx.activity;

import android.content.res.Configuration;
import android.content.res.Resources;

import kotlin.jvm.functions.Function1;

public final class DarkModeCheck implements Function1<Resources, Boolean> {
  /** Tells from a Resources' configuration whether night mode is on. */
  public static final DarkModeCheck INSTANCE = new DarkModeCheck();

  @Override
  public Boolean invoke(Resources resources) {
    int nightMode = resources.getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
    return nightMode == Configuration.UI_MODE_NIGHT_YES;
  }
}
