/*
 * Turns push messaging into visible notifications. registerReceiver creates the notification
 * channel and listens on LocalBroadcastManager for the verification library's token and
 * direct-push broadcasts, and requestGcmToken sets the registered flag so that token broadcasts
 * are uploaded too. A direct push is parsed from JSON into a PushModel. If it lists achievements,
 * they are matched against the profile and passed to the AchievementsHandler while one is
 * attached; otherwise the push becomes a notification. Chat pushes take a separate path through
 * showWebimPush, under one fixed tag.
 */
package store.panda.client.presentation.delegates.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.webimapp.android.sdk.Webim;
import com.webimapp.android.sdk.WebimPushNotification;

import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import timber.log.Timber;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import ru.pelraro.libverify.api.VerificationFactory;

import store.panda.client.R;
import store.panda.client.data.local.DeviceInfo;
import store.panda.client.data.model.Achievement;
import store.panda.client.data.model.Achievements;
import store.panda.client.data.model.PushModel;
import store.panda.client.data.model.PushModelFactory;
import store.panda.client.data.remote.params.PushPostParams;
import store.panda.client.data.remote.response.EmptyCheckResult;
import store.panda.client.domain.analytics.Analytics;
import store.panda.client.domain.analytics.common.Parameter;
import store.panda.client.domain.mapping.InsertionJsonMapper;
import store.panda.client.domain.usecase.AppInfo;
import store.panda.client.domain.usecase.ProfileUseCase;
import store.panda.client.domain.usecase.SplitInteractor;
import store.panda.client.presentation.delegates.notification.receiver.NotificationsReceiverActivity;

public class PushNotifications {
    private final InsertionJsonMapper insertionJsonMapper;
    private final PreloadServiceDispatcher preloadServiceDispatcher;
    private final AchievementsHandler achievementsHandler;
    private final ProfileUseCase profileUseCase;
    private final AppInfo appInfo;
    private final DeviceInfo deviceInfo;
    private final SplitInteractor splitInteractor;

    /**
     * False until requestGcmToken runs. Token broadcasts that arrive before then are ignored.
     */
    private boolean registered;
    /**
     * Kept so that unregisterReceiver removes the same receiver that createReceiver registered.
     */
    private BroadcastReceiver receiver;
    /**
     * Used for the channel, the receiver registration and token requests. Methods that take their
     * own Context parameter use that one instead.
     */
    private Context context;

    public PushNotifications(DeviceInfo deviceInfo,
                             Context context,
                             SplitInteractor splitInteractor,
                             AppInfo appInfo,
                             ProfileUseCase profileUseCase,
                             AchievementsHandler achievementsHandler,
                             PreloadServiceDispatcher preloadServiceDispatcher,
                             InsertionJsonMapper insertionJsonMapper) {
        this.deviceInfo = deviceInfo;
        this.context = context;
        this.splitInteractor = splitInteractor;
        this.appInfo = appInfo;
        this.profileUseCase = profileUseCase;
        this.achievementsHandler = achievementsHandler;
        this.preloadServiceDispatcher = preloadServiceDispatcher;
        this.insertionJsonMapper = insertionJsonMapper;
    }

    @NonNull
    private PendingIntent buildPendingIntent(@NonNull Context context, @NonNull PushModel push, PushExtraParams pushExtraParams) {
        Intent notificationIntent = NotificationsReceiverActivity.Companion.createIntent(context, insertionJsonMapper, push, pushExtraParams);
        // Request code 0 with FLAG_CANCEL_CURRENT cancels any matching earlier PendingIntent and
        // creates a new one, so a tap carries the extras built for this push.
        return PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    /**
     * Copies every entry into a Bundle as a string extra, so that the map can be passed to
     * Webim.parseGcmPushNotification.
     */
    private static Bundle toBundle(Map<String, String> map) {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, String> e : map.entrySet()) {
            bundle.putString(e.getKey(), e.getValue());
        }
        return bundle;
    }

    /**
     * Returns null for message types with no chat text and when formatting throws. The exception
     * is logged.
     */
    private static String webimMessageText(Context context, WebimPushNotification message) {
        try {
            String format;
            // Each supported type selects its own string resource. The notification's params then
            // fill that format's placeholders in list order.
            switch (message.getType()) {
                case OPERATOR_MESSAGE:
                    format = context.getResources().getString(R.string.chat_push_operator_message);
                    break;
                case OPERATOR_FILE:
                    format = context.getResources().getString(R.string.chat_push_operator_file);
                    break;
                case OPERATOR_ACCEPTED:
                    format = context.getResources().getString(R.string.chat_push_operator_accepted);
                    break;
                case CONTACT_INFORMATION_REQUEST:
                    format = context.getResources().getString(R.string.chat_push_contact_information);
                    break;
                default:
                    return null;
            }
            // A format that needs more arguments than there are params throws
            // MissingFormatArgumentException, and the catch below logs it.
            return String.format(format, message.getParams().toArray());
        } catch (Exception e) {
            Timber.e(e);
        }
        return null;
    }

    /**
     * Keeps the profile's achievements whose key appears in the push, in the profile's order. A
     * key repeated in the push adds the match again: profile [A, B] with push keys [B, B] gives
     * [B, B]. The caller invokes this only when the push has at least one key.
     */
    private static List filterAchievements(PushModel push, Achievements response) {
        List achievements = new ArrayList<Achievement>();
        for (Achievement achievement : response.getAchievements()) {
            for (String key : push.getAchievements()) {
                if (achievement.getKey().equals(key)) {
                    achievements.add(achievement);
                }
            }
        }
        return achievements;
    }

    private void handleBroadcast(Context context, Intent intent) {
        if (intent == null) return;
        String action = intent.getAction();
        // A new token is uploaded only after requestGcmToken has set registered.
        if ("ru.pelraro.libverify.gcm_token".equals(action)) {
            if (registered) {
                sendPushToken(intent.getStringExtra("gcm_token"));
            }
        } else if ("ru.pelraro.libverify.direct_push".equals(action)) {
            String payload = intent.getStringExtra("direct_push_payload");
            final PushModel push = parsePush(payload);
            final String pushId = intent.getStringExtra("direct_push_id");
            // Pushes with achievements go to the attached handler; otherwise they are shown as notifications
            if (push.getAchievements() != null && !push.getAchievements().isEmpty() && achievementsHandler.isAttached()) {
                // The profile is fetched on an IO thread, and the filtered list arrives on the
                // main thread.
                profileUseCase.getProfile()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(response -> filterAchievements(push, response))
                        .subscribe(new Observer() {

                            public void onAchievements(List<Achievement> list) {
                                // Checked again because the handler may have been detached while
                                // the profile request was running. In that case the push falls
                                // back to a notification.
                                if (achievementsHandler.isAttached()) {
                                    achievementsHandler.handleAchievements(list);
                                } else {
                                    showPush(context, push, pushId);
                                }
                            }

                            @Override
                            public void onNext(Object list) {
                                // The raw Observer receives an Object, which is the List built by
                                // filterAchievements in map.
                                onAchievements((List<Achievement>) list);
                            }

                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                // A failed profile request is logged and the push is still shown
                                // as a notification.
                                Timber.w(e);
                                showPush(context, push, pushId);
                            }
                        });
            } else {
                showPush(context, push, pushId);
            }
        }
    }

    private void sendPushToken(String token) {
        // A token is not uploaded if it is null or empty, or if it equals
        // splitInteractor.getSplitValue().
        if (!TextUtils.isEmpty(token) && !TextUtils.equals(splitInteractor.getSplitValue(), token)) {
            uploadPushToken(token);
        }
    }

    private void uploadPushToken(final String token) {
        // Timezone is the device default ID, such as "Europe/Berlin". The device id field carries
        // the Android ID.
        PushPostParams pushPostParams = new PushPostParams.PushPostParamsBuilder()
                .setPushToken(token)
                .setTimezone(TimeZone.getDefault().getID())
                .setAppVersion(appInfo.getVersionName())
                .setDeviceId(deviceInfo.getAndroidId())
                .createPushPostParams();

        // The request runs on an IO thread. Its response is delayed by 10 seconds before it is
        // delivered on the main thread.
        splitInteractor.getSplitResponse(pushPostParams)
                .delay(10, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<EmptyCheckResult>() {
                    @Override
                    public void onNext(EmptyCheckResult response) {
                        handleResponse(response);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed upload is only logged. The token is not stored, and nothing
                        // here retries the upload.
                        Timber.w(e);
                    }

                    void handleResponse(EmptyCheckResult response) {
                        // Any non-null response counts as success, and the token is then passed to
                        // setSplitName.
                        if (response != null) {
                            splitInteractor.setSplitName(token);
                        }
                    }
                });
    }

    public void showWebimPush(Context context, Map<String, String> data) {
        WebimPushNotification message = Webim.parseGcmPushNotification(toBundle(data));
        // Only "add" events produce a notification. Any other event, or a message the SDK returned
        // as null, removes the current chat notification. The text may be null when
        // webimMessageText has no format for the type or formatting fails.
        if (message != null && "add".equals(message.getEvent())) {
            String text = webimMessageText(context, message);
            // Because the id WEBIM_PUSH is fixed, each new chat message replaces the previous chat
            // notification instead of adding another one.
            showPush(context, PushModelFactory.INSTANCE.createModel(text, "chat"), WEBIM_PUSH);
        } else {
            cancelWebimPush(context);
        }
    }

    private PushModel parsePush(String payload) {
        // Only internal and debug builds strip a trailing " (1)" from the payload
        if (("release".equals("internal") || "release".equals("debug")) &&
                !TextUtils.isEmpty(payload) && payload.endsWith(" (1)")) {
            payload = payload.replace(" (1)", "");
        }
        Gson gson = new Gson();
        try {
            return gson.fromJson(payload, PushModel.class);
        } catch (JsonSyntaxException e) {
            // Input that Gson rejects as JSON becomes a model of type "main", built from the raw
            // payload text.
            return PushModelFactory.INSTANCE.createModel(payload, "main");
        }
    }

    /**
     * Serves as the notification tag, and its hashCode serves as the numeric id. notify and cancel
     * use the same pair, so they address the same notification.
     */
    private static final String WEBIM_PUSH = "store.pandao.client" + ".WEBIM_PUSH";

    public static void cancelWebimPush(Context context) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) {
            nm.cancel(WEBIM_PUSH, WEBIM_PUSH.hashCode());
        }
    }

    private void createChannel(Context context) {
        // Notification channels exist from API 26 onward, which is any level above N_MR1 (25).
        // Creating a channel again with an existing id does not add a second one.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel channel = new NotificationChannel(context.getString(R.string.default_notification_channel_id),
                    context.getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_DEFAULT);
            channel.setShowBadge(true);
            if (nm != null) {
                nm.createNotificationChannel(channel);
            }
        }
    }

    private static NotificationCompat.Builder createBuilder(Context context) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            // Uses the same channel id as createChannel, so on API 26 and later notifications land
            // in that channel.
            return new NotificationCompat.Builder(context, context.getString(R.string.default_notification_channel_id));
        } else {
            return new NotificationCompat.Builder(context);
        }
    }

    public void registerReceiver() {
        // The channel is created before the receiver can post any notification.
        createChannel(context);
        receiver = createReceiver(context);
    }

    public void unregisterReceiver(Context context) {
        // Removes the receiver saved by the latest registerReceiver call.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
    }

    public void showPush(Context context, PushModel push, String id) {
        // A push with preload data is not posted here. It is handed to the dispatcher as
        // PreloadParams instead.
        if (push.getPreload() == null) {
            showPushInternal(context, push, id);
        } else {
            preloadServiceDispatcher.schedulePreload(new PreloadParams(push, id));
        }
        // One badge event is tracked per achievement key, whether the notification is posted now
        // or deferred. For example, keys [a, b] give two events, with badge_type a and badge_type
        // b.
        if (push.getAchievements() != null) {
            for (String s : push.getAchievements()) {
                Analytics.trackEventWithVarargs(Analytics.AnalyticsAction.ACTION_BADGE_RECEIVED, new Parameter("badge_type", s));
            }
        }
    }

    public void showNotification(@NonNull Context context, @NonNull PushModel push, @NonNull String id, PushExtraParams pushExtraParams) {
        showPushNotification(context, push, id, pushExtraParams, null);
    }

    /**
     * A preloaded image, when there is one, becomes the notification's large icon.
     */
    public void showPushNotification(@NonNull Context context, @NonNull PushModel push, @NonNull String id, PushExtraParams pushExtraParams, Bitmap image) {
        PendingIntent intent = buildPendingIntent(context, push, pushExtraParams);
        // The message fills the content text, the subtext and the expanded big-text style. The
        // vibration pattern waits 500 ms, then vibrates for 500 ms.
        Notification notification = PushNotifications.createBuilder(context)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentIntent(intent)
                .setContentText(push.getMessage())
                .setSubText(push.getMessage())
                .setAutoCancel(true)
                .setWhen(System.currentTimeMillis())
                .setStyle(new NotificationCompat.BigTextStyle().bigText(push.getMessage()))
                .setSmallIcon(R.drawable.ic_app_notification_white)
                .setColor(ContextCompat.getColor(context, R.color.dark_sky_blue))
                .setVibrate(new long[]{500, 500})
                .setLargeIcon(image)
                .build();
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) {
            // The push id is the tag and its hashCode is the numeric id, so a later push with the
            // same id replaces this notification.
            nm.notify(id, id.hashCode(), notification);
        }
    }

    public void showPushInternal(@NonNull Context context, @NonNull PushModel push, @NonNull String id) {
        // Posts the notification without extra params and without a large icon.
        showNotification(context, push, id, null);
    }

    public BroadcastReceiver createReceiver(Context context) {
        final BroadcastReceiver receiver = new BroadcastReceiver() {
            public void onReceive(Context context, Intent intent) {
                handleBroadcast(context, intent);
            }
        };

        // One filter covers both library broadcasts. handleBroadcast tells them apart by their
        // action.
        final IntentFilter intentFilter = new IntentFilter("ru.pelraro.libverify.direct_push");
        intentFilter.addAction("ru.pelraro.libverify.gcm_token");
        final LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(context);
        localBroadcastManager.registerReceiver(receiver, intentFilter);
        // The verification library is notified through onAppCreated only after the receiver is
        // registered.
        VerificationFactory.onAppCreated(context, true);
        return receiver;
    }

    public void requestGcmToken() {
        // The flag is set before the request, so tokens that arrive later by broadcast are
        // uploaded too. The token from the callback goes through the same checks in sendPushToken.
        registered = true;
        VerificationFactory.requestGcmToken(context, token -> sendPushToken(token));
    }
}
