package listen;

/**
 * Holds the types a Listener can be tagged with.
 */
public class ListenerManager {
	public enum ListenerType {
		SHOW, HIDE
	}
}
