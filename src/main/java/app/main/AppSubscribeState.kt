package app.main

/** Values of AppInfo.appSubscribeState. */
object AppSubscribeState {
    /** The change may concern every card (the device's installed apps changed), not one app. */
    const val ALL_APPS = 1
}
