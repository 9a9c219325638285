package store.panda.client.domain.mapping;

import android.text.TextUtils;

import java.util.LinkedList;
import java.util.List;

import store.panda.client.data.model.RawAddress;

public class AddressFormatter {

    /**
     * Returns address untouched unless it is null or empty and rawAddress exists; only then is a
     * comma-joined address built from the raw parts.
     */
    public String formatAddress(RawAddress rawAddress, String address) {
        if (TextUtils.isEmpty(address) && rawAddress != null) {
            String[] strings = {
                    rawAddress.getZipcode(),
                    rawAddress.getCountry(),
                    rawAddress.getState(),
                    rawAddress.getCity(),
                    rawAddress.getStreetAddress1(),
                    rawAddress.getStreetAddress2()
            };
            List<String> strings1 = new LinkedList<>();
            for (String string : strings) {
                // Empty parts are skipped so no doubled ", " appears; if every part is empty the
                // result is "".
                if (!TextUtils.isEmpty(string)) {
                    strings1.add(string);
                }
            }
            address = TextUtils.join(", ", strings1);
        }

        return address;
    }
}
