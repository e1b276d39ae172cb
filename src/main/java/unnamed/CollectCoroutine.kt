package unnamed

/**
 * Invokes transform with value and emits the result to collector.
 */
internal suspend fun CollectCoroutine(
    collector: ValueCollector,
    value: Any?,
    transform: suspend (Any?) -> Any?
) {
    collector.emit(transform.invoke(value))
}
