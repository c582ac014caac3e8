/*
 * Adapter that shows each language's flag, name and country, with a check mark and selected state
 * on the chosen row. A tap sets selected to true for that index and false for every other, then
 * rebinds the whole list so all check marks update.
 */
package ui

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.RecyclerView
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.R
import te.LanguageItem

/** The languages list: one item chosen at a time; choosing one marks it and deselects the rest. */
class LanguageAdapter(
    val activity: Activity,
    val context: Activity,
    val items: ArrayList<LanguageItem>,
    val btnContinue: AppCompatButton
) : RecyclerView.Adapter<LanguageAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val flag: ImageView = view.findViewById(R.id.imgFlag)!!
        val name: TextView = view.findViewById(R.id.txtLanguage)!!
        val country: TextView = view.findViewById(R.id.txtCountry)!!
        val check: ImageView = view.findViewById(R.id.imgCheck)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_languages, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.flag.setImageDrawable(item.flag)
        holder.name.text = item.name
        holder.country.text = item.country
        // INVISIBLE keeps the check mark's space, so rows line up whether or not they are chosen.
        holder.check.visibility = if (item.selected) View.VISIBLE else View.INVISIBLE
        holder.itemView.isSelected = item.selected
        holder.itemView.setOnClickListener {
            // Uses the position captured at bind time; each tap rebinds every row, so the captured
            // positions stay current. For example, tapping row 2 of 4 leaves only item 2 selected.
            items.forEachIndexed { index, other -> other.selected = index == position }
            notifyDataSetChanged()
        }
    }

    override fun getItemCount() = items.size
}
