/*
 * Runs about twenty small coroutine bodies through one state-machine class. invoke builds a fresh
 * copy through create, then starts it by calling invokeSuspend with the unit value. caseIndex
 * selects the body and argument holds the value captured when the lambda was built. receiver holds
 * either the value passed at invoke time or, across a suspension, something the resume branch
 * needs again. Each body sets label before a suspending call so that the next invokeSuspend call,
 * carrying that call's result, continues after it; a label outside the body's states reaches the
 * 'resume before invoke' error.
 */
package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import android.bluetooth.BluetoothDevice
import android.view.View
import org.canadaverse.meshgangs.R
import org.canadaverse.meshgangs.patrol.PatrolService
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.URL

// Several suspend lambdas share this class: caseIndex picks the body, label is the resume point.
class SuspendDispatchLambda : SuspendLambdaBase, Function2<Any?, Any?, Any?> {
	/**
	 * Resume point: 0 before the first step, otherwise the value set just before the suspending
	 * call that suspended; bodies 10 and 14 use values up to 2 and 3.
	 */
	@JvmField var label: Int = 0
	/**
	 * Fixed per instance; create keeps it unless the value is above 18 and not in its list, which
	 * becomes 20.
	 */
	@JvmField val caseIndex: Int
	/**
	 * Captured value, cast differently by each body: an event, pairing state, Runnable, token
	 * string, service, view and so on.
	 */
	@JvmField val argument: Any?
	@JvmField var receiver: Any?
	constructor(argument: Any?, completion: CoroutineContinuation?, caseIndex: Int) : super(2, completion) {
		this.caseIndex = caseIndex
		this.argument = argument
		this.receiver = null
	}
	/**
	 * Used when the receiver is already known at construction and must be carried into each copy.
	 */
	constructor(receiver: Any?, argument: Any?, completion: CoroutineContinuation?, caseIndex: Int) : super(2, completion) {
		this.caseIndex = caseIndex
		this.receiver = receiver
		this.argument = argument
	}
	/**
	 * p1 is the invoke-time receiver and p2 the completion. Each call works on a new instance from
	 * create, so label always starts at 0.
	 */
	override fun invoke(p1: Any?, p2: Any?): Any? {
		return when (caseIndex) {
			6 -> (create(p2 as CoroutineContinuation, p1 as ProducerScopeRef) as SuspendDispatchLambda).invokeSuspend(UnitValue.INSTANCE)
			7 -> (create(p2 as CoroutineContinuation, p1 as FlowSink) as SuspendDispatchLambda).invokeSuspend(UnitValue.INSTANCE)
			9 -> {
				(create(p2 as CoroutineContinuation, p1 as CoroutineScopeHandle) as SuspendDispatchLambda).invokeSuspend(UnitValue.INSTANCE)
				// Case 9 returns the suspended marker whatever invokeSuspend returned.
				COROUTINE_SUSPENDED
			}
			19 -> (create(p2 as CoroutineContinuation, p1) as SuspendDispatchLambda).invokeSuspend(UnitValue.INSTANCE)
			else -> (create(p2 as CoroutineContinuation, p1 as CoroutineScopeHandle) as SuspendDispatchLambda).invokeSuspend(UnitValue.INSTANCE)
		}
	}
	/**
	 * For the listed indices the new copy takes the receiver passed here. For every other index
	 * the copy reuses this instance's receiver and ignores the passed one. Example: caseIndex 13
	 * copies its own receiver; caseIndex 20 gives 20, which reaches the else body of
	 * invokeSuspend.
	 */
	override fun create(completion: CoroutineContinuation?, receiver: Any?): CoroutineContinuation {
		return when (caseIndex) {
			6, 7, 10, 12, 14, 15, 16, 19 -> SuspendDispatchLambda(argument, completion, caseIndex).also { it.receiver = receiver }
			else -> SuspendDispatchLambda(this.receiver, argument, completion, if (caseIndex in 0..18) caseIndex else 20)
		}
	}
	override fun invokeSuspend(result: Any?): Any? {
		// Unit is what a body returns when it finishes without suspending or when it is resumed
		// after its last call.
		var value: Any? = UnitValue.INSTANCE
		val suspended: Any = COROUTINE_SUSPENDED
		return when (caseIndex) {
			0 -> {
				when (label) {
					0 -> {
						ResultChecks.throwOnFailure(result)
						val channel = receiver as EventChannel
						val event = argument as EmittedEvent
						// Set before emit so that a resume with label 1 only checks the result and
						// then returns unit.
						label = 1
						if (channel.emit(event, this) === suspended) {
							value = suspended
						}
					}
					1 -> ResultChecks.throwOnFailure(result)
					else -> {
						ErrorUtils.illegalState("call to 'resume' before 'invoke' with coroutine")
						value = null
					}
				}
				value
			}
			1 -> {
				when (label) {
					0 -> {
						ResultChecks.throwOnFailure(result)
						val channel = receiver as EventChannel
						val update = argument as EmittedUpdate
						label = 1
						if (channel.emit(update, this) === suspended) {
							value = suspended
						}
					}
					1 -> ResultChecks.throwOnFailure(result)
					else -> {
						ErrorUtils.illegalState("call to 'resume' before 'invoke' with coroutine")
						value = null
					}
				}
				value
			}
			2 -> {
				val pairing = argument as PairingState
				val state = label
				// States 0 and 1 share this branch because the resume point is the top of the poll
				// loop.
				if (state == 0 || state == 1) {
					ResultChecks.throwOnFailure(result)
					// Poll the bond state until bonded, failing if bonding started and then dropped back.
					do {
						when ((receiver as BluetoothDevice).bondState) {
							// BOND_NONE before bonding has been seen means pairing has not begun
							// yet, so polling continues rather than failing.
							BluetoothDevice.BOND_NONE -> if (pairing.bondingStarted) {
								ErrorUtils.illegalState("Bluetooth pairing was cancelled")
								return null
							}
							BluetoothDevice.BOND_BONDING -> pairing.bondingStarted = true
							BluetoothDevice.BOND_BONDED -> return value
						}
						// Passes 250 to delay. When delay completes at once, the loop polls again
						// immediately; otherwise the resumed call re-enters through state 1.
						label = 1
					} while (CoroutineUtils.delay(250L, this) !== suspended)
					return suspended
				}
				ErrorUtils.illegalState("call to 'resume' before 'invoke' with coroutine")
				null
			}
			3 -> {
				when (label) {
					0 -> {
						ResultChecks.throwOnFailure(result)
						val flow = receiver as UpdateFlow
						// The incoming sink is wrapped in a SinkCollector with index 0 before
						// collection.
						val collector = SinkCollector(0, argument as UpdateSink)
						label = 1
						if (Flows.collect(flow, collector, this) === suspended) {
							value = suspended
						}
					}
					1 -> ResultChecks.throwOnFailure(result)
					else -> {
						ErrorUtils.illegalState("call to 'resume' before 'invoke' with coroutine")
						value = null
					}
				}
				value
			}
			4 -> {
				when (label) {
					0 -> {
						ResultChecks.throwOnFailure(result)
						val flow = receiver as ValueFlow
						val collector = argument as ValueCollector
						label = 1
						if (Flows.collect(flow, collector, this) === suspended) {
							value = suspended
						}
					}
					1 -> ResultChecks.throwOnFailure(result)
					else -> {
						ErrorUtils.illegalState("call to 'resume' before 'invoke' with coroutine")
						value = null
					}
				}
				value
			}
			5 -> {
				when (label) {
					0 -> {
						ResultChecks.throwOnFailure(result)
						val flow = (receiver as EventChannel).flow
						val collector = IndexedCollector(0, argument as FlowTarget)
						label = 1
						// The return value of collect is not checked; this step always reports the
						// suspended marker.
						SharedEventFlow.collect(flow, collector, this)
						value = suspended
					}
					1 -> ResultChecks.throwOnFailure(result)
					else -> {
						ErrorUtils.illegalState("call to 'resume' before 'invoke' with coroutine")
						value = null
					}
				}
				value
			}
			6 -> {
				when (label) {
					0 -> {
						ResultChecks.throwOnFailure(result)
						val producer = receiver as ProducerScopeRef
						val source = argument as FlowSource
						label = 1
						val collected = source.collect(SendingCollector(producer), this)
						// The nested test comes down to whether collect returned the suspended
						// marker.
						if ((if (collected !== suspended) value else collected) === suspended) {
							value = suspended
						}
					}
					1 -> ResultChecks.throwOnFailure(result)
					else -> {
						ErrorUtils.illegalState("call to 'resume' before 'invoke' with coroutine")
						value = null
					}
				}
				value
			}
			7 -> {
				when (label) {
					0 -> {
						ResultChecks.throwOnFailure(result)
						val sink = receiver as FlowSink
						val source = argument as FlowSource
						label = 1
						if (source.collect(sink, this) === suspended) {
							value = suspended
						}
					}
					1 -> ResultChecks.throwOnFailure(result)
					else -> {
						ErrorUtils.illegalState("call to 'resume' before 'invoke' with coroutine")
						value = null
					}
				}
				value
			}
			8 -> {
				val dismissState = receiver as SwipeDismissState
				when (label) {
					0 -> {
						ResultChecks.throwOnFailure(result)
						val offset = dismissState.offsetAnimation
						label = 1
						// Animates the offset to its negated value. For example, a current value
						// of 40f gives a target of -40f.
						val animated = offset.animateTo(0.0f - offset.currentValue, this)
						if ((if (animated !== suspended) value else animated) === suspended) {
							return suspended
						}
					}
					1 -> ResultChecks.throwOnFailure(result)
					else -> {
						ErrorUtils.illegalState("call to 'resume' before 'invoke' with coroutine")
						return null
					}
				}
				// Runs after the animation, whether it finished at once or through a resume: it
				// hides the state, then runs the callback.
				dismissState.visibility.visibleState.setValue(false)
				(argument as Runnable).run()
				value
			}
			9 -> {
				when (label) {
					0 -> {
						ResultChecks.throwOnFailure(result)
						val flow: CollectableFlow = receiver as StateFlowRef
						val collector = IndexedCollector(2, argument as StateTarget)
						label = 1
						if (flow.collect(collector, this) === suspended) {
							return suspended
						}
					}
					1 -> ResultChecks.throwOnFailure(result)
					else -> {
						ErrorUtils.illegalState("call to 'resume' before 'invoke' with coroutine")
						return null
					}
				}
				// Body 9 never returns a value; reaching the end after collect throws.
				throw NothingValueException()
			}
			10 -> {
				// step 0 waits for the next drag event and step 1 handles it. tracker.job is
				// cleared however the body ends, whether normally or by an exception.
				val tracker = argument as DragTracker
				val scope: CoroutineScopeHandle
				var received: Any? = null
				var step: Int
				when (label) {
					0 -> {
						ResultChecks.throwOnFailure(result)
						scope = receiver as CoroutineScopeHandle
						step = 0
					}
					1 -> {
						scope = receiver as CoroutineScopeHandle
						try {
							ResultChecks.throwOnFailure(result)
							// On a label-1 resume the result is the received event, so the loop
							// continues at the handling step.
							received = result
							step = 1
						} catch (e: Throwable) {
							tracker.job = null
							throw e
						}
					}
					2 -> {
						scope = receiver as CoroutineScopeHandle
						try {
							ResultChecks.throwOnFailure(result)
							step = 0
						} catch (e: Throwable) {
							tracker.job = null
							throw e
						}
					}
					else -> {
						ErrorUtils.illegalState("call to 'resume' before 'invoke' with coroutine")
						return null
					}
				}
				try {
					// Alternate between receiving the next event and handling it while the scope is active.
					while (true) {
						if (step != 0) {
							val event = received as DragEvent
							// Both lengths are converted from density units to pixels through
							// tracker.density on each event.
							val slop = tracker.density.toPx(6.0f)
							val minimum = tracker.density.toPx(1.0f)
							val controller = tracker.scrollController
							// receiver is reset to the scope before each suspension so that the
							// resume branches can cast it back.
							receiver = scope
							label = 2
							if (tracker.handleEvent(controller, event, slop, minimum, this) !== suspended) {
								step = 0
								continue
							}
						} else {
							// The loop ends only here, once the scope is no longer active; then
							// the job is cleared and unit returned.
							if (!ContextChecks.isActive(scope.coroutineContext)) {
								break
							}
							val events = tracker.events
							receiver = scope
							label = 1
							received = events.receive(this)
							if (received !== suspended) {
								step = 1
								continue
							}
						}
						return suspended
					}
				} catch (e: Throwable) {
					tracker.job = null
					throw e
				}
				tracker.job = null
				value
			}
			11 -> {
				when (label) {
					0 -> {
						ResultChecks.throwOnFailure(result)
						val controller = (receiver as ScrollHost).controller
						val block = argument as Function2<Any?, Any?, Any?>
						label = 1
						if (controller.scroll(InputPriority.UserInput, block, this) === suspended) {
							value = suspended
						}
					}
					1 -> ResultChecks.throwOnFailure(result)
					else -> {
						ErrorUtils.illegalState("call to 'resume' before 'invoke' with coroutine")
						value = null
					}
				}
				value
			}
			12 -> {
				val job: JobHandle
				var received: Any? = null
				when (label) {
					0 -> {
						ResultChecks.throwOnFailure(result)
						// A LaunchedBlock is started in the scope before waiting, and its job is
						// cancelled however the wait ends.
						job = Builders.launch(receiver as CoroutineScopeHandle, null, LaunchedBlock(2, null), 3)
						try {
							val events = argument as EventQueue
							// The job is saved in receiver so that a label-1 resume can cancel it.
							receiver = job
							label = 1
							received = events.receive(this)
							if (received === suspended) {
								return suspended
							}
						} catch (e: Throwable) {
							job.cancel(null)
							throw e
						}
					}
					1 -> {
						job = receiver as JobHandle
						try {
							ResultChecks.throwOnFailure(result)
							received = result
						} catch (e: Throwable) {
							job.cancel(null)
							throw e
						}
					}
					else -> {
						ErrorUtils.illegalState("call to 'resume' before 'invoke' with coroutine")
						return null
					}
				}
				job.cancel(null)
				// Body 12's result is the single received element.
				received
			}
			13 -> {
				val config: Any?
				when (label) {
					0 -> {
						ResultChecks.throwOnFailure(result)
						val client = receiver as AuthManager
						label = 1
						// discoveryRequest supplies the configuration; on a label-1 resume the
						// result itself is that configuration.
						config = discoveryRequest(client)
						if (config === suspended) {
							return suspended
						}
					}
					1 -> {
						ResultChecks.throwOnFailure(result)
						config = result
					}
					else -> {
						ErrorUtils.illegalState("call to 'resume' before 'invoke' with coroutine")
						return null
					}
				}
				val authConfig = config as AuthConfig
				val token = argument as String
				val pairs = arrayOf(
					KeyValue("token", token),
					KeyValue("token_type_hint", "refresh_token"),
					KeyValue("client_id", authConfig.clientId),
				)
				// Form-encoded revocation request body.
				val body = CollectionFormatting.joinToString(MapBuilders.mapOf(pairs).entries as Iterable<*>, "&", null, null, IndexedLambda(22), 30)
					.toByteArray(CharsetConstants.UTF_8)
				val connection = URL(authConfig.revocationUrl).openConnection() as HttpURLConnection
				connection.requestMethod = "POST"
				connection.doOutput = true
				connection.connectTimeout = 15000
				connection.readTimeout = 15000
				connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
				connection.setRequestProperty("User-Agent", AuthManager.CLIENT_USER_AGENT)
				connection.setRequestProperty("X-MeshGangs-Client", AuthManager.CLIENT_PLATFORM)
				// The stream is closed after writing, or through closeFinally if writing fails.
				// The connection is disconnected on both the success and failure paths.
				try {
					val outputStream: OutputStream = connection.outputStream
					try {
						outputStream.write(body)
					} catch (e: Throwable) {
						CoroutineUtils.closeFinally(outputStream, e)
						throw e
					}
					outputStream.close()
					val responseCode = connection.responseCode
					// Only 200 through 299 count as success. For example, 204 passes while 401
					// throws "Token revocation failed (401)".
					if (200 > responseCode || responseCode >= 300) {
						throw IllegalStateException("Token revocation failed (" + connection.responseCode + ")")
					}
				} catch (e: Throwable) {
					connection.disconnect()
					throw e
				}
				connection.disconnect()
				value
			}
			14 -> {
				val service = argument as PatrolService
				val scope = receiver as CoroutineScopeHandle
				var failure: Throwable? = null
				var step: Int
				// Steps: 0 checks the scope and prepares a cycle, 1 runs it, 2 records success and
				// 3 records failure. Each label names the step to resume at.
				when (label) {
					0 -> {
						ResultChecks.throwOnFailure(result)
						step = 0
					}
					1 -> {
						ResultChecks.throwOnFailure(result)
						step = 1
					}
					// Only a failure resumed from runCycle is caught and turned into step 3.
					// Failures from prepareCycle or from the delay propagate and end the loop.
					2 -> try {
						ResultChecks.throwOnFailure(result)
						step = 2
					} catch (e: Throwable) {
						failure = e
						step = 3
					}
					3 -> {
						ResultChecks.throwOnFailure(result)
						step = 0
					}
					else -> {
						ErrorUtils.illegalState("call to 'resume' before 'invoke' with coroutine")
						return null
					}
				}
				// Repeat a patrol cycle every 10 seconds while the scope is active; failures are logged and reported.
				while (true) {
					val outcome: Any?
					when (step) {
						0 -> {
							if (!ScopeChecks.isActive(scope)) {
								return value
							}
							receiver = scope
							label = 1
							if (service.prepareCycle(this) === suspended) {
								break
							}
							step = 1
							continue
						}
						1 -> {
							try {
								receiver = scope
								label = 2
								if (service.runCycle(this) === suspended) {
									break
								}
								step = 2
							} catch (e: Throwable) {
								failure = e
								step = 3
							}
							continue
						}
						// Success is the unit value; failure is wrapped in a FailureResult so that
						// exceptionOrNull can pull the error back out.
						2 -> outcome = value
						else -> outcome = FailureResult(failure)
					}
					val error = ResultValues.exceptionOrNull(outcome)
					if (error != null) {
						Logging.warn(PatrolService.logger, IndexedLambda(25))
						service.handleFailure(error)
					}
					receiver = scope
					label = 3
					if (CoroutineUtils.delay(10000L, this) === suspended) {
						break
					}
					step = 0
				}
				// Reached only by break, after a suspending call has stored its resume label.
				suspended
			}
			15 -> {
				when (label) {
					0 -> {
						ResultChecks.throwOnFailure(result)
						val scope = receiver as CoroutineScopeHandle
						val block = argument as Function2<Any?, Any?, Any?>
						label = 1
						// The block runs with the scope as its receiver and this instance as its
						// continuation.
						if (block.invoke(scope, this) === suspended) {
							value = suspended
						}
					}
					1 -> ResultChecks.throwOnFailure(result)
					else -> {
						ErrorUtils.illegalState("call to 'resume' before 'invoke' with coroutine")
						value = null
					}
				}
				value
			}
			16 -> {
				when (label) {
					0 -> {
						ResultChecks.throwOnFailure(result)
						val scope = receiver as CoroutineScopeHandle
						val owner = argument as StateOwner
						val flow = owner.source.flow
						// ScopedCollector is given both the owner and the scope it was started in.
						val collector = ScopedCollector(owner, scope)
						label = 1
						// As in body 5, collect's return value is ignored and the suspended marker
						// is always returned.
						SharedEventFlow.collect(flow, collector, this)
						value = suspended
					}
					1 -> ResultChecks.throwOnFailure(result)
					else -> {
						ErrorUtils.illegalState("call to 'resume' before 'invoke' with coroutine")
						value = null
					}
				}
				value
			}
			17 -> {
				when (label) {
					0 -> {
						ResultChecks.throwOnFailure(result)
						val offset = receiver as PackedOffset
						var sign = 1.0f
						// When reversed, both axes are negated.
						if (offset.reversed) {
							sign = -1.0f
						}
						val controller = (argument as ScrollNode).controller
						val packed = offset.packed
						// The offset packs x in the high 32 bits and y in the low 32 bits as float bits.
						val x = Float.fromBits((packed shr 32).toInt()) * sign
						val y = Float.fromBits((packed and 0xffffffffL).toInt()) * sign
						val xBits = x.toRawBits().toLong()
						// Repacks the signed values in the same layout. Example: x=3f, y=-2f
						// reversed gives x=-3f, y=2f, with x's bits shifted back to the high half.
						val scaled = (y.toRawBits().toLong() and 0xffffffffL) or (xBits shl 32)
						label = 1
						if (controller.dispatchScroll(scaled, false, this) === suspended) {
							value = suspended
						}
					}
					1 -> ResultChecks.throwOnFailure(result)
					else -> {
						ErrorUtils.illegalState("call to 'resume' before 'invoke' with coroutine")
						value = null
					}
				}
				value
			}
			18 -> {
				when (label) {
					0 -> {
						ResultChecks.throwOnFailure(result)
						val animatable = (receiver as AnimatedHolder).animatable as FloatAnimatable
						// Animates the value to 0f using the captured spec.
						val target: Float? = 0.0f
						val spec = argument as AnimationSpecRef
						label = 1
						if (FloatAnimatable.animateTo(animatable, target, spec, this) === suspended) {
							value = suspended
						}
					}
					1 -> ResultChecks.throwOnFailure(result)
					else -> {
						ErrorUtils.illegalState("call to 'resume' before 'invoke' with coroutine")
						value = null
					}
				}
				value
			}
			19 -> {
				when (label) {
					0 -> {
						ResultChecks.throwOnFailure(result)
						// receiver is the item handed to invoke, so this body emits exactly that
						// value into the captured sink.
						val item = receiver
						val sink = argument as FlowSink
						label = 1
						if (sink.emit(item, this) === suspended) {
							value = suspended
						}
					}
					1 -> ResultChecks.throwOnFailure(result)
					else -> {
						ErrorUtils.illegalState("call to 'resume' before 'invoke' with coroutine")
						value = null
					}
				}
				value
			}
			else -> {
				// Reached by index 20 and any other index not handled above. It runs a
				// SuspendBlock in the recomposer's effect context.
				val recomposer = receiver as ComposeRecomposer
				val view = argument as View
				when (label) {
					0 -> {
						ResultChecks.throwOnFailure(result)
						try {
							label = 1
							val finished = CoroutineUtils.withContext(recomposer.effectContext, SuspendBlock(2, null, 0), this)
							if ((if (finished !== suspended) value else finished) === suspended) {
								return suspended
							}
						} catch (e: Throwable) {
							// On failure the tag is cleared under the same condition as on success
							// before the exception is rethrown.
							if (ViewTags.compositionContext(view) === recomposer) {
								view.setTag(R.id.androidx_compose_ui_view_composition_context, null)
							}
							throw e
						}
					}
					1 -> try {
						ResultChecks.throwOnFailure(result)
					} catch (e: Throwable) {
						if (ViewTags.compositionContext(view) === recomposer) {
							view.setTag(R.id.androidx_compose_ui_view_composition_context, null)
						}
						throw e
					}
					else -> {
						ErrorUtils.illegalState("call to 'resume' before 'invoke' with coroutine")
						return null
					}
				}
				// Clear the view's composition context tag only if it still points at this recomposer.
				if (ViewTags.compositionContext(view) === recomposer) {
					view.setTag(R.id.androidx_compose_ui_view_composition_context, null)
				}
				value
			}
		}
	}
}
