/*
 * A function value reporting whether the device runs Android 6.0 or newer.
 */
package app.connectivity

import android.os.Build

val SdkAtLeastMarshmallowLambda = {
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
}
