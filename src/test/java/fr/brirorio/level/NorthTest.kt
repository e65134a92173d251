/*
 * Checks that the compass dial has no north angle before a location fix. After a fix, the angle
 * must equal the azimuth from the accelerometer and magnetometer readings plus the declination at
 * the fix, wrapped into 0–360. Permissions and the location provider are set up before launch, and
 * the dial is reached by reflection on private fields.
 */
package fr.brirorio.level

import android.Manifest
import android.content.Context
import android.hardware.GeomagneticField
import android.hardware.Sensor
import android.hardware.SensorManager
import android.location.Location
import android.location.LocationManager
import app.ui.CompassDial
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class NorthTest {
    @Test
    fun aFixSetsTheDeclinationAndTheHeadingTurnsTheDial() {
        val context = LevelHost.context
        shadowOf(context as android.app.Application)
            .grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        val locations = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(locations).setLocationEnabled(true)
        val (controller, _) = LevelHost.launch()
        // Because of the reflection, renaming bubbleRenderer or dial breaks this test only at run
        // time, not at compile time.
        val renderer = field(controller.get(), "bubbleRenderer")!!
        val dial = field(renderer, "dial") as CompassDial

        val gravity = floatArrayOf(0f, 0f, SensorManager.GRAVITY_EARTH)
        val magnetic = floatArrayOf(12f, 20f, -40f)
        LevelHost.send(Sensor.TYPE_ACCELEROMETER, *gravity)
        LevelHost.send(Sensor.TYPE_MAGNETIC_FIELD, *magnetic)
        assertNull("no heading before a fix", dial.northAngle)

        val fix = Location(LocationManager.GPS_PROVIDER).apply { latitude = 64.0; longitude = -150.0; time = System.currentTimeMillis() }
        shadowOf(controller.get().getSystemService(Context.LOCATION_SERVICE) as LocationManager).simulateLocation(fix)
        ShadowLooper.idleMainLooper()
        // The same readings are sent again after the fix, so any change in the angle comes from
        // the declination alone.
        LevelHost.send(Sensor.TYPE_ACCELEROMETER, *gravity)
        LevelHost.send(Sensor.TYPE_MAGNETIC_FIELD, *magnetic)

        val r = FloatArray(16)
        SensorManager.getRotationMatrix(r, null, gravity, magnetic)
        val azimuth = Math.toDegrees(SensorManager.getOrientation(r, FloatArray(3))[0].toDouble())
        val declination = GeomagneticField(64f, -150f, 0f, System.currentTimeMillis()).declination
        // For example, an azimuth of −170° and a declination of 15° give (−170 + 15 + 360) % 360 =
        // 205; the +360 keeps negative sums in range.
        assertEquals((azimuth + declination + 360) % 360, dial.northAngle!!.toDouble(), 0.1)
    }

    private fun field(owner: Any, name: String): Any? =
        owner.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(owner)
}
