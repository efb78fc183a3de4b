// Stand-in for the activity library's default scrim colours (Google's repository can't be reached here).
package androidx.activity;

public final class DefaultScrims {
  /** Light scrim: translucent white. */
  public static final int LIGHT = 0xCCFFFFFF;
  /** Dark scrim: translucent black. */
  public static final int DARK = 0x99000000;
}
