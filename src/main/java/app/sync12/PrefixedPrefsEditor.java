/*
 * Wraps another SharedPreferences.Editor so that nothing reaches it in plain form. Each typed put
 * turns its value into a decimal or text string and sends it through putEncoded, which encrypts
 * key and value with the prefix before calling the delegate's putString. Readers of these
 * preferences must decrypt the stored string and parse it back to the wanted type.
 */
package app.sync12;

import android.content.SharedPreferences;

import java.util.Set;

import kotlin.NotImplementedError;

import app.instrument.dao.AesCipher;

// Stores every value as a string, with both key and value passed through the cipher.
public final class PrefixedPrefsEditor implements SharedPreferences.Editor {
    public final SharedPreferences.Editor delegate;
    public final AesCipher keyMapper;
    public final String prefix;

    public PrefixedPrefsEditor(SharedPreferences.Editor delegate, AesCipher keyMapper, String prefix) {
        this.delegate = delegate;
        this.keyMapper = keyMapper;
        this.prefix = prefix;
    }

    /**
     * Used for values as well as keys, always with the same prefix.
     */
    public String encodeKey(String key) {
        return keyMapper.encrypt(prefix, key);
    }

    public SharedPreferences.Editor putEncoded(String key, String value) {
        // A null value is passed on unencrypted, and putString with null makes the delegate drop
        // the key.
        String encoded = value == null ? null : encodeKey(value);
        return delegate.putString(encodeKey(key), encoded);
    }

    @Override
    public SharedPreferences.Editor putString(String key, String value) {
        return putEncoded(key, value);
    }

    @Override
    public SharedPreferences.Editor putStringSet(String key, Set<String> values) {
        throw new NotImplementedError();
    }

    @Override
    public SharedPreferences.Editor putInt(String key, int value) {
        // For example, putInt("n", 42) stores the encryption of the text "42" under the encryption
        // of "n".
        return putEncoded(key, String.valueOf(value));
    }

    @Override
    public SharedPreferences.Editor putLong(String key, long value) {
        return putEncoded(key, String.valueOf(value));
    }

    @Override
    public SharedPreferences.Editor putFloat(String key, float value) {
        return putEncoded(key, String.valueOf(value));
    }

    @Override
    public SharedPreferences.Editor putBoolean(String key, boolean value) {
        return putEncoded(key, String.valueOf(value));
    }

    @Override
    public SharedPreferences.Editor remove(String key) {
        // Only hits the entry written by a put if encrypting the same key yields the same text
        // every time.
        return delegate.remove(encodeKey(key));
    }

    @Override
    public SharedPreferences.Editor clear() {
        // Not limited to the prefix; the delegate drops every entry in the file, including ones
        // not written through this wrapper.
        return delegate.clear();
    }

    @Override
    public boolean commit() {
        return delegate.commit();
    }

    @Override
    public void apply() {
        throw new NotImplementedError();
    }
}
