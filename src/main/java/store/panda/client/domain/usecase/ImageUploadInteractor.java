package store.panda.client.domain.usecase;

import java.io.File;

import e.c.d_2;
import e.e_2;
import e.h.b_2;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import store.panda.client.data.remote.PandaApi;
import store.panda.client.data.remote.ProgressRequestBody;
import store.panda.client.data.model.ApiResponse;
import store.panda.client.data.remote.response.FileUploadResponse;

/**
 * Uploads an image file as a multipart part and reports progress through the given subject.
 */
public class ImageUploadInteractor {
    private final PandaApi api;

    public ImageUploadInteractor(PandaApi pandaApi) {
        this.api = pandaApi;
    }

    public e_2<FileUploadResponse> uploadImage(File file, b_2<Float> progressSubject) {
        return this.api.a(createFilePart(file, progressSubject)).d(new d_2<ApiResponse<FileUploadResponse>, FileUploadResponse>() {
            public FileUploadResponse a(ApiResponse<FileUploadResponse> response) {
                return response.getData();
            }
        });
    }

    private MultipartBody.Part createFilePart(File croppedFile, b_2<Float> uploadProgress) {
        // A null file yields a null part, and uploadImage still passes that to api.a.
        if (croppedFile != null) {
            return MultipartBody.Part.createFormData("image", croppedFile.getName(), new ProgressRequestBody(croppedFile, MediaType.parse("image/*"), uploadProgress, 1));
        }
        return null;
    }
}
