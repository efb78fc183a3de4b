// Stand-in for the activity library's default scrim colours (Google's repository can't be reached here).
package androidx.activity;

public final class o_2 {
  /** Light scrim: translucent white. */
  public static final int a = 0xCCFFFFFF;
  /** Dark scrim: translucent black. */
  public static final int b = 0x99000000;
}
