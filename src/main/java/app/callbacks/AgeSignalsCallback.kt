package app.callbacks

/** The callback the age signals plugin answers; DispatchingListener kind 6 hands it the plugin's result. */
interface AgeSignalsCallback
