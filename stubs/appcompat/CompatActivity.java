// Stand-in for the compat library's activity base (Google's repository can't be reached here): context
// listeners run once as onCreate starts, and registered state providers are saved under their keys.
package appcompat;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CompatActivity extends Activity {
  /** The saved-state controller, with its registry. */
  protected final StateController savedStateRegistryController = new StateController();
  private final List<ContextListener> contextListeners = new ArrayList<ContextListener>();

  /** Registers a listener that is called once, when the context is there. */
  public final void addOnContextAvailableListener(ContextListener listener) {
    contextListeners.add(listener);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    for (ContextListener listener : contextListeners) {
      listener.onContextAvailable(this);
    }
    contextListeners.clear();
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    for (Map.Entry<String, StateProvider> entry : savedStateRegistryController.savedStateRegistry.providers.entrySet()) {
      outState.putBundle(entry.getKey(), entry.getValue().saveState());
    }
  }

  public interface ContextListener {
    void onContextAvailable(Context context);
  }

  public interface StateProvider {
    Bundle saveState();
  }

  public static final class StateController {
    public final StateRegistry savedStateRegistry = new StateRegistry();
  }

  public static final class StateRegistry {
    final Map<String, StateProvider> providers = new LinkedHashMap<String, StateProvider>();

    /** Registers a provider under a key; a key can be registered once. */
    public void registerSavedStateProvider(String key, StateProvider provider) {
      if (providers.containsKey(key)) {
        throw new IllegalArgumentException("A state provider is already registered under " + key);
      }
      providers.put(key, provider);
    }
  }
}
