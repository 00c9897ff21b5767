package analytics.events;

import java.util.HashMap;
import java.util.Map;

/**
 * Device information container.
 *
 * Backed by a map of key-to-value. Convenience getters provide typed access
 * to common fields, while {@link #getValue(String)} allows flexible access.
 */
public class DeviceInfo {

    /** Raw storage for device fields. */
    private Map<String, String> info = new HashMap<String, String>();

    /** @return application version code (string). */
    public String getAppVersionCode() {
        return info.get("appVersionCode");
    }

    /** @return application version name (string). */
    public String getAppVersionName() {
        return info.get("appVersionName");
    }

    /** @return value for a specific field key, or null if absent. */
    public String getValue(String key) {
        return info.get(key);
    }

    /** @return the underlying map (live reference, not a copy). */
    public Map<String, String> getMap() {
        // Writes through this map are seen by all the getters and by putValue.
        return info;
    }

    /** @return device carrier (operator). */
    public String getDeviceCarrier() {
        return info.get("deviceCarrier");
    }

    /** @return device ID. */
    public String getDeviceId() {
        return info.get("deviceId");
    }

    /** @return device mobile value. */
    public String getDeviceMobile() {
        return info.get("deviceMobile");
    }

    /** @return device network value. */
    public String getDeviceNetwork() {
        return info.get("deviceNetwork");
    }

    /** @return OS identifier. */
    public String getDeviceOs() {
        // The key is "deviceOS", with an uppercase "OS", unlike "deviceOsVer".
        return info.get("deviceOS");
    }

    /** @return OS version string. */
    public String getDeviceOsVer() {
        return info.get("deviceOsVer");
    }

    /** @return pixel/resolution as string. */
    public String getDevicePixel() {
        return info.get("devicePixel");
    }

    /** @return device model/type. */
    public String getDeviceType() {
        return info.get("deviceType");
    }

    /** @return device version code. */
    public String getDeviceVersionCode() {
        return info.get("deviceVersionCode");
    }

    /**
     * Put or replace a value into the map.
     *
     * @param key   field key.
     * @param value reported string.
     * @return previous value or null.
     */
    public String putValue(String key, String value) {
        // Returns the replaced value, or null if the key was absent or held null.
        return info.put(key, value);
    }
}
