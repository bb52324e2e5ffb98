// Stand-in for a Kotlin ArrayList: the player's queue of prepared audio.
package unnamed;

public final class ClearableList extends java.util.ArrayList<Object> {
}
