// Stand-in for Compose's MutableInteractionSource: where press/release interactions are emitted.
package unnamed

interface InteractionSink {
    suspend fun emit(interaction: Any?)
}
