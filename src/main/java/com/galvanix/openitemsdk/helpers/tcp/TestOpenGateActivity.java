/*
 * Shows a text view and checks on an I/O thread, through APIHelper.isReachable, whether the
 * configured server answers. It then writes the outcome, or the error message, into that view on
 * the main thread.
 */
package com.galvanix.openitemsdk.helpers.tcp;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.galvanix.openitemsdk.config.OpenItemData;
import com.galvanix.openitemsdk.helpers.APIHelper;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Troubleshooting: tests the way to the estate's gates, by reaching the estate's server that
 * opens them.
 */
public class TestOpenGateActivity extends AppCompatActivity {
    private Disposable mTest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView result = new TextView(this);
        // Padding is in raw pixels, not dp.
        result.setPadding(48, 48, 48, 48);
        result.setText("Testing " + OpenItemData.getInstance().getBaseUrl() + " …");
        setContentView(result);
        APIHelper api = new APIHelper(this, result);
        mTest = Single.fromCallable(api::isReachable)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(reachable -> result.setText(reachable ? "Gate server reachable" : "Gate server not reachable"),
                        e -> result.setText("Gate test failed: " + e.getMessage()));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops a pending check from writing into the view of a destroyed screen.
        if (mTest != null) mTest.dispose();
    }
}
