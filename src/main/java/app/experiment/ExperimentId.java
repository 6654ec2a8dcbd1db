/*
 * Defines a protobuf-lite message type with no accessors of its own, whose behavior comes from
 * GeneratedMessageLite calling dynamicMethod with an operation code. A static initializer creates
 * the single default instance and registers it. The builder and the parser are both built from
 * that instance, so it exists before either can be requested.
 */
package app.experiment;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * Protobuf-lite message registered with its default instance.
 */
public final class ExperimentId extends
        GeneratedMessageLite<ExperimentId, ExperimentId.ExperimentIdBuilder> implements
        MessageLiteOrBuilder {

  private ExperimentId() {
  }

  private static volatile Parser<ExperimentId> parser;

  private static final ExperimentId DEFAULT_INSTANCE;

  @Override
  protected final Object dynamicMethod(
          GeneratedMessageLite.MethodToInvoke method,
          Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new ExperimentId();
      }
      case NEW_BUILDER: {
        return new ExperimentId.ExperimentIdBuilder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "experimentId_",
          };
          String info =
              "";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // Double-checked locking: the volatile field is read once without the lock, then checked
        // again under the class lock, so only one parser is ever stored even when threads race.
        Parser<ExperimentId> parser = ExperimentId.parser;
        if (parser == null) {
          synchronized (ExperimentId.class) {
            parser = ExperimentId.parser;
            if (parser == null) {
              ExperimentId.parser = parser =
                  new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
            }
          }
        }
        return parser;
      }
      // Always reports the message as initialized, so the setter case has nothing to store.
      case GET_MEMOIZED_IS_INITIALIZED: {
        return (byte) 1;
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        return null;
      }
    }
    // Any operation code not handled above ends here.
    throw new UnsupportedOperationException();
  }

  public static final class ExperimentIdBuilder extends
          GeneratedMessageLite.Builder<
              ExperimentId, ExperimentId.ExperimentIdBuilder> implements
          MessageLiteOrBuilder {
    private ExperimentIdBuilder() {
      super(DEFAULT_INSTANCE);
    }


  }

  static {
    ExperimentId defaultInstance = new ExperimentId();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      ExperimentId.class, defaultInstance);
  }

}
