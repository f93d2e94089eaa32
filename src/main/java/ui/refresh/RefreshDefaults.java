package ui.refresh;

import listener.RefreshListener;

/**
 * Empty listener, used where a RefreshListener is required but no callbacks are needed.
 */
public class RefreshDefaults implements RefreshListener {
}
