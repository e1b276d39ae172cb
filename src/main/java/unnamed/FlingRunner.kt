/*
 * Holds shared curve settings and a fling helper. awaitFling runs FlowDelayCoroutine on the ticker
 * at default priority with a fresh FloatHolder. Only after that suspending perform returns does it
 * read the holder and convert its value through ticker.toVelocity into a Velocity.
 */
package unnamed

abstract class FlingRunner {
    companion object {
        @JvmField
        val decayConfig = FrictionCurve(5)
        @JvmField
        val springConfig = LinearCurve()

        @JvmField
        val velocityCurve = VelocityCurve(1)
        @JvmField
        val frictionConfig = NullCurve()

        @JvmStatic
        suspend fun awaitFling(
            ticker: Ticker,
            amount: Long,
        ): Velocity =
            run {
                val initialVelocity = FloatHolder()
                ticker.perform(
                    RunPriority.Default,
                    FlowDelayCoroutine(
                        ticker,
                        amount,
                        initialVelocity,
                        true,
                    ),
                )
                val remaining = ticker.toVelocity(initialVelocity.value)
                Velocity(value = remaining)
            }
    }
}
