/*
 * Turns a failed call's Throwable into an ApiResponse. An HTTP error body is parsed as JSON into
 * the ApiResponse subtype chosen by its code field. Any other throwable, or an empty or unreadable
 * body, becomes a RegistrationError with Integer.MAX_VALUE and the shared default message.
 */
package store.panda.client.presentation.util;

import timber.log.Timber;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.ResponseBody;

import retrofit2.adapter.rxjava.HttpException;

import store.panda.client.data.model.ApiResponse;
import store.panda.client.data.model.ErrorResponse;
import store.panda.client.data.model.RegistrationError;
import store.panda.client.data.model.UserInfoResult;
import store.panda.client.data.remote.SubtypeAdapterFactory;

public class ErrorParser {
    /**
     * Code values 106 and 700 select UserInfoResult and ErrorResponse; SubtypeAdapterFactory
     * handles all other codes by its own rules.
     */
    private static Gson gson = new GsonBuilder()
            .registerTypeAdapterFactory(
                    SubtypeAdapterFactory.of(ApiResponse.class, RegistrationError.class, "code")
                            .registerSubtype(UserInfoResult.class, String.valueOf(106))
                            .registerSubtype(ErrorResponse.class, String.valueOf(700)))
            .create();

    public static ApiResponse parseError(Throwable throwable) {

        // Every throwable is logged before it is checked, including ones that are not HTTP errors.
        Timber.e(throwable);

        HttpException httpException = null;

        if(throwable instanceof  HttpException) {
            httpException = (HttpException) throwable;
            ResponseBody responseBody = httpException.response().errorBody();

            try {
                ApiResponse apiResponse = gson.fromJson(responseBody.string(), ApiResponse.class);
                // Gson returns null for an empty body, and that case gets the same fallback error
                // as a parse failure.
                if(apiResponse == null)
                    return new RegistrationError(Integer.MAX_VALUE, ErrorMessages.defaultMessage);
                else
                    return apiResponse;
            } catch (Exception e) {
                // Unreadable error body: fall back to the generic error below
                Timber.e(e);
            }
        }
        return new RegistrationError(Integer.MAX_VALUE, ErrorMessages.defaultMessage);
    }

    public static ApiResponse parse(Throwable throwable) {
        return parseError(throwable);
    }
}
