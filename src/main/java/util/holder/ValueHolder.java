package util.holder;

/**
 * Immutable; the value may be null if null is passed in.
 */
public class ValueHolder {
    public final String value;

    public ValueHolder(String s) {
        this.value = s;
    }

    public String getValue() {
        return value;
    }
}
