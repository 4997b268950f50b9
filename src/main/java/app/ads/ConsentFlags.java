/*
 * Message class holding a version, two string fields and a bit field. Its dynamicMethod hands the
 * message runtime a schema, new instances, a builder, the shared default instance or a parser,
 * according to the ordinal of the requested method. One default instance is built and registered
 * when the class loads, and all later requests for it return that object.
 */
package app.ads;

public final class ConsentFlags extends ProtoMessage implements ProtoMessageOrBuilder {
  private static final ConsentFlags DEFAULT_INSTANCE;
  private int bitField;
  private int version;
  private String packageName_ = "";
  private String value_ = "";
  private static volatile ProtoParser parser;

  static {
    DEFAULT_INSTANCE = new ConsentFlags();
    ProtoMessage.registerDefaultInstance(ConsentFlags.class, DEFAULT_INSTANCE);
  }

  @Override
  public final Object dynamicMethod(ProtoMethod method, Object arg, Object arg2) {
    // Ordinals 0 through 6 are handled, and any other requested method throws
    // UnsupportedOperationException.
    switch (method.ordinal()) {
      case 0:
        return Byte.valueOf((byte) 1);
      case 1:
        return null;
      case 2:
        {
          Object[] fields = {"", "", "", ""};
          return new MessageInfo(DEFAULT_INSTANCE, "", fields);
        }
      case 3:
        return new ConsentFlags();
      case 4:
        // The builder is created with argument 2 each time, so every request gets a new builder.
        return new MessageBuilder(2);
      case 5:
        return DEFAULT_INSTANCE;
      case 6:
        {
          // Lazily creates the shared parser with double-checked locking.
          ProtoParser parser = ConsentFlags.parser;
          if (parser == null) {
            synchronized (ConsentFlags.class) {
              // Reads the field again inside the lock so that two threads that both saw null build
              // only one parser, and the volatile field makes that parser visible to other
              // threads.
              parser = ConsentFlags.parser;
              if (parser == null) {
                parser = new DefaultParser(DEFAULT_INSTANCE);
                ConsentFlags.parser = parser;
              }
            }
          }
          return parser;
        }
    }
    throw new UnsupportedOperationException();
  }

  public static ConsentFlags getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }
}
