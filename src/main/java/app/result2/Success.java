/*
 * Outcome variant holding the value of a successful operation.
 */
package app.result2;

public final class Success implements Outcome {

    public final Object value;

    public Success(Object value) {
        this.value = value;
    }
}
