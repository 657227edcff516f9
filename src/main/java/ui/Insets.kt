package ui

import android.view.View
import android.view.WindowInsets

interface InsetsListener {
    fun onApplyInsets(view: View, insets: WindowInsets): WindowInsets
}
