/*
 * A NamedKey subclass exposing one shared instance with a null name and byte 1.
 */
package unnamed;

public final class PlaceholderKey extends NamedKey {
    public static final PlaceholderKey placeholder = new PlaceholderKey(null, (byte) 1);

    public PlaceholderKey(String name, byte w) {
        super(name, w);
    }
}
