package provider;

import java.util.Collections;

public abstract class EmptySetFactory implements Factory {

  /**
   * One shared factory. Collections.emptySet() is immutable, so adding to the set throws
   * UnsupportedOperationException.
   */
  public static final Factory EMPTY = InstanceFactory.create(Collections.emptySet());

  /**
   * Returns a {@code Factory} that contains an empty {@code Set} whenever invoked.
   */
  public static Factory emptyProvider() {
    return EMPTY;
  }
}
