// Stand-in for the age_signals_flutter plugin, which no registry serves: only the member DispatchingListener calls.
package com.cupidmedia.age_signals_flutter

import app.callbacks.AgeSignalsCallback

class AgeSignalsPlugin { companion object { fun a(callback: AgeSignalsCallback, result: Any?) {} } }
