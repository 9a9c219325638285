/*
 * Holds a review: a comment, reason and email, five separate photo lists, and a version. Every
 * field is final and set in the constructor, which takes no version argument. The lists are stored
 * as passed, so later changes the caller makes to them show through the getters.
 */
package store.panda.client.data.remote.request;

import java.util.List;

public class ReviewRequest {

    private final String comment;
    private final String reason;
    private final String email;
    private final int version;
    private final List<String> photoProduct;
    private final List<String> photoProductDefect;
    private final List<String> photoProductLabel;
    private final List<String> photoPostPackageLabel;
    private final List<String> photoPackageBarcode;

    /**
     * The photo lists may be null or empty, because no check is made here.
     */
    public ReviewRequest(String comment, String reason, String email,
                         List<String> photoProduct, List<String> photoProductDefect, List<String> photoProductLabel,
                         List<String> photoPostPackageLabel, List<String> photoPackageBarcode) {
        this.comment = comment;
        this.reason = reason;
        this.email = email;
        this.photoProduct = photoProduct;
        this.photoProductDefect = photoProductDefect;
        this.photoProductLabel = photoProductLabel;
        this.photoPostPackageLabel = photoPostPackageLabel;
        this.photoPackageBarcode = photoPackageBarcode;
        // Always 2 for every instance, since nothing else sets it, and getVersion reports this
        // fixed value.
        this.version = 2;
    }

    public String getComment() {
        return comment;
    }

    public String getReason() {
        return reason;
    }

    public String getEmail() {
        return email;
    }

    public List<String> getPhotoProduct() {
        return photoProduct;
    }

    public List<String> getPhotoProductDefect() {
        return photoProductDefect;
    }

    public List<String> getPhotoProductLabel() {
        return photoProductLabel;
    }

    public List<String> getPhotoPostPackageLabel() {
        return photoPostPackageLabel;
    }

    public List<String> getPhotoPackageBarcode() {
        return photoPackageBarcode;
    }

    public int getVersion() {
        return version;
    }
}
