package util.holder;

public class DefaultValueHolder {
    public final String value;

    /**
     * The no-argument form always holds "no"; the other form stores its argument unchanged.
     */
    public DefaultValueHolder() {
        this.value = "no";
    }

    public DefaultValueHolder(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
