/*
 * Displays one image file with a caption as the toolbar title, both passed in the launch intent.
 * getStartIntent builds that intent from a file path and caption. onCreate reads them back,
 * colours the status bar black, and has Picasso load the file into the ImageView. The toolbar's up
 * arrow just finishes the activity.
 */
package uk.co.lanlano.task.ui.workflow

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.WindowManager
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.squareup.picasso.Picasso
import java.io.File
import timber.log.Timber
import uk.co.lanlano.task.BaseActivity
import uk.co.lanlano.task.R

class ShowPictureActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // statusBarColor has no effect while FLAG_TRANSLUCENT_STATUS is set, so that flag is
        // cleared before the colour is applied.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(0x80000000.toInt())
        window.statusBarColor = ContextCompat.getColor(this, R.color.black)

        setContentView(R.layout.activity_show_picture)

        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.title = intent.getStringExtra(IMAGE_TEXT)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val imageView = findViewById<ImageView>(R.id.image)

        val path = intent.getStringExtra(IMAGE_PATH)

        // The path extra is required; getStartIntent always supplies it, but an intent without it
        // throws here.
        val file = File(path!!)
        Timber.d("File path: ${file.absolutePath}")
        // fit() waits until the ImageView is measured, and centerInside() scales the whole image
        // to lie within those bounds without cropping.
        Picasso.with(this).load(file).fit().centerInside().into(imageView)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The up arrow closes this screen instead of navigating to a parent activity.
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    companion object {

        private const val IMAGE_PATH = "image_path"
        private const val IMAGE_TEXT = "image_text"

        fun getStartIntent(context: Context, imagePath: String, imageText: String): Intent {
            return Intent(context, ShowPictureActivity::class.java).apply {
                putExtra(IMAGE_PATH, imagePath)
                putExtra(IMAGE_TEXT, imageText)
            }
        }
    }

}
