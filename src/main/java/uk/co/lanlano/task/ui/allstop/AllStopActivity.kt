/*
 * Shows a locked screen. Its title, message and issue date come from values held by
 * StorageManager, and its override menu item opens SkipValidationDialog. The dialog reports back
 * through SkipValidationCallback: onSkip clears the stored lock flag and closes the screen, and
 * onCall opens the dialer. The activity listens on the Otto bus only between onResume and onPause,
 * and it closes itself when an Unlock event arrives.
 */
package uk.co.lanlano.task.ui.allstop

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.squareup.otto.Bus
import com.squareup.otto.Subscribe

import javax.inject.Inject

import timber.log.Timber

import uk.co.lanlano.task.BaseActivity
import uk.co.lanlano.task.R
import uk.co.lanlano.task.event.Unlock
import uk.co.lanlano.task.storage.StorageManager
import uk.co.lanlano.task.ui.skipvalidation.SkipValidationCallback
import uk.co.lanlano.task.ui.skipvalidation.SkipValidationDialog

class AllStopActivity : BaseActivity(), SkipValidationCallback {

    companion object {
        /**
         * Builds an explicit intent, so callers need nothing from this class except this factory.
         */
        fun getStartIntent(context: Context): Intent {
            val intent = Intent()
            intent.setClass(context, AllStopActivity::class.java)
            return intent
        }
    }

    @Inject lateinit var bus: Bus
    @Inject lateinit var storageManager: StorageManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_all_stop)

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))

        supportActionBar?.title = "App locked"

        // Injection must happen before the storage reads below, because bus and storageManager are
        // lateinit and would throw if used first.
        appComponent.inject(this)

        findViewById<TextView>(R.id.title).text = storageManager.getString("lock_title")
        findViewById<TextView>(R.id.message).text = storageManager.getString("lock_message")
        findViewById<TextView>(R.id.timestamp).text = "Issue date: " + storageManager.getString("lock_timestamp")
    }

    override fun onResume() {
        super.onResume()
        // Registering in onResume and unregistering in onPause limits event delivery to the
        // foreground window and pairs each register with one unregister.
        bus.register(this)
    }

    override fun onPause() {
        bus.unregister(this)
        super.onPause()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.all_stop, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when(item?.itemId) {
            R.id.override -> {
                // The activity itself is the callback, so the dialog's choices arrive in onSkip
                // and onCall.
                showSkipValidation(this)
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    private fun showSkipValidation(callback: SkipValidationCallback) {
        val dialog = SkipValidationDialog.newInstance()
        dialog.setCallback(callback)
        dialog.show(fragmentManager, "override")
    }

    override fun onSkip() {
        // Writing false under lock_app clears the lock before the screen closes.
        storageManager.saveBoolean("lock_app", false)
        finish()
    }

    override fun onCall(number: String) {
        try {
            // ACTION_DIAL opens the dialer with the number filled in but does not place the call;
            // if no app handles it, the error is only logged.
            startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)))
        } catch (e: ActivityNotFoundException) {
            Timber.e(e)
        }
    }

    @Subscribe
    fun onLock(event: Unlock) {
        finish()
    }
}
