/*
 * Settings contract: applySettings takes a map, and getters expose numeric limits, timing, mode
 * and state flags.
 */
package app.settings2;

import java.util.Map;

public interface Settings {
    void applySettings(Map map);

    int getCapacity();

    int getDelay();

    int getLimit();

    int getMaxSize();

    int getMode();

    long getTimeout();

    boolean isActive();

    boolean isLocked();

    boolean isRunning();
}
