/*
 * Groups a device id lookup, three pairs of preference accessors and two API calls. Each setter
 * writes the value that its matching getter reads back. setSplitName and getSplitValue share the
 * push token entry, setSplitTime and getSplitTime share the split number, and setSplitFlag and
 * getSplitFlag share the auto-update flag. getSplitRemote fetches a split number without storing
 * it, so a caller that wants it kept must pass it to setSplitTime.
 */
package store.panda.client.domain.usecase;

import java.util.concurrent.Callable;

import rx.Observable;
import rx.functions.Func1;
import store.panda.client.data.local.DeviceInfo;
import store.panda.client.data.local.PreferenceStorage;
import store.panda.client.data.remote.PandaApi;
import store.panda.client.data.remote.params.PushPostParams;
import store.panda.client.data.model.ApiResponse;
import store.panda.client.data.remote.response.EmptyCheckResult;
import store.panda.client.data.remote.response.SplitValue;

public class SplitInteractor {
    private final PandaApi api;
    private final DeviceInfo deviceInfo;
    private final PreferenceStorage preferences;

    public SplitInteractor(DeviceInfo storage, PreferenceStorage pref, PandaApi pandaApi) {
        this.deviceInfo = storage;
        this.preferences = pref;
        this.api = pandaApi;
    }

    public Observable<String> getSplitName() {
        // fromCallable defers getAdvertisingId until subscription and repeats it for each
        // subscriber. Anything it throws reaches subscribers as onError instead of escaping here.
        return Observable.fromCallable(new Callable<String>() {
            public String call() {
                return SplitInteractor.this.deviceInfo.getAdvertisingId();
            }
        });
    }

    public void setSplitName(String advertisingId) {
        this.preferences.setPushToken(advertisingId);
    }

    public void setSplitTime(long split) {
        this.preferences.setSplitNumber(split);
    }

    public long getSplitTime() {
        return this.preferences.getSplitNumber();
    }

    public void setSplitFlag(boolean update) {
        this.preferences.setSplitNumberAutoUpdate(update);
    }

    public boolean getSplitFlag() {
        return this.preferences.isSplitNumberAutoUpdate();
    }

    public String getSplitValue() {
        return this.preferences.getPushToken();
    }

    public Observable<Long> getSplitRemote() {
        // Unwraps ApiResponse, then SplitValue, down to the Long from getSplit.
        return this.api.searchSplitNumber().map(new Func1<ApiResponse<SplitValue>, Long>() {
            public Long call(ApiResponse<SplitValue> result) {
                return result.getData().getSplit();
            }
        });
    }

    public Observable<EmptyCheckResult> getSplitResponse(PushPostParams params) {
        // The params are sent through api.registerPushToken, and only the response body is returned.
        return this.api.registerPushToken(params).map(new Func1<ApiResponse<EmptyCheckResult>, EmptyCheckResult>() {
            public EmptyCheckResult call(ApiResponse<EmptyCheckResult> response) {
                return response.getData();
            }
        });
    }
}
