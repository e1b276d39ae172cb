// Stand-in for a fling's resulting velocity.
package unnamed

class Velocity(val value: Float)
