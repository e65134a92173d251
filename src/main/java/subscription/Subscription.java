/*
 * Single-method contract taking a long count through request.
 */
package subscription;

public interface Subscription {

    void request(long n);
}
