package reporting;

import org.json.JSONException;
import org.json.JSONObject;

import time.Clock;

/** Builds settings from their JSON. */
public interface SettingsSource {
    Settings buildFromJson(Clock clock, JSONObject json) throws JSONException;
}
