/*
 * Runs a ClientRequest carried in an intent on the IntentService worker thread and reports the
 * outcome through the ResultReceiver carried in the same intent. Code 0 with the request's result
 * bundle means success, and code 1 with the error message means execute or writeResult threw
 * RequestException. A DialogStateMessage result is also broadcast as a dialog state intent before
 * the receiver is answered.
 */
package sdk.requests;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import java.io.Serializable;

import sdk.model.DialogStateMessage;

public class ClientRequestService extends IntentService {

    public ClientRequestService() {
        super("ClientRequestService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            // The receiver is read outside the try so that both the success path and the
            // RequestException path can reply through it.
            ResultReceiver receiver = intent.getParcelableExtra("nit.livetex.mymodule.sdk.async.extra.RECIEVER");
            Bundle bundle = new Bundle();
            try {
                ClientRequest request = intent.getParcelableExtra("nit.livetex.mymodule.sdk.async.extra.REQUEST");
                request.execute();
                request.writeResult(bundle);
                Serializable obj = bundle.getSerializable("key_result_obj");
                // A dialog state result is also broadcast to the app
                if (obj != null && obj instanceof DialogStateMessage) {
                    Intent result = new Intent("sdk.ACTION_DIALOG_STATE_RECIEVE");
                    result.putExtra("state", obj);
                    getApplicationContext().sendBroadcast(result);
                }
                receiver.send(0, bundle);
            } catch (RequestException e) {
                bundle.putString("key_err_msg", e.getMessage());
                receiver.send(1, bundle);
            }
        }
    }

}
