package app.experiment;

import c.h.d.a1;
import c.h.d.t0;
import c.h.d.z;

/**
 * Protobuf-lite message registered with its default instance.
 */
public final class ExperimentId extends
        z<ExperimentId, ExperimentId.ExperimentIdBuilder> implements
        t0 {

  private ExperimentId() {
  }

  private static volatile a1<ExperimentId> parser;

  private static final ExperimentId DEFAULT_INSTANCE;

  @Override
  protected final Object s(
          z.f_2 method,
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
          return A(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        a1<ExperimentId> parser = ExperimentId.parser;
        if (parser == null) {
          synchronized (ExperimentId.class) {
            parser = ExperimentId.parser;
            if (parser == null) {
              ExperimentId.parser = parser =
                  new z.b_2<>(DEFAULT_INSTANCE);
            }
          }
        }
        return parser;
      }
      case GET_MEMOIZED_IS_INITIALIZED: {
        return (byte) 1;
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        return null;
      }
    }
    throw new UnsupportedOperationException();
  }

  public static final class ExperimentIdBuilder extends
          z.a_2<
              ExperimentId, ExperimentId.ExperimentIdBuilder> implements
          t0 {
    private ExperimentIdBuilder() {
      super(DEFAULT_INSTANCE);
    }


  }

  static {
    ExperimentId defaultInstance = new ExperimentId();
    DEFAULT_INSTANCE = defaultInstance;
    z.F(
      ExperimentId.class, defaultInstance);
  }

}
