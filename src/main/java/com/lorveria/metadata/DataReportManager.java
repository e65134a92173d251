/*
 * Keeps a queue of JSON report entries and a cycle counter, both loaded from PreferenceStore by
 * the constructor and written back after each change. addReport builds an entry and storeReport
 * appends it, dropping the oldest entry when the queue is over the configured limit. sendReports
 * posts the whole queue as one batch once the counter reaches the configured threshold. A post
 * response clears the queue and resets the counter to zero, while an error leaves both in place
 * for the next attempt.
 */
package com.lorveria.metadata;

import android.content.Context;

import androidx.annotation.Keep;

import app.config3.ConfigManager;
import com.lorveria.helper.LogManager;
import com.lorveria.helper.PreferenceStore;
import com.lorveria.network.ApiManager;

import util.DateFormats;
import errors.ApiError;
import callbacks.ChannelCallback;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DataReportManager {

	/**
	 * Holds JSONObject entries oldest first; buildReportBatch casts it to ArrayList<JSONObject>
	 * when reading.
	 */
	public ArrayList reports;
	public int reportCycles;
	public Context context;

	@Keep
	public enum ReportEventType {
		locations, visits, traces;

		/**
		 * The default branch is reached only if a constant is added without its own case.
		 */
		public String stringRepresentation() {
			switch (this) {
				case locations:
					return "locations";
				case visits:
					return "visits";
				case traces:
					return "traces";
				default:
					return "!valid ServerAskType";
			}
		}
	}

	public DataReportManager(Context context) {
		super();
		this.context = context;
		this.reports = PreferenceStore.loadList("spt_report_array", JSONObject[].class, context);
		LogManager.log("ReportManager", " ! ! ! ! ! Stored reports count ! ! ! ! ! ! !   -> " + reports.size(), LogManager.Level.DEBUG);
		reportCycles = PreferenceStore.getInt(this.context, "KEY_SPT_DATA_REPORT_CYCLES");
	}

	/**
	 * Wraps the stored entries, oldest first, as {"batch": [...]}. If the put throws, the returned
	 * object is empty.
	 */
	public final JSONObject buildReportBatch() {
		JSONObject body = new JSONObject();
		JSONArray batch = new JSONArray();

		for (JSONObject report : (ArrayList<JSONObject>) reports) {
			batch.put(report);
		}

		try {
			body.put("batch", batch);
		} catch (JSONException e) {
			LogManager.logError("ReportManager", "Error while getting dataReportsToSend: " + e);
		}
		return body;
	}

	public void sendReports(Context context, String gaid, ApiManager apiManager) {
		LogManager.log("ReportManager", "******** Send Reports Api ***********", LogManager.Level.DEBUG);
		// shouldPostReports runs first and logs on every call. For example, with a threshold of 3
		// and reportCycles at 2, nothing is sent until incrementReportCycles raises the count to
		// 3.
		if (shouldPostReports(context) && gaid != null && apiManager != null) {
			if (reports != null && reports.size() != 0) {
				JSONObject body = buildReportBatch();

				// The post uses the stored context; the context parameter only feeds the threshold
				// check.
				apiManager.postDataReport(this.context, body, new ChannelCallback() {
					@Override
					public void onComplete(Context context) {
					}

					@Override
					public void onError(Context context, ApiError apiError) {

					}

					@Override
					public void onResponse(Context context, JSONObject jsonObject) {
						//If report is send : clean reports and reports cycles
						reports.clear();
						saveReports();
						reportCycles = 0;
						saveReportCycles();
					}
				});
			} else
				LogManager.log("ReportManager", "There are no Data Report to send right now", LogManager.Level.DEBUG);
		} else {
			LogManager.log("ReportManager", " - gaid != null       : " + (gaid != null), LogManager.Level.DEBUG);
			LogManager.log("ReportManager", " - apiManager != null : " + (apiManager != null), LogManager.Level.DEBUG);
		}
	}

	public void addReport(Date sendDate, ReportEventType eventType, int nbEvents, int nbEventNoConsents) {
		JSONObject report = new JSONObject();

		try {
			report.put("sendDate", DateFormats.DATE_TIME.format(sendDate));
			report.put("eventType", eventType);
			report.put("nbEvents", nbEvents);
			report.put("nbEventNoConsents", nbEventNoConsents);
			report.put("sdkVersion", "2.5.30");

		} catch (JSONException e) {

			// The stack trace is printed, and the partly filled entry is still stored below.
			e.printStackTrace();
		}

		storeReport(report);
	}

	/**
	 * Don't use directly, Use addReport() instead.
	 */
	public final void storeReport(JSONObject report) {
		LogManager.log("ReportManager", "********** Store report ************", LogManager.Level.DEBUG);
		int reportsSize = reports.size();

		// Remove reports not posted to avoid an accumulate of Reports
		if (reportsSize > 0 && reportsSize > getMaxStoredReports(context)) {
			reports.remove(0);
		}

		reports.add(report);

		saveReports();
	}

	public final boolean shouldPostReports(Context context) {
		int reportDownloadCount = ConfigManager.Companion.getInstance(context).getSettings().getReportPostCycles();
		LogManager.log("ReportManager", " - shouldPostReports  : " + (reportCycles >= reportDownloadCount) + " (" + reportCycles + " / " + reportDownloadCount + ")", LogManager.Level.DEBUG);
		return reportCycles >= reportDownloadCount;
	}

	public final int getMaxStoredReports(Context context) {
		return ConfigManager.Companion.getInstance(context).getSettings().getMaxStoredReports();
	}

	public void incrementReportCycles() {
		reportCycles++;
		saveReportCycles();
	}

	public final void saveReportCycles() {
		PreferenceStore.putInt(context, "KEY_SPT_DATA_REPORT_CYCLES", this.reportCycles);
	}

	public final void saveReports() {
		PreferenceStore.saveList(this.context, "spt_report_array", this.reports);
	}
}
