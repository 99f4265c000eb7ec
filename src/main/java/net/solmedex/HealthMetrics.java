/*
 * Keeps a persisted log of command executions in an EncryptedStore whose entries map holds one
 * JSON object per device. The log is grouped first by the DEVICE_ID of the Config passed in, then
 * by secured-object id. Each public method calls load() first so it works on the stored state, and
 * addMetric and clearMetrics call save() after changing it. getAllMetrics returns the log wrapped
 * with details of the phone and app, and does not clear it.
 */
package net.solmedex;

import java.util.Date;

import net.solmedex.sdk.api.Channel;
import net.solmedex.sdk.api.Command;
import net.solmedex.sdk.api.SdkInfo;
import net.solmedex.sdk.api.SecuredObject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HealthMetrics extends EncryptedStore<HealthMetrics>
{
	private static final Logger LOG = LoggerFactory.createLogger(HealthMetrics.class);

	public enum TriggerType
	{
		MANUAL("manual"),
		ONTOUCH("onTouch"),
		;
		
		private String value;
		
		TriggerType(String value)
		{
			this.value = value;
		}
		
		public String getValue()
		{
			return value;
		}
	}
	
	
	public HealthMetrics(String apiKey, String clientSecret)
	{
		super(apiKey, clientSecret, "health", "key", null, false);
	}
	
	/**
	 * Returns the array under key, or creates an empty one and attaches it if absent, so later
	 * puts land in the parent.
	 */
	private JSONArray getOrCreateArray(JSONObject parent, String key) throws JSONException
	{
		JSONArray r = parent.optJSONArray(key);
		if (r != null)
			return r;
		r = new JSONArray();
		parent.put(key, r);
		return r;
	}

	/**
	 * A device's first metric creates its entry with its key, the API_KEY if the config has one,
	 * and an empty bySO object; later calls reuse that entry.
	 */
	private JSONObject getDeviceMetrics(Config config) throws JSONException
	{
		String key = config.getValue("DEVICE_ID");
		JSONObject deviceInfo = entries.get(key);
		if (deviceInfo != null)
			return deviceInfo;

		deviceInfo = new JSONObject();
		deviceInfo.put("key", key);
		String apiKey = config.getValue("API_KEY");
		if (apiKey != null)
			deviceInfo.put("apiKey", apiKey);
		deviceInfo.put("bySO", new JSONObject());
		entries.put(key, deviceInfo);
		return deviceInfo;
	}
	private void addDeviceInfo(JSONObject jo) throws Exception
	{
		// Stamps format version 1 and the current time in milliseconds since the epoch.
		jo.put("version", 1);
		jo.put("time", new Date().getTime());

		JSONObject deviceInfo = new JSONObject();
		deviceInfo.put("sdk", SdkInfo.VERSION);
		deviceInfo.put("manufacturer", SdkSetting.OS_INFO_MANUFACTURER.getValue());
		deviceInfo.put("device", SdkSetting.OS_INFO_MODEL.getValue());
		deviceInfo.put("os", "Android " + SdkSetting.OS_INFO_RELEASE.getValue());
		deviceInfo.put("osSdkLevel", SdkSetting.OS_INFO_SDK_LEVEL.getValue());
		deviceInfo.put("buildID", SdkSetting.OS_INFO_BUILD.getValue());
		deviceInfo.put("hardware", SdkSetting.OS_INFO_DEVICE.getValue());
		deviceInfo.put("appName", SdkSetting.APP_INFO_LABEL.getValue());
		deviceInfo.put("appVersion", SdkSetting.APP_INFO_VERSION.getValue());
		deviceInfo.put("appPackage", SdkSetting.APP_INFO_PACKAGE.getValue());
		deviceInfo.put("credentialStoreType", SdkSetting.KEYSTORE_TYPE.getValue());

		jo.put("mobile", deviceInfo);
	}
	
	public TriggerType triggerOf(boolean onTouch)
	{
		return onTouch ? TriggerType.ONTOUCH : TriggerType.MANUAL;
	}

	public void addMetric(Config config, Date time, SecuredObject so, Channel channel, Command command, TriggerType trigger, long executionTime, String errorCode, int responseCode)
	{
		load();
		try
		{
			JSONObject deviceInfo = getDeviceMetrics(config);
			JSONObject bySO = deviceInfo.getJSONObject("bySO");

			JSONArray array = getOrCreateArray(bySO, so.getId());
			JSONObject metric = new JSONObject();
			metric.put("time", time.getTime());
			metric.put("cmd", command.getId());
			metric.put("channel", channel.getId());
			metric.put("trigger", trigger.getValue());
			metric.put("exectime", executionTime);
			// A null error is stored as an empty string so every metric has the field.
			metric.put("error", errorCode == null ? "" : errorCode);
			metric.put("responseCode", responseCode);
			LOG.debug("add metric:\n" + metric.toString(2));
			array.put(metric);

			save();
		}
		catch (Exception e)
		{
			// Any failure, including one from save(), is rethrown unchecked, so callers need not
			// declare checked exceptions.
			throw new RuntimeException("failed to add metric", e);
		}
	}

	public void clearMetrics()
	{
		load();
		try
		{
			entries.clear();
			save();
		}
		catch (Exception e)
		{
			throw new RuntimeException("failed to clear database", e);
		}
	}

	public JSONObject getAllMetrics()
	{
		load();
		try
		{
			JSONObject jo = new JSONObject();
			addDeviceInfo(jo);
			JSONObject byMD = new JSONObject();
			jo.put("byMD", byMD);
			// Output shape: byMD maps each device id to its optional apiKey and the bySO object
			// held for it in entries.
			for (String deviceId : entries.keySet())
			{
				JSONObject devices = entries.get(deviceId);
				if (devices == null)
					continue;
				JSONObject md = new JSONObject();
				if (devices.has("apiKey"))
					md.put("apiKey", devices.get("apiKey"));
				md.put("bySO", devices.get("bySO"));
				byMD.put(deviceId, md);
			}
			return jo;
		}
		catch (Exception e)
		{
			throw new RuntimeException("failed to get all metrics", e);
		}
	}
}
