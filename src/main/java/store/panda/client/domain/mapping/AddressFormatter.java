/*
 * Builds a one-line address string, and falls back to the structured address fields only when no
 * ready-made address text is given.
 */
package store.panda.client.domain.mapping;

import android.text.TextUtils;

import java.util.LinkedList;
import java.util.List;

import store.panda.client.data.model.RawAddress;

public class AddressFormatter {

    /**
     * Returns address unchanged when it is non-empty or rawAddress is null. Otherwise it joins the
     * non-empty fields with ", " in array order: zipcode "A", an empty country and city "B" give
     * "A, B". All-empty fields give "".
     */
    public String formatAddress(RawAddress rawAddress, String address) {
        if (TextUtils.isEmpty(address) && rawAddress != null) {
            String[] parts = {
                    rawAddress.getZipcode(),
                    rawAddress.getCountry(),
                    rawAddress.getState(),
                    rawAddress.getCity(),
                    rawAddress.getStreetAddress1(),
                    rawAddress.getStreetAddress2()
            };
            List<String> nonEmptyParts = new LinkedList<>();
            for (String part : parts) {
                if (!TextUtils.isEmpty(part)) {
                    nonEmptyParts.add(part);
                }
            }
            address = TextUtils.join(", ", nonEmptyParts);
        }

        return address;
    }
}
