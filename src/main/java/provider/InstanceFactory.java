/*
 * Wraps one fixed object so every get() returns that same reference; create() rejects null, while
 * NULL_INSTANCE_FACTORY holds null through the constructor directly.
 */
package provider;

public final class InstanceFactory implements Factory {
  public static final InstanceFactory NULL_INSTANCE_FACTORY = new InstanceFactory(null);

  public final Object instance;

  public InstanceFactory(Object instance) {
    this.instance = instance;
  }

  /**
   * Returns a factory that always supplies {@code instance}.
   */
  public static Factory create(Object instance) {
    return new InstanceFactory(Preconditions.checkNotNull(instance, "instance cannot be null"));
  }

  @Override
  public Object get() {
    return instance;
  }
}
