package app.update

/** The about dialog and the home screen call the launcher updater by this name. */
typealias UpdateViewModel = UpdateChecker
