package unnamed;

public abstract class CodecHolder {
    public static final eg codec;
    public static final aa registry;

    static {
        // Runs once when the class loads. Every caller shares both instances.
        u0 factory = new u0((byte) 11);
        codec = new eg(factory);
        aa newRegistry = new aa();
        registry = newRegistry;
    }
}
