/*
 * Creates one shared MessageCodec from a CodecFactory given byte 11, plus a shared CodecRegistry,
 * once at class load.
 */
package unnamed;

public abstract class CodecHolder {
    public static final MessageCodec codec;
    public static final CodecRegistry registry;

    static {
        CodecFactory factory = new CodecFactory((byte) 11);
        codec = new MessageCodec(factory);
        registry = new CodecRegistry();
    }
}
