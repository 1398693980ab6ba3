/*
 * Gates entry to the appointments screen on runtime permissions. After injection it asks the
 * PermissionsChecker whether every required permission is already held, and if so it starts
 * AppointmentsActivity and finishes. Otherwise the user taps next, which requests the checker's
 * permission list through EasyPermissions. The platform result is forwarded to EasyPermissions,
 * which calls back onPermissionsGranted or onPermissionsDenied. The activity moves on only when
 * the granted list covers the checker's whole list.
 */
package uk.co.lanlano.task.ui.permissions;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

import javax.inject.Inject;

import pub.devrel.easypermissions.EasyPermissions;

import timber.log.Timber;

import uk.co.lanlano.task.BaseActivity;
import uk.co.lanlano.task.R;
import uk.co.lanlano.task.ui.appointments.AppointmentsActivity;

public class PermissionsActivity extends BaseActivity
        implements EasyPermissions.PermissionCallbacks {

    public static Intent getStartIntent(Context context) {
        return new Intent(context, PermissionsActivity.class);
    }

    @BindView(R.id.toolbar) Toolbar toolbar;

    @Inject PermissionsChecker permissionsChecker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must come before the check below, because permissionsChecker is null until
        // then.
        getAppComponent().inject(this);

        // Check if all permissions have been granted
        if (permissionsChecker.hasAllPermissions()) {
            proceed();
        }

        setContentView(R.layout.activity_permissions);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Permissions");
    }

    /**
     * Request code 100 comes back unchanged in the callbacks, but neither callback reads it.
     */
    @OnClick(R.id.next) public void onNext() {
        EasyPermissions.requestPermissions(this,
                "Please ALLOW all permissions",
                100, permissionsChecker.getPermissions());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(
                requestCode,
                permissions,
                grantResults);
        // Hands the result to EasyPermissions, which splits it into granted and denied lists and
        // calls this activity's callbacks.
        EasyPermissions.onRequestPermissionsResult(
                requestCode,
                permissions,
                grantResults,
                this);
    }

    @Override public void onPermissionsGranted(int requestCode,
                                               @NonNull List<String> perms) {
        // A grant may cover only some of the requested permissions, so every required one is
        // looked up in the granted list. For example, two required and one granted leaves granted
        // false and shows the toast, and the screen stays up for another try.
        boolean granted = true;
        for (String permissions : permissionsChecker.getPermissions()) {
            if (!perms.contains(permissions)) {
                granted = false;
                break;
            }
        }

        if (granted) {
            proceed();
        } else {
            Toast.makeText(
                    this,
                    "Not all permissions granted",
                    Toast.LENGTH_LONG)
                 .show();
        }
    }

    /**
     * Finishing removes this screen, so pressing back from appointments does not return here.
     */
    private void proceed() {
        startActivity(AppointmentsActivity.getStartIntent(this));
        finish();
    }

    /**
     * Denied permissions are only logged; the screen stays up so the user can press next again.
     */
    @Override public void onPermissionsDenied(int requestCode,
                                              @NonNull List<String> perms) {
        for (String perm : perms) {
            Timber.d(perm);
        }
    }
}
