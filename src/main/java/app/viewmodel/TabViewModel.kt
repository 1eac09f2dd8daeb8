package app.viewmodel

/** The search callbacks call the search screen's view model by this name. */
typealias TabViewModel = app.search.LoadingViewModel
