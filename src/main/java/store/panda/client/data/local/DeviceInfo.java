/*
 * Gathers device facts (advertising ID, operator, network generation, free internal storage, time
 * zone, Android ID, push token) plus resource strings, relative date formatting and cookie
 * clearing. Every method reads from the Context and TelephonyManager captured at construction and
 * keeps no other state, so the methods can be called in any order.
 */
package store.panda.client.data.local;

import timber.log.Timber;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.iid.InstanceID;
import com.webimapp.android.sdk.impl.MagicConstants;

import java.io.IOException;
import java.util.Date;
import java.util.TimeZone;

import org.apache.commons.io.FileUtils;

import store.panda.client.R;
import store.panda.client.presentation.util.DeviceUtils;
import store.panda.client.presentation.util.UiUtils;

public class DeviceInfo {

    private final Context context;
    private final TelephonyManager telephonyManager;

    public DeviceInfo(Context context){
        this.context= context;
        // getSystemService may return null on devices without telephony, which is why the operator
        // and network-type methods check for null.
        this.telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    /**
     * Returns the advertising ID, or null when the info is null or the lookup throws an I/O or
     * Play Services error; the ID is also written to the debug log.
     */
    public String getAdvertisingId() {
        try {
            AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context.getApplicationContext());
            if(adInfo!= null){
                Timber.d("GAID = " + adInfo.getId());
               return adInfo.getId();
            }
        } catch (IOException | GooglePlayServicesNotAvailableException | GooglePlayServicesRepairableException e) {
           Timber.e(e);
        }
        return null;
    }

    public String getNetworkOperatorName(){
        return telephonyManager!= null ? telephonyManager.getNetworkOperatorName() : "Unknown";
    }

    /**
     * Maps the current mobile network type to a generation label: NETWORK_TYPE_HSPAP gives "3G"
     * and NETWORK_TYPE_LTE gives "4G". Any unlisted type, and a missing TelephonyManager, give
     * "Unknown".
     */
    public String getNetworkType(){
        if(telephonyManager != null){
            switch (telephonyManager.getNetworkType()) {
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    return "2G";

                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                    return "3G";

                case TelephonyManager.NETWORK_TYPE_LTE:
                    return "4G";
            }
        }
        return "Unknown";
    }

    /**
     * Free space on the data partition, computed as available blocks times block size; for
     * example, 1,000,000 blocks of 4096 bytes gives 4,096,000,000 bytes.
     */
    public long getAvailableInternalBytes(){
        StatFs statFS = new StatFs(Environment.getDataDirectory().getPath());
        long blockSize = statFS.getBlockSizeLong();
        long availableBlocks = statFS.getAvailableBlocksLong();
        return  availableBlocks * blockSize;
    }

    public long getAvailableInternalMegabytes(){
        // Integer division by 1,048,576 drops the remainder, so 4,096,000,000 bytes gives 3906.
        return getAvailableInternalBytes()/(1024*1024);
    }

    public String getAvailableInternalDisplaySize(){
        // Commons IO rounds down to whole units, so 4,096,000,000 bytes shows as "3 GB".
        return FileUtils.byteCountToDisplaySize(getAvailableInternalBytes());
    }

    public String getTimeZoneName(){
        TimeZone timeZone = TimeZone.getDefault();
        // Uses the short standard-time name (daylight flag false) followed by the zone ID, for
        // example "CET, Europe/Berlin".
        return String.format("%s, %s", timeZone.getDisplayName(false, TimeZone.SHORT), timeZone.getID());
    }

    public String getAndroidId(){
        return DeviceUtils.getAndroidId(context);
    }

    public String getString(int stringRes){
        return context.getResources().getString(stringRes);
    }

    public String getCallingCodesSectionTitle(){
        return context.getResources().getString(R.string.calling_codes_base_section_title);
    }

    public String getCatalogTitle(){
        return context.getString(R.string.catalog_title);
    }

    public String formatDate(long time){
        return  UiUtils.formatRelativeDate(context, new Date(time));
    }

    /**
     * Requests a push token for a fixed sender ID with scope "GCM". Any Throwable is logged and
     * turns into an empty string, whereas getAdvertisingId returns null on failure.
     */
    public String getGcmToken(){
        try {
            InstanceID instanceID = InstanceID.getInstance(context);
            return instanceID.getToken(MagicConstants.WEBIM_GCM_SENDER_ID,
                    "GCM", null);
        }catch (Throwable e){
            Timber.e(e);
        }
        return "";
    }

    public void clearCookies() {
        // From Lollipop on, removeAllCookies runs without a completion callback. On older
        // versions, CookieSyncManager.createInstance must come before its getInstance call, and
        // sync() flushes the removal.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().removeAllCookies(null);
        } else {
            CookieSyncManager.createInstance(context);
            CookieManager.getInstance().removeAllCookie();
            CookieSyncManager.getInstance().sync();
        }
    }

}
