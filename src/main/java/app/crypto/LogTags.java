/*
 * Builds a tag from an object's simple class name plus a fixed suffix; a null object throws
 * NullPointerException.
 */
package app.crypto;

public abstract class LogTags {
    public static final String tagOf(Object obj) {
        return obj.getClass().getSimpleName() + "boost_efficiency";
    }
}
