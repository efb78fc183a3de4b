// Stand-in for the compat library's own saved-state provider: it has no state of its own to save.
package appcompat;

import android.os.Bundle;

public final class CompatStateProvider implements CompatActivity.StateProvider {
  public CompatStateProvider(CompatActivity activity) {
  }

  @Override
  public Bundle saveState() {
    return new Bundle();
  }
}
