// Stand-in names for kotlinx flow/channel types as the decompiler called them.
package unnamed

typealias ProducerScopeRef = kotlinx.coroutines.channels.ProducerScope<Any?>
typealias UpdateFlow = kotlinx.coroutines.flow.Flow<Any?>
typealias ValueFlow = kotlinx.coroutines.flow.Flow<Any?>
typealias AnimationSpecRef = androidx.compose.animation.core.AnimationSpec<Float>
