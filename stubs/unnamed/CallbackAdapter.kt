// Stand-in for the per-frame block of Compose's animate(): hands each frame value to the step.
package unnamed

class CallbackAdapter(val kind: Int, val step: ScrollStep) {
    fun onFrame(value: Any?) = step.onFrame(value as Float)
}
