// Stand-in for Compose's PointerEventPass: the pass a pointer event is read in.
package unnamed

enum class PointerEventPass { Initial, Main, Final }
