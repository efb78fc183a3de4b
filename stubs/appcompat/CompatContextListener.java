// Stand-in for the compat library's own context listener: it has nothing to set up.
package appcompat;

import android.content.Context;

public final class CompatContextListener implements CompatActivity.ContextListener {
  public CompatContextListener(CompatActivity activity) {
  }

  @Override
  public void onContextAvailable(Context context) {
  }
}
