package app.payload

import android.os.Build
import app.battery.BatteryStatus
import app.cache.CacheHolder
import app.config2.TrackedEvent
import app.coroutine.JsonArrayUtils
import app.device.DeviceProfile
import app.encoding.EncodingInfo
import app.keys.KeyedItems
import app.mapping.MappingEntry
import app.network.NetworkReport
import app.records.MessageRecord
import app.session2.CacheKey
import app.session2.SessionRecord
import app.sleep.SleepInfo
import app.sync5.TaggedEvent
import app.sync5.TaggedRecord
import app.sync9.AuthenticationFailure
import com.google.gson.JsonArray
import com.google.gson.JsonObject

/**
 * Every key comes from holder.resolveKey instead of being written literally, which is why each
 * builder here takes the holder and is a suspend function.
 */
suspend fun MessageRecord.toJsonAttainment(holder: CacheHolder): JsonObject {
    val root = JsonObject()
    root.addProperty(holder.resolveKey("auth_token"), remoteId)
    root.addProperty(holder.resolveKey("attain"), batchId)
    root.addProperty(holder.resolveKey("battery_background"), scope)
    root.addProperty(holder.resolveKey("revision"), mode)
    return root
}

suspend fun TaggedRecord.toJsonDetails(holder: CacheHolder): JsonObject {
    val root = JsonObject()
    root.addProperty(holder.resolveKey("auth_token"), mediaId)
    root.addProperty(holder.resolveKey("details"), details)
    root.addProperty(holder.resolveKey("entropy"), timestampEnqueued)
    root.addProperty(holder.resolveKey("promotion"), snoozeCount)
    root.addProperty(holder.resolveKey("reconnect"), event)
    root.addProperty(holder.resolveKey("safe_browsing"), settings)
    root.addProperty(holder.resolveKey("uncompressed"), date)
    root.addProperty(holder.resolveKey("battery_background"), time)
    return root
}

suspend fun EncodingInfo.toJsonContentEncoding(holder: CacheHolder): JsonObject {
    val root = JsonObject()
    root.addProperty(holder.resolveKey("auth_token"), remoteId)
    root.addProperty(holder.resolveKey("content_encoding"), batchId)
    root.addProperty(holder.resolveKey("battery_background"), time)
    return root
}

suspend fun NetworkReport.toJsonCapabilities(holder: CacheHolder): JsonObject {
    val root = JsonObject()
    root.addProperty(holder.resolveKey("cleaner"), buffSizeSend)
    root.addProperty(holder.resolveKey("capable"), timeout)
    root.addProperty(holder.resolveKey("challenges"), timestamp)
    root.addProperty(holder.resolveKey("change_color"), sent)
    root.addProperty(holder.resolveKey("editor"), bytesSent)
    root.addProperty(holder.resolveKey("hotspot"), success)
    root.addProperty(holder.resolveKey("impaired"), bytesNotReceived)
    root.addProperty(holder.resolveKey("instance"), bytesReceived)
    root.addProperty(holder.resolveKey("matcher"), challenges2)
    root.addProperty(holder.resolveKey("accuracy"), total)
    root.addProperty(holder.resolveKey("content_encoding"), contentEncoding)
    root.addProperty(holder.resolveKey("device"), status)
    root.addProperty(holder.resolveKey("reserved"), authorName)
    root.addProperty(holder.resolveKey("outstate"), buffSize)
    root.addProperty(holder.resolveKey("illegal"), buffSizeThruRate)
    root.addProperty(holder.resolveKey("network_state"), errorReport)
    root.addProperty(holder.resolveKey("responded"), modified)
    root.addProperty(holder.resolveKey("multiple"), buffPressureThruRate)
    root.addProperty(holder.resolveKey("notify"), buffPressureSend)
    return root
}

suspend fun SleepInfo.toJsonSleep(holder: CacheHolder): JsonObject {
    val root = JsonObject()
    root.addProperty(holder.resolveKey("auth_token"), remoteId)
    // The field named authToken goes under "sleeping"; the "auth_token" key carries remoteId.
    root.addProperty(holder.resolveKey("sleeping"), authToken)
    root.addProperty(holder.resolveKey("duration"), batchId)
    root.addProperty(holder.resolveKey("battery_background"), time)
    return root
}

suspend fun SessionRecord.toJsonAirPressure(holder: CacheHolder): JsonObject {
    val root = JsonObject()
    root.addProperty(holder.resolveKey("auth_token"), remoteId)
    // Schedules nest as an array; an empty items list gives an empty array under "air_pressure",
    // not a missing key.
    root.add(holder.resolveKey("air_pressure"), items.toJsonSchedules(holder))
    root.addProperty(holder.resolveKey("battery_background"), scope)
    return root
}

suspend fun MappingEntry.toJsonTimestamp(holder: CacheHolder): JsonObject {
    val root = JsonObject()
    root.addProperty(holder.resolveKey("auth_token"), remoteId)
    root.addProperty(holder.resolveKey("timestamp"), authToken)
    root.addProperty(holder.resolveKey("battery_background"), time)
    return root
}

suspend fun BatteryStatus.toJsonAuthBattery(holder: CacheHolder): JsonObject {
    val root = JsonObject()
    // The "auth_token" key holds mediaId here, not remoteId.
    root.addProperty(holder.resolveKey("auth_token"), mediaId)
    root.addProperty(holder.resolveKey("battery_background"), time)
    return root
}

suspend fun TrackedEvent.toJsonPermission(holder: CacheHolder): JsonObject {
    val root = JsonObject()
    root.addProperty(holder.resolveKey("auth_token"), remoteId)
    root.addProperty(holder.resolveKey("permission"), batchId)
    root.addProperty(holder.resolveKey("prevalence"), scope)
    // Under "battery_background" this builder puts pId, where most others put time or scope.
    root.addProperty(holder.resolveKey("battery_background"), pId)
    root.addProperty(holder.resolveKey("user_friendly"), signature)
    return root
}

suspend fun AuthenticationFailure.toJsonFailure(holder: CacheHolder): JsonObject {
    val root = JsonObject()
    root.addProperty(holder.resolveKey("authentication_failed"), blocked)
    root.addProperty(holder.resolveKey("compromise"), calibrating)
    root.addProperty(holder.resolveKey("error_report"), events)
    root.addProperty(holder.resolveKey("fast"), facelock)
    root.addProperty(holder.resolveKey("offered"), handleCacheStatus)
    root.addProperty(holder.resolveKey("probed"), locked)
    root.addProperty(holder.resolveKey("restrictions"), masterId)
    // Gson's addProperty with a null value would store a JSON null, so this check leaves the
    // "legacy" key out entirely when usb is null.
    if (usb != null) {
        root.addProperty(holder.resolveKey("legacy"), usb)
    }
    return root
}

suspend fun DeviceProfile.toJsonSysmonHealth(): JsonObject {
    val root = JsonObject()
    root.add(holder.resolveKey("array"), JsonArrayUtils.mapToJsonArray(arrayList, EntityMapper))
    root.addProperty(holder.resolveKey("tablet"), isTablet)
    root.addProperty(holder.resolveKey("unpacked"), isDebug)
    root.addProperty(holder.resolveKey("user_friendly"), isSystem)
    root.addProperty(holder.resolveKey("volume"), storeVersionCode)
    // These Build values describe the device running this code at the moment of the call, not
    // anything stored in the profile.
    root.addProperty(holder.resolveKey("strings"), Build.VERSION.RELEASE)
    root.addProperty(holder.resolveKey("strong"), Build.VERSION.SDK_INT)
    root.addProperty(holder.resolveKey("stylus"), Build.MODEL)
    root.addProperty(holder.resolveKey("subscription"), Build.MANUFACTURER)
    // Each keyed group goes through toJsonStore in list order, so the "symbolic" array keeps the
    // order of keyedItems.
    root.add(holder.resolveKey("symbolic"), JsonArrayUtils.mapToJsonArraySuspending(keyedItems) { item ->
        item.toJsonStore(holder)
    })
    return root
}

/**
 * Builds one object with "max" and "morning" per entry, in list order; an empty list gives an
 * empty array.
 */
suspend fun List<CacheKey>.toJsonSchedules(holder: CacheHolder): JsonArray {
    val arr = JsonArray()
    for (item in this) {
        val obj = JsonObject()
        obj.addProperty(holder.resolveKey("max"), item.id)
        obj.addProperty(holder.resolveKey("morning"), item.priority)
        arr.add(obj)
    }
    return arr
}

suspend fun KeyedItems.toJsonStore(holder: CacheHolder): JsonObject {
    val root = JsonObject()
    root.addProperty(holder.resolveKey("store"), key)
    root.add(holder.resolveKey("reschedule"), toJsonItems(items, holder))
    return root
}

suspend fun toJsonItems(list: List<TaggedEvent>, holder: CacheHolder): JsonArray {
    val arr = JsonArray()
    for (item in list) {
        // This when is used as a value and has no else branch, so it compiles only while it covers
        // every TaggedEvent subtype; a new subtype needs its own branch here. If two branch types
        // overlap, the first matching one wins.
        val obj = when (item) {
            is BatteryStatus -> item.toJsonAuthBattery(holder)
            is EncodingInfo -> item.toJsonContentEncoding(holder)
            is AuthenticationFailure -> item.toJsonFailure(holder)
            is SessionRecord -> item.toJsonAirPressure(holder)
            is MessageRecord -> item.toJsonAttainment(holder)
            is NetworkReport -> item.toJsonCapabilities(holder)
            is TaggedRecord -> item.toJsonDetails(holder)
            is SleepInfo -> item.toJsonSleep(holder)
            is MappingEntry -> item.toJsonTimestamp(holder)
            is TrackedEvent -> item.toJsonPermission(holder)
        }
        // Results keep the input order, and an empty list gives an empty array.
        arr.add(obj)
    }
    return arr
}
