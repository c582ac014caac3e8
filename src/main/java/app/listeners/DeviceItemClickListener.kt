/*
 * Handles a tap on a list row, choosing the action by the index given at construction. Indexes 0
 * and 1 read the tapped row as a Connect SDK device, store it on the owning activity, register
 * that activity as the device's listener and then connect. Any other index opens
 * PhotosViewActivity for the tapped folder position. Each branch casts the owner, so it must be
 * the activity type that its index expects.
 */
package app.listeners

import android.content.Intent
import android.view.View
import android.widget.AdapterView
import com.connectsdk.device.ConnectableDevice
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.PreviewImage
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.casting.VideoPlayActivity
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.mediafiles.AllImagesActivity
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.mediafiles.PhotosViewActivity
import base.BaseActivity

class DeviceItemClickListener(private val owner: BaseActivity<*>, private val index: Int) : AdapterView.OnItemClickListener  {
    override fun onItemClick(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        when(index){
            0 -> {
                owner as PreviewImage
                // getItemAtPosition must return a ConnectableDevice here, or the cast throws.
                owner.device = parent.getItemAtPosition(position) as ConnectableDevice
                // Registering before connect() means the owner is already listening when
                // connection events for this device arrive.
                owner.device.addListener(owner)
                owner.device.connect()
            }
            1 -> {
                owner as VideoPlayActivity
                owner.mDevice = parent.getItemAtPosition(position) as ConnectableDevice
                owner.mDevice.addListener(owner)
                owner.mDevice.connect()
            }
            else -> {
                owner as AllImagesActivity
                // The raw row position is sent as FOLDER_CLICK, so tapping the third row sends 2.
                owner.startActivity( Intent( owner, PhotosViewActivity::class.java ).putExtra(
                    "FOLDER_CLICK", position))
            }
        }
    }

}
