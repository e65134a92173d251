/*
 * Collects the static helpers used to build OkHttp requests. They map request kinds to HTTP
 * methods and relative paths, build the auth headers, attach a JSON body or query string to a
 * Request.Builder, and shape error JSON. GzipRequestInterceptor compresses bodies bound for
 * data-stream URLs before they are sent. checkUrls throws when either configured endpoint still
 * equals its default.
 */
package com.lorveria.network;

import android.content.Context;

import androidx.annotation.Keep;

import com.lorveria.helper.LogManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

import org.json.JSONException;
import org.json.JSONObject;

import net.syrovel.EndpointUrls;
import util.TokenHasher;

public abstract class NetworkManagerHelper {
	public final static MediaType jsonMediaType = MediaType.parse("application/json; charset=utf-8");

	@Keep
	public enum HTTPMethodType {
		None, Post, Put, Get
	}

	@Keep
	public enum HTTPRequestType {
		PostDevice,
		PutDevice,
		GetDevice,
		PostConsents,
		PostConsentWithId,
		PostConsent,
		DataReport,
	}

	@Keep
	public enum DataIngestType {
		locations, visits, traces, errors
	}


	/**
	 * Only the POST-style kinds map to Post. GetDevice and PutDevice fall to default and get None,
	 * for which applyRequestBody attaches nothing.
	 */
	public static HTTPMethodType getMethodType(HTTPRequestType requestType) {
		switch (requestType) {
			case PostDevice:
			case PostConsents:
			case PostConsent:
			case PostConsentWithId:
			case DataReport:
				return HTTPMethodType.Post;


			default:
				return HTTPMethodType.None;
		}
	}

	public static String bodyToString(final RequestBody request) throws IOException {
		return readBodyAsString(request);
	}

	/**
	 * Builds paths under devices/<deviceId>, so deviceId "abc" with DataReport gives
	 * "devices/abc/reports". An empty deviceId returns null, and a null one throws.
	 * PostConsentWithId reads options[0], and the other kinds ignore options.
	 */
	public static String buildRelativeUrl(String deviceId, HTTPRequestType requestType, String[] options) {
		if (deviceId.length() > 0) {
			String url = "devices/" + deviceId;

			switch (requestType) {

				case PostDevice:
				case GetDevice:
				case PutDevice:
					// do nothing
					url = "" + url;
					break;

				case DataReport:
					url += "/reports";
					break;

				case PostConsents:
					url += "/consents";
					break;

				case PostConsentWithId:
					url += "/consents/" + options[0];
					break;

				case PostConsent:
					url += "/consent";
					break;

				default:
					break;
			}

			return url;
		}

		return null;
	}

	/**
	 * The prefix and path are joined with no separator. The three stream names choose the second
	 * prefix, and every other path, including an empty one, gets the first.
	 */
	public static String buildErrorSource(String relativeUrl) {
		LogManager.log("NetworkManagerHelper", "Notify Error on relative Url: " + relativeUrl + " with message: ", LogManager.Level.DEBUG);

		switch (relativeUrl) {
			default:
				return "Error API Acme" + relativeUrl;
			case "locations":
			case "visits":
			case "devices_errors":
				return "Error API Pulsar" + relativeUrl;
		}
	}

	/**
	 * The secret, device id and key are joined with '/' and hashed by TokenHasher, and only the
	 * hash and the API key go into the headers. A null context omits the bundle header.
	 */
	public static Map buildHeaders(Context context, String apiSecret, String apiKey, String deviceId) {
		String signature = apiSecret + '/' + deviceId + '/' + apiKey + '/';
		String token = TokenHasher.hash(signature);

		Map headers = new HashMap<String, String>();
		headers.put("Accept", "application/json");
		headers.put("Authorization", "Token token=" + token);
		headers.put("X-Api-Key", apiKey);
		if (context != null) {
			String bundleId = context.getPackageName();
			headers.put("X-Bundle-Identifier", bundleId);
		}

		return headers;
	}

	public static MediaType getJsonMediaType() {
		return jsonMediaType;
	}

	public static JSONObject buildErrorJson(String url, int code, IOException exception) {
		JSONObject error = new JSONObject();
		try {
			error.put("url", url);
			error.put("status_code", code);
			// A null exception records a fixed message so the response field is still filled.
			error.put("response", exception == null ? "no error message received" : exception.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return error;
	}

	/**
	 * For Post and Put, the JSON text is attached only when data is non-null and its toString
	 * succeeds. For Get, each top-level key of data becomes a query parameter on the given url,
	 * replacing the builder's url. None attaches nothing.
	 */
	public static void applyRequestBody(Request.Builder rb, String url, JSONObject data, HTTPMethodType method) {
		RequestBody body = null;

		if (data != null) {
			String dataStr = null;
			try {
				dataStr = data.toString();
			} catch (Exception e) {

				// Check if JSONException occurs here
				LogManager.logWarning("NetworkManagerHelper", "Couldn't use toString() on parameters while building the request");
			}

			if (dataStr != null) {
				body = RequestBody.create(jsonMediaType, dataStr);
			}
		}

		switch (method) {

			case Post:
				if (body != null) {
					rb.post(body);
				}
				break;

			case Put:
				if (body != null) {
					rb.put(body);
				}
				break;

			case Get:
				if (data != null) {
					Iterator<String> iterator = data.keys();

					HttpUrl httpUrl = HttpUrl.parse(url);
					// When the url cannot be parsed, the builder keeps the url it already had and
					// no parameters are added.
					if (httpUrl == null) {

						// edge-case where url can't be parsed
						break;
					}

					HttpUrl.Builder httpBuilder = httpUrl.newBuilder();
					while (iterator.hasNext()) {
						String key = iterator.next();

						try {
							// A key whose value getString rejects is skipped after its stack trace
							// is printed; the remaining keys are still added.
							if (data.has(key)) {
								httpBuilder.addQueryParameter(key, data.getString(key));
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					rb.url(httpBuilder.build());
				}
				break;

			default:
				break;
		}
	}

	/**
	 * Writes the whole body into an okio Buffer and decodes it as UTF-8. copy refers to the same
	 * object as request.
	 */
	public static String readBodyAsString(final RequestBody request) throws IOException {
		final RequestBody copy = request;
		final Buffer buffer = new Buffer();
		copy.writeTo(buffer);
		return buffer.readUtf8();
	}


	public static class GzipRequestInterceptor implements Interceptor {

		@Override
		public Response intercept(Chain chain) throws IOException {
			Request originalRequest = chain.request();
			String url = originalRequest.url().toString();

			// Passes the request through untouched when any of four cases holds: it has no body,
			// it already declares a Content-Encoding (so nothing is compressed twice), it targets
			// the errors stream endpoint, or its first 19 characters are not the data-stream https
			// prefix.
			if (originalRequest.body() == null || originalRequest.header("Content-Encoding") != null || url.equals("https://data-stream-input.acme.example/devices_errors") || !url.substring(0, 19).equals("https://data-stream")) {
				return chain.proceed(originalRequest);
			}

			String bodyToString = NetworkManagerHelper.bodyToString(originalRequest.body());
			RequestBody compressedRequest = RequestBody.create(getJsonMediaType(), gzipCompress(bodyToString));

			// The compressed body keeps the JSON media type and the original method, and
			// Accept-Encoding is removed from the outgoing request.
			Request requestBuilder = originalRequest.newBuilder()
					.header("Content-Encoding", "gzip")
					.removeHeader("Accept-Encoding")
					.method(originalRequest.method(), compressedRequest)
					.build();
			return chain.proceed(requestBuilder);
		}

		/**
		 * The string length only sets the buffer's starting capacity. Closing the gzip stream
		 * before toByteArray is needed so the gzip trailer is written into the bytes.
		 */
		public static byte[] gzipCompress(String json) throws IOException {
			ByteArrayOutputStream baos = new ByteArrayOutputStream(json.length());

			OutputStream gzipOS = new GZIPOutputStream(baos);
			gzipOS.write(json.getBytes());
			gzipOS.close();

			byte[] compressedBytes = baos.toByteArray();
			baos.close();

			return compressedBytes;
		}
	}

	// Fails when an endpoint URL equals its counterpart
	public static void checkUrls() {
		if (EndpointUrls.baseUrl.equals(EndpointUrls.defaultBaseUrl) ||
				(EndpointUrls.streamUrl.equals(EndpointUrls.defaultStreamUrl))) {
			throw new RuntimeException("Wrong URLs");
		}
	}
}
