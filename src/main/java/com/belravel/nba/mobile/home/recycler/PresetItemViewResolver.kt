package com.belravel.nba.mobile.home.recycler

import com.belravel.nba.mobile.home.cards.Card

/** Maps a card's preset to a view type in 2000..3998, the range CardsViewHolderFactory builds. */
object PresetItemViewResolver {

    const val TYPE_G53 = 2153
    private const val TYPE_DEFAULT = 2999
    private val types = mapOf("A1" to 2000, "A4" to 2002, "D2" to 2035, "E1" to 2047, "G32" to 2044, "G53" to TYPE_G53)

    fun getResolvedItemViewType(contentType: Card.ContentType?, preset: String?, inline: Boolean): Int =
        types[preset] ?: TYPE_DEFAULT
}
