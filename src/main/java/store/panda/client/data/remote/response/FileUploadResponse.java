/*
 * Holds the image string, and toString prints it inside quotes, so a null image appears as 'null'.
 */
package store.panda.client.data.remote.response;

public class FileUploadResponse {

    private String image;

    public String getImage() {
        return image;
    }

    @Override
    public String toString() {
        return "FileUploadResponse{" +
                "image='" + image + '\'' +
                '}';
    }
}
