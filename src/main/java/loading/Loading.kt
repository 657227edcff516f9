package loading

typealias Outcome = outcome.Outcome

typealias LoadCallback = (Outcome) -> Unit
