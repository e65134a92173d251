/*
 * Outcome variant holding the Throwable of a failed operation.
 */
package app.result2;

public final class Failure implements Outcome {

    public final Throwable throwable;

    public Failure(Throwable throwable) {
        this.throwable = throwable;
    }
}
