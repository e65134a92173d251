/*
 * Posts background-location pre-popup statistics to the backend through the ProximityManager API
 * manager and reacts to the reply. sendBackgroundStatus gathers counters and timestamps from
 * EvtaZaPrefs into a JSON body and posts it, tagged with the SPT id. Each request gets a callback
 * from createCallback. When the reply is a JSONObject carrying an "id", handleResponse posts the
 * current location permission state with that id, under the same tag. Failures and lack of network
 * are only logged.
 */
package app.evtaza

import android.content.Context
import app.callbacks.ApiCallback
import app.device.DeviceDataUtils
import app.errors.ApiError
import app.formats.DateFormats
import locationpermission.LocPermissionUtils
import com.lorveria.ProximityManager
import com.lorveria.helper.LogManager
import org.json.JSONObject
import java.text.Format

internal class EvtaZaApi {
    /**
     * The tag travels into handleResponse so that a follow-up request reuses it; a reply that is
     * not a JSONObject is dropped after logging.
     */
    private fun createCallback(context: Context, tag: String) = object : ApiCallback {
        override fun onSuccess(result: Any?) {
            LogManager.log("EvtaZaApi", "onSuccess")
            if (result is JSONObject) {
                handleResponse(context, result, tag)
            }
        }
        override fun onFailure(error: ApiError) {
            LogManager.log("EvtaZaApi", "onFailure")
        }
        override fun onNoInternet() {
            LogManager.log("EvtaZaApi", "onNoInternet")
        }
    }

    /**
     * manageId is only the tag for the follow-up callback, while locationStatusId, the id from the
     * previous reply, goes to postDataWithId.
     */
    private fun sendLocationStatus(context: Context, manageId: String, locationStatusId: String) {
        val obj = JSONObject()
        obj.put("locationStatus", LocPermissionUtils().getLocationPermissionState(context))
        sendRequestWithId(context, manageId, obj, locationStatusId)
    }

    private fun sendRequest(context: Context, tag: String, data: JSONObject) =
        ProximityManager.getInstance(context).apiManager.postData(
            context,
            data,
            createCallback(context, tag)
        )

    private fun sendRequestWithId(context: Context, tag: String, data: JSONObject, id: String) =
        ProximityManager.getInstance(context).apiManager.postDataWithId(
            context,
            data,
            id,
            createCallback(context, tag)
        )

    private fun handleResponse(context: Context, response: JSONObject, tag: String) {
        if (response.equals("")) return
        // The follow-up uses a callback of the same kind, so a reply to it that again holds an id
        // triggers one more location status post.
        if (response.has("id")) {
            sendLocationStatus(context, tag, response.getString("id"))
        }
    }

    /**
     * Reports pre-popup statistics read from EvtaZaPrefs. Both dates are formatted with the
     * shared DateFormats format.
     */
    fun sendBackgroundStatus(context: Context, accepted: Boolean) {
        val obj = JSONObject()
        val dateFormat: Format = DateFormats.dateFormat
        obj.put(
            "lastSystemLocationRequestDate",
            dateFormat.format(EvtaZaPrefs.getLastRequestTime(context))
        )
        obj.put("lastPrepopupType", "Background")
        obj.put("lastPrepopupDisplayDate", dateFormat.format(EvtaZaPrefs.getLastRetryTime(context)))
        obj.put("nbTimesPrepopupDisplayed", EvtaZaPrefs.getShownCount(context))
        obj.put("acceptedPrepopup", accepted)
        obj.put(
            "nbLaunchesSinceLastLocationRequest",
            EvtaZaPrefs.getLaunchesSinceLastRequest(context)
        )
        // A missing SPT id still sends the request, tagged with an empty string.
        sendRequest(
            context,
            DeviceDataUtils.getSptId(context) ?: "",
            obj
        )
    }

}
