/*
 * Converts an angle in radians to one of three display units, caps it at the unit's maximum and
 * formats it with a fixed pattern. `convert` drops the sign: it yields degrees directly, or the
 * tangent slope scaled by 100 for percent or by 12 for twelfths. `toRadians` maps a value in the
 * unit back to radians, and `getRadians` applies it to `max`. `format` picks the suffixed pattern,
 * or the bare `altFormat` pattern when `showDecimals` is true.
 */
package app.angle;

import fr.brirorio.level.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public enum AngleUnit {
    DEGREE("00.0'\u00B0'", "00.0", R.string.angle_degree_description, 45, 5, 1),
    PERCENT("000.0'%'", "000.0", R.string.angle_percent_description, 100, 10, 5),
    TWELFTH("00.00'\u00B9\u00B2'", "00.00", R.string.angle_twelfth_description, 12, 1, 1);


    public final int descriptionRes;
    public final DecimalFormat format;
    public final DecimalFormat altFormat;
    public final int max;
    public final int step;
    public final int precision;

    AngleUnit(String formatPattern, String altFormatPattern, int descriptionRes, int max, int step, int precision) {
        this.descriptionRes = descriptionRes;
        this.max = max;
        // US symbols keep the decimal separator a dot whatever the device locale is.
        this.format = new DecimalFormat(formatPattern, new DecimalFormatSymbols(Locale.US));
        this.altFormat = new DecimalFormat(altFormatPattern, new DecimalFormatSymbols(Locale.US));
        this.step = step;
        this.precision = precision;
    }

    public static AngleUnit[] all() {
        return new AngleUnit[]{DEGREE, PERCENT, TWELFTH};
    }

    public final float convert(float angleRadians) {
        float result;
        switch (this) {
            case DEGREE:
                // Example: pi/3 rad gives 60 degrees, which the cap below turns into 45.
                result = (float) Math.abs(Math.toDegrees(angleRadians));
                break;
            case PERCENT:
                // Example: 0.1 rad gives tan 0.1003, so about 10.03 percent, well under the cap of
                // 100.
                result = 100f * (float) Math.abs(Math.tan(angleRadians));
                break;
            case TWELFTH:
                result = 12f * (float) Math.abs(Math.tan(angleRadians));
                break;
            default:
                // Not reached, since each constant has its own case above.
                result = angleRadians;
                break;
        }
        // Caps the value at `max`; there is no lower bound to apply, because every case is already
        // non-negative.
        return result > getMax() ? getMax() : result;
    }

    public String format(float angleRadians, boolean showDecimals) {
        return showDecimals ?
                altFormat.format(convert(angleRadians))
                :
                format.format(convert(angleRadians));
    }

    public int getStep() {
        return step;
    }

    public int getMax() {
        return max;
    }

    /**
     * Every unit's maximum maps to the same angle: 45 degrees, atan(100/100) and atan(12/12) are
     * all pi/4.
     */
    public double getRadians() {
        return toRadians(max);
    }

    public double toRadians(double maxValue) {
        switch (this) {
            case DEGREE:
                return Math.toRadians(maxValue);
            case PERCENT:
                return Math.atan(maxValue / 100f);
            case TWELFTH:
            // `TWELFTH` shares the default branch, so any unit not handled above is treated as a
            // twelfth slope.
            default:
                return Math.atan(maxValue / 12f);
        }
    }

    public int getPrecision() {
        return precision;
    }
}
