// Stand-in for the development push host (http://notifications.dev.example/, ApiService.sendPush: POST push/send with
// message and pushToken), which commands the device that holds a push token; not rebuilt. The backend replacement's
// server answers it outside /api/ (the app reaches it through a proxy setting, see HostedApp), in the app's ApiResponse
// shape: a success for a token a user registered (POST v2/user/registerPushToken), a refusal naming any other token.
// It keeps what it sent (PandaServer.pushesSent).
package store.panda.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static store.panda.server.Json.object;

final class PushHost {
    private final Store store;
    /** {pushToken, message} of each push sent, in arrival order. */
    final List<JsonObject> sent = new ArrayList<>();

    PushHost(Store store) {
        this.store = store;
    }

    /** POST push/send?message=&pushToken= */
    JsonObject send(PandaServer.Req r) {
        String token = r.param("pushToken");
        if (store.users.stream().noneMatch(u -> u.pushToken != null && u.pushToken.equals(token))) {
            throw new PandaServer.ApiError(404, 404, "No device registered the push token " + token);
        }
        JsonObject push = object("pushToken", token, "message", r.param("message"));
        sent.add(push);
        return object("code", 0, "error", "", "data", push);
    }
}
