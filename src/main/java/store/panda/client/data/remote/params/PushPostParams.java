/*
 * Describes a device's push registration: a token, device id, timezone and app version, plus an os
 * field fixed to "android". The constructor is private, so instances come only from the nested
 * builder. Its setters may be called in any order or left out, and unset values stay null.
 */
package store.panda.client.data.remote.params;

public class PushPostParams {
    private final String os = "android";
    private final String pushToken;
    private final String deviceId;
    private final String timezone;
    private final String appVersion;

    private PushPostParams(String pushToken, String deviceId, String timezone, String appVersion) {
        this.pushToken = pushToken;
        this.deviceId = deviceId;
        this.timezone = timezone;
        this.appVersion = appVersion;
    }

    /**
     * Each createPushPostParams call makes a new object from the current values, so one builder
     * can produce several separate instances.
     */
    public static class PushPostParamsBuilder {
        private String pushToken;
        private String deviceId;
        private String timezone;
        private String appVersion;

        public PushPostParamsBuilder setPushToken(String pushToken) {
            this.pushToken = pushToken;
            return this;
        }

        public PushPostParamsBuilder setDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public PushPostParamsBuilder setTimezone(String timezone) {
            this.timezone = timezone;
            return this;
        }

        public PushPostParamsBuilder setAppVersion(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        public PushPostParams createPushPostParams() {
            return new PushPostParams(pushToken, deviceId, timezone, appVersion);
        }
    }
}
