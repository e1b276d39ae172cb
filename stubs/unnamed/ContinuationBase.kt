// Stand-in for the Kotlin-side entry of kotlin's BaseContinuationImpl: resumeWith hands the result to ContinuationImpl (Java).
package unnamed

abstract class ContinuationBase : kotlin.coroutines.Continuation<Any?> {
    final override fun resumeWith(result: Result<Any?>) = resumeRaw(result.getOrNull(), result.exceptionOrNull())

    abstract fun resumeRaw(value: Any?, exception: Throwable?)
}
