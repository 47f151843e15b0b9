/*
 * Binds a section title row: it shows the header's title text, cleared when the header is null,
 * coloured with the style's primary card text colour.
 */
package com.belravel.nba.mobile.home.recycler

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.Style
import com.belravel.nba.mobileapp.R

/** A section title row between cards (SimulatedHeader cards). */
class SimulatedHeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val title: TextView = view.findViewById(R.id.simulated_header_title)

    fun bind(header: Card.Header?, style: Style) {
        title.text = header?.getTitle()
        title.setTextColor(style.getCardPrimaryTextColor(itemView.context))
    }
}
