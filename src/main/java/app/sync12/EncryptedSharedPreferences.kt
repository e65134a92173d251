/*
 * Wraps a SharedPreferences so keys and values are kept encrypted with AesCipher under a lazily
 * built key. Reads encrypt the requested key to find the entry and decrypt the stored text. Typed
 * getters then parse that text, and writes go through PrefixedPrefsEditor, which shares the same
 * cipher and key.
 */
package app.sync12

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import app.instrument.dao.AesCipher

/** [SharedPreferences] mã hóa khóa và giá trị qua [AesCipher]. */
class EncryptedSharedPreferences(
    private val delegate: SharedPreferences,
    private val fileName: String,
    private val context: Context,
) : SharedPreferences {

    /**
     * Built on first use, then reused for every encrypt and decrypt, so reads and the editor agree
     * on the same key.
     */
    private val derivedKey: String by lazy(KeyBuilderLambda(this))
    private val cipher = AesCipher(context.packageName, pickPaddingMode())

    /** Chế độ cho [AesCipher], tùy theo phiên bản Android. */
    private fun pickPaddingMode(): Int {
        return if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            2
        } else {
            0
        }
    }

    private fun readDecrypted(key: String, default: String?): String? {
        // A lookup only finds the entry if encrypt gives the same output for the same key every
        // time.
        val encryptedKey = cipher.encrypt(derivedKey, key)
        val stored = delegate.getString(encryptedKey, null) ?: return default
        val decrypted = cipher.decrypt(derivedKey, stored)
        // A stored text of "null" is deleted with a synchronous commit and read as null, so the
        // typed getters fall back to their default.
        return if (decrypted == "null") {
            delegate.edit().remove(encryptedKey).commit()
            null
        } else {
            decrypted
        }
    }

    override fun contains(key: String): Boolean {
        return delegate.contains(cipher.encrypt(derivedKey, key))
    }

    override fun edit(): SharedPreferences.Editor {
        return PrefixedPrefsEditor(delegate.edit(), cipher, derivedKey)
    }

    override fun getAll(): MutableMap<String, *> {
        throw NotImplementedError()
    }

    override fun getBoolean(key: String, defValue: Boolean): Boolean {
        // A missing entry yields defValue as text, which parses back to defValue.
        return readDecrypted(key, defValue.toString())?.toBoolean() ?: defValue
    }

    override fun getFloat(key: String, defValue: Float): Float {
        return readDecrypted(key, defValue.toString())?.toFloat() ?: defValue
    }

    override fun getInt(key: String, defValue: Int): Int {
        // Stored text that is not a number makes toInt throw NumberFormatException instead of
        // returning defValue.
        return readDecrypted(key, defValue.toString())?.toInt() ?: defValue
    }

    override fun getLong(key: String, defValue: Long): Long {
        return readDecrypted(key, defValue.toString())?.toLong() ?: defValue
    }

    override fun getString(key: String, defValue: String?): String? {
        return readDecrypted(key, defValue)
    }

    override fun getStringSet(key: String, defValues: MutableSet<String>?): MutableSet<String>? {
        throw NotImplementedError()
    }

    /**
     * Listeners sit on the underlying store, so they see its stored encrypted keys.
     */
    override fun registerOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) {
        delegate.registerOnSharedPreferenceChangeListener(listener)
    }

    override fun unregisterOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) {
        delegate.unregisterOnSharedPreferenceChangeListener(listener)
    }
}
