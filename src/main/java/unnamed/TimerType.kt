/*
 * The two timer modes, each carrying an integer timeInSeconds.
 */
package unnamed

enum class TimerType constructor(val timeInSeconds: Int) {
    LOOP(0),
    CUSTOM(1)
}
