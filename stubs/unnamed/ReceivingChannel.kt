// Stand-in name for kotlinx's ReceiveChannel.
package unnamed

typealias ReceivingChannel = kotlinx.coroutines.channels.ReceiveChannel<Any?>
