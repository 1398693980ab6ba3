package uk.co.lanlano.task.ui.permissions

import android.Manifest
import android.content.Context

import pub.devrel.easypermissions.EasyPermissions

class PermissionsChecker(val context: Context) {

    /**
     * Every permission listed here must be granted before hasAllPermissions returns true; adding
     * one widens that check.
     */
    val permissions = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.CAMERA,
        Manifest.permission.ACCESS_COARSE_LOCATION
    )

    /**
     * This does not ask for missing permissions
     * @return false if we need to ask for permissions
     */
    fun hasAllPermissions() = EasyPermissions.hasPermissions(context, *permissions)
}
