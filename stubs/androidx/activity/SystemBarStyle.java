// Stand-in for the activity library's system bar style (Google's repository can't be reached here).
package androidx.activity;

import android.content.res.Resources;

import kotlin.jvm.functions.Function1;

public final class SystemBarStyle {
  final int lightScrim;
  final int darkScrim;

  public SystemBarStyle(int lightScrim, int darkScrim, Function1<Resources, Boolean> detectDarkMode) {
    this.lightScrim = lightScrim;
    this.darkScrim = darkScrim;
  }

  int scrim(boolean isDark) {
    return isDark ? darkScrim : lightScrim;
  }
}
