/*
 * A value object made of manufacturer, model and Android ID. equals compares the three fields with
 * ObjectUtils.equals, and hashCode is built from the same three fields, so two identities match
 * only when all three fields match.
 */
package com.jalvibex.library.data;

import com.jalvibex.library.util.ObjectUtils;

import java.io.Serializable;

/** What tells one device from another; a change means the app data came from another device. */
public class DeviceIdentity implements Serializable {
    private static final long serialVersionUID = 1L;

    public final String manufacturer;
    public final String model;
    public final String androidId;

    public DeviceIdentity(String manufacturer, String model, String androidId) {
        this.manufacturer = manufacturer;
        this.model = model;
        this.androidId = androidId;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof DeviceIdentity)) {
            return false;
        }
        DeviceIdentity other = (DeviceIdentity) o;
        return ObjectUtils.equals(manufacturer, other.manufacturer) && ObjectUtils.equals(model, other.model)
                && ObjectUtils.equals(androidId, other.androidId);
    }

    @Override
    public int hashCode() {
        // A null field takes part as the text "null"; equal objects always join into equal
        // strings, so the hash agrees with equals.
        return (String.valueOf(manufacturer) + model + androidId).hashCode();
    }
}
