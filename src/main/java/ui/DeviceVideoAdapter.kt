/*
 * Binds a RecyclerView in one of two modes fixed by the constructor used: a list of
 * ConnectableDevice rows showing name, service names and connection status, or a grid of MediaItem
 * video thumbnails. The mode field picks the layout and holder in onCreateViewHolder and the
 * binding in onBindViewHolder, so both must agree. The untyped listener and activity fields hold
 * different types per mode and are cast where used. Video taps are passed to ClickHandler, which
 * reads listener back as an ItemClickHolder.
 */
package ui

import android.content.Context
import android.content.pm.ApplicationInfo
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.click.ItemClickHolder
import com.bumptech.glide.Glide
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.device.ConnectableDeviceListener
import com.connectsdk.discovery.DiscoveryManager
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.R
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.mediafiles.GetVideosActivity
import model.MediaItem

class DeviceVideoAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private var mode = 0
    private var context: Context
    /**
     * Public because ClickHandler reads it; it holds a ConnectableDeviceListener in device mode
     * and an ItemClickHolder in video mode.
     */
    var listener: Any? = null
    /**
     * In device mode this holds the currently connected device, which may be null; in video mode
     * it holds the GetVideosActivity.
     */
    private var activity: Any? = null
    private var items: ArrayList<*>

    /**
     * Device-mode constructor; passing a null device makes every row show as not connected.
     */
    constructor(
        context: Context,
        items: ArrayList<*>,
        listener: ConnectableDeviceListener?,
        device: ConnectableDevice?
    ) {
        this.mode = MODE_DEVICE
        this.items = ArrayList<Any>()
        this.items = items
        this.context = context
        this.listener = listener
        this.activity = device
    }

    /**
     * Video-mode constructor used by the video grid.
     */
    constructor(
        context: Context,
        items: ArrayList<*>,
        activity: GetVideosActivity,
        listener: ItemClickHolder
    ) {
        this.mode = MODE_VIDEO
        this.context = context
        this.items = items
        this.activity = activity
        this.listener = listener
    }

    /**
     * Both modes count the same list, so the result is items.size whatever the mode.
     */
    override fun getItemCount(): Int {
        when (mode) {
            MODE_DEVICE -> return items.size
            MODE_VIDEO -> return items.size
        }
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (mode) {
            MODE_DEVICE -> {
                val viewHolder = holder as DeviceViewHolder
                val deviceItem = items[position] as ConnectableDevice

                var friendlyName = deviceItem.friendlyName
                // Falls back to the model name when the device reports no friendly name.
                if (friendlyName == null) friendlyName = deviceItem.modelName

                viewHolder.nameText.setText(friendlyName)

                // Infix and binds tighter than !=, so this tests the debuggable bit of the app's
                // flags.
                var allowServiceDesc =
                    0 != context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE

                val noFilter = DiscoveryManager.getInstance().capabilityFilters.isEmpty()

                val serviceDesc = deviceItem.connectedServiceNames
                // Service names appear only when non-empty and the app is debuggable or
                // DiscoveryManager has no capability filters; otherwise the text is cleared so a
                // recycled row keeps no stale names.
                if (serviceDesc != null && serviceDesc.length > 0 && (allowServiceDesc || noFilter)) {
                    viewHolder.servicesText.text = serviceDesc
                    viewHolder.servicesText.setTextColor(Color.WHITE)
                } else viewHolder.servicesText.text = null
                // A row reads connected only when its IP address equals the stored device's; with
                // no stored device every row reads not connected.
                if (activity == null) viewHolder.statusText.text =
                    context.resources.getString(R.string.not_connected)
                else if (deviceItem.ipAddress.equals((activity as ConnectableDevice).ipAddress)) viewHolder.statusText.text =
                    context.resources.getString(R.string.connected) else viewHolder.statusText.text =
                    context.resources.getString(R.string.not_connected)
                // A tap hands this row's device to the listener's onDeviceReady; a null listener
                // makes the tap do nothing.
                viewHolder.itemView.setOnClickListener {
                    (listener as ConnectableDeviceListener?)?.onDeviceReady(
                        deviceItem
                    )
                }
            }

            else -> {
                // Video mode loads the MediaItem path as the thumbnail, keeping Glide's memory
                // cache on.
                val viewHolder1 = holder as VideoViewHolder
                Glide.with(context)
                    .load((items[position] as MediaItem).path)
                    .skipMemoryCache(false)
                    .into(viewHolder1.image)
                // The selection layer is reset to white at zero alpha on every bind, so a recycled
                // holder shows no leftover selection.
                val colorInt = Color.parseColor("#FFFFFF")
                viewHolder1.selectLayer.let {
                    it.setBackgroundColor(colorInt)
                    it.alpha = 0f
                }

                // A new ClickHandler is attached on every bind so it carries this holder's current
                // position.
                holder.itemView.setOnClickListener(ClickHandler(this, position, ClickHandler.REWARD_VIDEO))
            }
        }
    }



    /**
     * The layout and holder type follow the mode, matching the casts in onBindViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (mode) {
            MODE_DEVICE -> {
                val inflater = LayoutInflater.from(parent.context)
                val deviceView =
                    inflater.inflate(R.layout.item_device, parent, false)

                return DeviceViewHolder(deviceView)
            }
            else -> {
                val inflater1 = LayoutInflater.from(parent.context)
                val videosView =
                    inflater1.inflate(R.layout.custom_video_item, parent, false)

                return VideoViewHolder(videosView)
            }
        }
    }

    /**
     * Mode values set by the two constructors.
     */
    companion object {
        private const val MODE_DEVICE = 0
        private const val MODE_VIDEO = 1
    }
}
