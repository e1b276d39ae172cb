// Stand-in for Compose's composableLambda (the block is returned as is), requireLayoutCoordinates and an animation player.
package unnamed

object Animations {
    @JvmStatic fun composableLambda(key: Int, block: Function2<Any?, Any?, Any?>, composer: Composer): Function2<Any?, Any?, Any?> = block

    // Modifier nodes are never laid out by this renderer, so no node has coordinates.
    @JvmStatic fun requireCoordinates(node: NodeBase): LayoutCoordinates =
        throw IllegalStateException("LayoutCoordinates are not available: nodes are not laid out")

    // A Sampler exposes no frames, so playing one finishes at once.
    suspend fun play(sampler: Sampler, spec: Any?) {}
}
