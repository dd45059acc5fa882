// Stand-in for the Pangle (CSJ) SDK's ad host activity Stub_Standard_Activity_T: it has no ad page to show and closes.
package com.bytedance.sdk.openadsdk.stub.activity;

import android.app.Activity;
import android.os.Bundle;

public class Stub_Standard_Activity_T extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
