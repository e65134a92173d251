/*
 * Builds a String by narrowing each int to a byte and decoding the bytes as UTF-8; malformed
 * sequences become replacement characters.
 */
package app.bytes;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

import kotlin.collections.CollectionsKt;
import kotlin.text.Charsets;

public abstract class Utf8Decoder {

    public static final String fromByteValues(int... values) {
        int[] arr = Arrays.copyOf(values, values.length);
        int n = arr.length;
        Collection bytes = new ArrayList(n);
        for (int i = 0; i < n; i++) {
            // The cast keeps only the low 8 bits, so 200 becomes -56 and 256 becomes 0.
            bytes.add(Byte.valueOf((byte) arr[i]));
        }
        byte[] byteArr = CollectionsKt.toByteArray((Collection) bytes);
        return new String(byteArr, (Charset) Charsets.UTF_8);
    }

}
