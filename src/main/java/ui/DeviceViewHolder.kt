package ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.R

/** One item_device row: the device's name, its services and whether it is connected. */
class DeviceViewHolder(v: View) : RecyclerView.ViewHolder(v) {
    val nameText: TextView = v.findViewById(R.id.txtDeviceName)!!
    val servicesText: TextView = v.findViewById(R.id.txtService)!!
    val statusText: TextView = v.findViewById(R.id.txtStatus)!!
}
