/*
 * Holds one US-symbol DecimalFormat for degree labels and one Rect that text measurements write
 * into, both shared by all callers.
 */
package app.ui;

import android.graphics.Rect;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public abstract class LevelFormat {
    public static final DecimalFormat format;
    public static final Rect bounds;

    static {
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.US);
        symbols.setDecimalSeparator('.');
        // Pattern gives at least two integer digits, one decimal and a literal degree sign: 7
        // formats as 07.0° and 123.4 as 123.4°.
        format = new DecimalFormat("00.0'\u00b0'", symbols);
        bounds = new Rect();
    }

    public static final DecimalFormat getFormat() {
        return format;
    }

    /** Shared rectangle for measuring text. */
    public static final Rect getBounds() {
        return bounds;
    }
}
