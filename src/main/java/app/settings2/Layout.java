/*
 * Loads layout configuration from a map and exposes depth, height, level and width.
 */
package app.settings2;

import java.util.Map;

public interface Layout {
    void loadConfig(Map map);

    int getDepth();

    int getHeight();

    int getLevel();

    int getWidth();
}
