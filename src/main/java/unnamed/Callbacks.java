/*
 * Joins both callback interfaces with empty defaults, so implementers override only what they
 * need.
 */
package unnamed;

public interface Callbacks extends TimeCallback, EventCallback {
    @Override
    default void onTime(long time) {
    }

    default void onEvent(Event event) {
    }
}
