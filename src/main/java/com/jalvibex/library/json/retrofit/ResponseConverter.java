/*
 * Acts as a Retrofit converter: it reads a response body as text and parses it with the parser
 * that belongs to one of five known response classes. The type is matched with ==, so only those
 * exact classes are handled and any other type yields null.
 */
package com.jalvibex.library.json.retrofit;

import com.jalvibex.library.json.JsonUtils;
import com.jalvibex.library.serverapi.data.CreateIssueResponse;
import com.jalvibex.library.serverapi.data.CreateSessionResponse;
import com.jalvibex.library.serverapi.data.EmptyResponse;
import com.jalvibex.library.serverapi.data.feedback.AddMessageResponse;
import com.jalvibex.library.serverapi.data.feedback.GetMessagesResponse;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public class ResponseConverter<T> implements Converter {

    private Type responseType;

    public ResponseConverter(Type responseType) {
        this.responseType = responseType;
    }

    /**
     * string() reads and closes the body, so each body can be converted only once.
     */
    public T convertBody(ResponseBody responseBody) throws IOException {
        if (responseType == CreateSessionResponse.class) {
            return (T) CreateSessionResponse.fromJsonString(responseBody.string());
        } else if (responseType == CreateIssueResponse.class) {
            return (T) CreateIssueResponse.fromJsonString(responseBody.string());
        } else if (responseType == EmptyResponse.class) {
            return (T) JsonUtils.parseObject(responseBody.string(), EmptyResponse.FROM_JSON_CREATOR);
        } else if (responseType == AddMessageResponse.class) {
            return (T) JsonUtils.parseObject(responseBody.string(), AddMessageResponse.FROM_JSON_CREATOR);
        } else if (responseType == GetMessagesResponse.class) {
            return (T) JsonUtils.parseObject(responseBody.string(), GetMessagesResponse.FROM_JSON_CREATOR);
        }

        return null;
    }

    @Override
    public Object convert(Object value) throws IOException {
        // Casts the incoming value to ResponseBody, so Retrofit must pass a response body here.
        return convertBody((ResponseBody) value);
    }
}
