package app.tab

/** Marks the handler of a tab bar's selection (its OnItemFocusChangeListener.onItemSelected). */
interface SelectionListener
