/*
 * Mutable holder of device identifiers whose JSON form covers only the extra ids.
 */
package app.device

import com.lorveria.toolbox.SPTExtraIds
import org.json.JSONObject

data class DeviceData(
  var gaid: String? = null,
  var sptid: String? = null,
  var uuidV: String = "00000000-0000-0000-0000-000000000000",
  var extraIds: SPTExtraIds? = null,
) {

  fun toJson(): JSONObject = with(DeviceDataUtils) { extraIds.extraIdsToJson() }

  companion object
}
