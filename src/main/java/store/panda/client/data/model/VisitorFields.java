/*
 * Copies a UserProfile's id, phone, email and crc, plus a display name joined from its first and
 * last names, then serializes them with Gson, with the display name under the key display_name.
 */
package store.panda.client.data.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class VisitorFields {
    private String id;
    @SerializedName("display_name")
    private String displayName;
    private String phone;
    private String email;
    private String crc;

    public VisitorFields(UserProfile profile){
        id = profile.getId();
        String firstName = profile.getFirstName();
        boolean firstNameEmpty = TextUtils.isEmpty(firstName);
        String lastName = profile.getLastName();
        boolean lastNameEmpty = TextUtils.isEmpty(lastName);
        // A space is added only when both names are non-empty: "Ann" and "Lee" give "Ann Lee",
        // "Ann" with no last name gives "Ann", and two empty names give an empty string.
        displayName = (firstNameEmpty ? "" : profile.getFirstName())
                + (firstNameEmpty || lastNameEmpty ? "" : " ") + (lastNameEmpty ? "" : profile.getLastName());
        phone = profile.getPhone();
        email = profile.getEmail();
        crc = profile.getWebimCrc();
    }

    public String createVisitorFields() {
        return new Gson().toJson(this);
    }
}
