/*
 * Static checks that throw on a null argument and otherwise hand the argument back unchanged, so a
 * call can wrap an expression inline.
 */
package provider;

public abstract class Preconditions {
  /**
   * Throws IllegalStateException rather than NullPointerException; for an anonymous or local class
   * getCanonicalName is null, so the message reads "null must be set".
   */
  public static void requireSet(Object module, Class moduleClass) {
    if (module == null) {
      throw new IllegalStateException(moduleClass.getCanonicalName() + " must be set");
    }
  }

  public static Object requireNonNullObject(Object o) {
    if (o == null) {
      throw new NullPointerException();
    }
    return o;
  }

  public static Object checkNotNull(Object reference, String errorMessage) {
    if (reference == null) {
      throw new NullPointerException(errorMessage);
    }
    return reference;
  }

  public static Object checkProvidesResult(Object reference) {
    if (reference == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return reference;
  }
}
