/*
 * Callback contract: an invokable action that reports its listener category.
 */
package listen;

public interface Listener {
	public void call();
	
	public ListenerManager.ListenerType type();
}
