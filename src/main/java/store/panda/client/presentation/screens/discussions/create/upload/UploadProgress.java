/*
 * Holds one progress reading for a photo upload: a progress value and, once known, the uploaded
 * image URL.
 */
package store.panda.client.presentation.screens.discussions.create.upload;

public class UploadProgress {

    private float progress;
    private String url;

    public UploadProgress(Float progress) {
        this.progress = progress;
    }

    public UploadProgress(float progress, String url) {
        this.progress = progress;
        this.url = url;
    }

    public float getProgress() {
        return progress;
    }

    public String getUrl() {
        return url;
    }

    public boolean isComplete() {
        // The comparison with 1 is exact: 0.999f with a URL, or 1f without one, both return false.
        return Float.compare(progress, 1f) == 0 && url != null;
    }

    @Override
    public String toString() {
        return "UploadProgress{" +
                "progress=" + progress +
                ", url='" + url + '\'' +
                '}';
    }
}
