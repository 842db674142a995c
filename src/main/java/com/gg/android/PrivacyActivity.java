/*
 * Gates app start on privacy consent. On first launch it shows the SDK's privacy prompt, and once
 * that is accepted it writes a marker file so later launches go straight to MainActivity. Refusal
 * ends the process. needShowPrivace and recordShowPrivaceResult share the name in RecordFilename
 * and both resolve it under the app's files directory, so they must stay in step.
 */
package com.gg.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.quicksdk.BaseCallBack;
import com.quicksdk.Sdk;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class PrivacyActivity  extends Activity {
    private static final String TAG = "PrivacyActivity";
    private static final String RecordFilename = "g_pr";

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Log.d(TAG, "check show privace");
        if (!needShowPrivace()) {
            Log.d(TAG, "check show privace: continue");
            EnterUnityActivity();
            return;
        }

        Log.d(TAG, "check show privace: show");
        Sdk.getInstance().showPrivace(this, new BaseCallBack() {
            @Override
            public void onSuccess(Object... objects) {
                Log.d(TAG, "showPrivace onSuccess: ");
                recordShowPrivaceResult();
                EnterUnityActivity();
            }

            @Override
            public void onFailed(Object... objects) {
                Log.d(TAG, "showPrivace onFailed: ");
                System.exit(0);
            }
        });
    }

    private boolean needShowPrivace() {
        Log.d(TAG, "privace path dir "+ getFilesDir());
        // Only the marker file's presence decides; its content is never read.
        return  !new File(getFilesDir(), RecordFilename).exists();
    }

    /**
     * Writes a single byte. If writing fails the error is only logged, so the prompt appears again
     * on the next launch.
     */
    private void recordShowPrivaceResult() {
        FileOutputStream outputStream = null;
        try {
            outputStream = openFileOutput(RecordFilename, Context.MODE_PRIVATE);
            outputStream.write(1);
        } catch (Exception e) {
            Log.d(TAG, e.getMessage());
        } finally {
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                Log.d(TAG, e.getMessage());
            }
        }
    }

    /**
     * finish removes this screen so that Back from MainActivity does not return here.
     */
    private void EnterUnityActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);

        finish();
    }
}
