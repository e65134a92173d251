/*
 * Shared empty ScanResultBase, built by passing null to the base constructor.
 */
package app.defaults;

import app.scan.base.ScanResultBase;

public final class EmptyValue extends ScanResultBase {

    public static final EmptyValue INSTANCE = new EmptyValue();

    public EmptyValue() {
        super(null);
    }
}
