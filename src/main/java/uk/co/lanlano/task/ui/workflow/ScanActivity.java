/*
 * Camera screen that scans one barcode and returns it. getIntent packs a key, onCreate reads it
 * back and requests camera permission if it is missing, and onResume and onPause start and stop
 * the ZXing camera. The first decoded result is returned with the key as an OK result, then the
 * activity finishes. The flash button toggles the flash.
 */
package uk.co.lanlano.task.ui.workflow;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.zxing.Result;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import uk.co.lanlano.task.BaseActivity;
import uk.co.lanlano.task.R;

public class ScanActivity extends BaseActivity implements ZXingScannerView.ResultHandler {
    /**
     * Extra names used in both directions: KEY carries the caller's key in and out, and SCAN
     * carries the decoded text back.
     */
    public static final String KEY = "key";
    public static final String SCAN = "scan";

    private static final int CAMERA_PERMISSION = 100;

    private String key;

    @BindView(R.id.scanner)
    ZXingScannerView scannerView;

    public static Intent getIntent(Context context, String key) {
        Intent intent = new Intent(context, ScanActivity.class);
        intent.putExtra(KEY, key);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_barcode_scanner);
        ButterKnife.bind(this);

        key = getIntent().getStringExtra(KEY);

        checkPermissions();
    }

    @AfterPermissionGranted(CAMERA_PERMISSION)
    private void checkPermissions() {
        String[] permissions = {
                Manifest.permission.CAMERA,
        };

        if (!EasyPermissions.hasPermissions(this, permissions)) {
            EasyPermissions.requestPermissions(this, "Task requires permission to use the camera.\nPlease tap ALLOW on the next dialogue.", CAMERA_PERMISSION, permissions);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        scannerView.setResultHandler(this);
        scannerView.startCamera();
    }

    @Override
    protected void onPause() {
        super.onPause();
        scannerView.stopCamera();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void handleResult(Result result) {
        Intent intent = new Intent();
        // Echoes the key given to getIntent, so the receiver can match the result to the request
        // that started the scan.
        intent.putExtra(KEY, key);
        intent.putExtra(SCAN, result.getText());
        setResult(RESULT_OK, intent);
        finish();
    }

    @OnClick(R.id.cb_flash)
    public void onFlashClicked() {
        scannerView.toggleFlash();
    }

}
