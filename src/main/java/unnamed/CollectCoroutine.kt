package unnamed

/**
 * Invokes function1 with lambda and emits the result to collector.
 */
internal suspend fun CollectCoroutine(
    collector: ValueCollector,
    lambda: Any?,
    function1: suspend (Any?) -> Any?
) {
    collector.emit(function1.invoke(lambda))
}
