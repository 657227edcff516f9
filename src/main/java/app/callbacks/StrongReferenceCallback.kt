package app.callbacks

import outcome.Outcome

typealias StrongReferenceCallback = (Outcome) -> Unit
