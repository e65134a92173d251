package locationpermission

import android.app.Activity
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import com.lorveria.helper.PreferenceStore

open class BasePermissionUtils {

    /**
     * Get package info about manifest.
     *
     * @param context: Android context
     *
     * @return PackageInfo
     */
    fun getPackageInfo(context: Context): PackageInfo? {
        try {
            // GET_PERMISSIONS is needed for requestedPermissions to be filled in. Without it, the
            // two manifest lookups below would see no permissions.
            return context.packageManager.getPackageInfo(
                context.packageName,
                PackageManager.GET_PERMISSIONS
            )
        } catch (e: PackageManager.NameNotFoundException) {
            // A missing package gives null, and the manifest lookups then report nothing granted.
            e.printStackTrace()
        }
        return null
    }

    /**
     * Marks each permission as requested, then requests them
     */
    open fun requestPermissions(activity: Activity?, permissions: Array<String>) {
        // Each permission is marked before the request is made, so isAlwaysDenied can later tell a
        // never-asked permission from a refused one. A null activity means nothing is marked or
        // requested.
        permissions.forEach { permission ->
            activity?.let { markPermissionRequested(it.applicationContext, permission) }
        }
        activity?.requestPermissions(permissions, 44245)
    }

    private fun isApiAtLeastMarshmallow(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
    }

    /**
     * Whether this permission was requested before.
     */
    fun isPermissionRequestedBefore(context: Context?, permission: String) =
        PreferenceStore.getBoolean(context, permission, false)

    fun markPermissionRequested(context: Context?, permission: String) =
        context?.let { PreferenceStore.putBoolean(it, permission, true) }

    /**
     * True if the context is an Activity and no rationale should be shown for the permission.
     *
     * @param context: Android context
     * @param permission: Manifest permission
     *
     * @return Boolean
     */
    fun isRationaleUnavailable(context: Context, permission: String): Boolean {
        // For a context that isn't an Activity this is always false, so isDenied and
        // isAlwaysDenied split only when given an Activity.
        return context is Activity &&
                !h0.b_2.q(context, permission)
    }

    fun isDenied(context: Context, permission: String): Boolean {
        return isPermissionNotGranted(context, permission) &&
                !isRationaleUnavailable(context, permission)
    }

    fun isPermissionNotGranted(context: Context, permission: String) =
        isApiAtLeastMarshmallow() && i0.a_2.a(context, permission) != PackageManager.PERMISSION_GRANTED

    fun isAlwaysDenied(context: Context, permission: String): Boolean {
        // A denial counts as permanent only when the permission was requested before. Otherwise a
        // first-time state without rationale would look like a hard denial.
        return isPermissionNotGranted(context, permission) &&
                isRationaleUnavailable(context, permission) &&
                isPermissionRequestedBefore(context, permission)
    }

    /**
     * Get granted permissions among those requested in the manifest
     *
     * @return Array<String>
     */
    fun getGrantedPermissions(context: Context): Array<String>? {

        val packageInfo = getPackageInfo(context)

        packageInfo?.let {
            // Null means no package info or no permissions declared in the manifest. An empty
            // array means some are declared but none are granted.
            if (!it.requestedPermissions.isNullOrEmpty()) {
                val validPermissions = mutableListOf<String>()
                it.requestedPermissions?.forEach { permission ->
                    if (i0.a_2.a(context, permission) == PackageManager.PERMISSION_GRANTED) {
                        validPermissions.add(permission)
                    }
                }

                return validPermissions.toTypedArray()
            } else {
                return null
            }
        }

        return null
    }

    /**
     * Get if permission is granted and requested in the manifest
     *
     * @param context: Android context
     *
     * @return Boolean
     */
    fun hasGrantedPermission(context: Context, searchedPermission: String): Boolean {

        val packageInfo = getPackageInfo(context)

        packageInfo?.let {
            if (!it.requestedPermissions.isNullOrEmpty()) {
                it.requestedPermissions.forEach { permission ->
                    val permissionGranted =
                        i0.a_2.a(context, searchedPermission) == PackageManager.PERMISSION_GRANTED

                    // True only when the permission is both declared in the manifest and granted.
                    // A granted but undeclared name returns false.
                    if (permission == searchedPermission && permissionGranted) {
                        return true
                    }
                }
            }
        }

        return false
    }
}
