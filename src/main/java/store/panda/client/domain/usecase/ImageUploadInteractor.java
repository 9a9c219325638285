/*
 * Uploads one image file. The file becomes a multipart form part whose body also carries the
 * caller's progress subject, and the part is posted through the API. The ApiResponse wrapper is
 * then stripped, so subscribers receive only the FileUploadResponse.
 */
package store.panda.client.domain.usecase;

import java.io.File;

import rx.functions.Func1;
import rx.Observable;
import rx.subjects.PublishSubject;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import store.panda.client.data.remote.PandaApi;
import store.panda.client.data.remote.ProgressRequestBody;
import store.panda.client.data.model.ApiResponse;
import store.panda.client.data.remote.response.FileUploadResponse;

public class ImageUploadInteractor {
    private final PandaApi api;

    public ImageUploadInteractor(PandaApi pandaApi) {
        this.api = pandaApi;
    }

    public Observable<FileUploadResponse> uploadImage(File file, PublishSubject<Float> progressSubject) {
        return this.api.uploadImage(createFilePart(file, progressSubject)).map(new Func1<ApiResponse<FileUploadResponse>, FileUploadResponse>() {
            public FileUploadResponse call(ApiResponse<FileUploadResponse> response) {
                return response.getData();
            }
        });
    }

    private MultipartBody.Part createFilePart(File croppedFile, PublishSubject<Float> uploadProgress) {
        // A null file yields a null part, and uploadImage still passes that to api.uploadImage.
        if (croppedFile != null) {
            return MultipartBody.Part.createFormData("image", croppedFile.getName(), new ProgressRequestBody(croppedFile, MediaType.parse("image/*"), uploadProgress, 1));
        }
        return null;
    }
}
