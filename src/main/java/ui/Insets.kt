package ui

import android.view.View

typealias WindowInsetsData = android.view.WindowInsets

interface InsetsListener {
    fun onApplyInsets(view: View, insets: WindowInsetsData): WindowInsetsData
}
