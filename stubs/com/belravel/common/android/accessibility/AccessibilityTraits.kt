// Stand-in for the maker's common library: the accessibility traits a card or view can carry.
package com.belravel.common.android.accessibility

import android.content.Context

enum class AccessibilityTraits {
    HEADER, IMAGE, BUTTON, IGNORE;

    companion object {
        /** The role word a screen reader announces; IGNORE has none. */
        fun getRoleFromTrait(trait: AccessibilityTraits, context: Context): String = when (trait) {
            HEADER -> "Header"
            IMAGE -> "Image"
            BUTTON -> "Button"
            IGNORE -> ""
        }
    }
}
