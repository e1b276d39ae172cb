// Stand-in for Compose's PointerInputChange: pointer id, packed position, whether it is pressed.
package unnamed

class ScanResult(val id: Long, val offset: Long, val selectable: Boolean)
