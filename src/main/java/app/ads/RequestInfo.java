/*
 * Message class with a request type number, a name, a label and optional extras, each tracked by
 * bits in bitField. Like other messages, it answers the runtime through dynamicMethod with its
 * schema, new instances, a builder, the registered default instance or a lazily built parser. The
 * static setters change one field on a given instance and set its presence bit, and newBuilder
 * starts from the default instance.
 */
package app.ads;

import java.util.Objects;

public final class RequestInfo extends ProtoMessage implements ProtoMessageOrBuilder {
  private static final RequestInfo DEFAULT_INSTANCE;
  /**
   * Presence bits set by the setters below: 1 for the type, 2 for the name and 8 for the extras.
   */
  private int bitField;
  private int type;
  private String name_ = "";
  private String label_ = "";
  private RequestExtras extras;
  private static volatile ProtoParser parser;

  static {
    DEFAULT_INSTANCE = new RequestInfo();
    ProtoMessage.registerDefaultInstance(RequestInfo.class, DEFAULT_INSTANCE);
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
          Object[] fields = {"", "", RequestTypeVerifier.INSTANCE, "", "", ""};
          return new MessageInfo(DEFAULT_INSTANCE, "", fields);
        }
      case 3:
        return new RequestInfo();
      case 4:
        return new RequestInfoBuilder(null);
      case 5:
        return DEFAULT_INSTANCE;
      case 6:
        {
          // Lazily creates the shared parser with double-checked locking.
          ProtoParser parser = RequestInfo.parser;
          if (parser == null) {
            synchronized (RequestInfo.class) {
              // Reads the field again under the class lock so that racing threads share one
              // parser, which the volatile field then publishes.
              parser = RequestInfo.parser;
              if (parser == null) {
                parser = new DefaultParser(DEFAULT_INSTANCE);
                RequestInfo.parser = parser;
              }
            }
          }
          return parser;
        }
    }
    throw new UnsupportedOperationException();
  }

  public static RequestInfoBuilder newBuilder() {
    // The cast expects the default instance to produce a RequestInfoBuilder, which matches the
    // object that ordinal 4 creates.
    return (RequestInfoBuilder) DEFAULT_INSTANCE.createBuilder();
  }

  public static RequestInfo getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static void setType(RequestInfo value, RequestType value2) {
    // Stores the enum's number, not the enum itself. For example, a type whose number is 3 leaves
    // type at 3 and ORs bit 1 into bitField.
    value.type = value2.number;
    value.bitField |= 1;
  }

  public static void setName(RequestInfo value, String value2) {
    // A null name throws NullPointerException before any change, so bitField and name_ stay as
    // they were.
    Objects.requireNonNull(value2);
    value.bitField |= 2;
    value.name_ = value2;
  }

  public static void setExtras(RequestInfo value, RequestExtras value2) {
    // The extras reference is stored as given, with no null check, and bit 8 is set in either
    // case.
    value.extras = value2;
    value.bitField |= 8;
  }
}
