/*
 * Holds the current input mode as Compose state, so readers see each new value when it is
 * assigned. requestInputMode only forwards the requested mode to the callback and returns its
 * answer; it does not change inputMode itself.
 */
package input

import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import callback.ValueCallback2

@Stable
internal class InputModeState(
    initialInputMode: InputMode,
    private val onRequestInputModeChange: ValueCallback2<InputMode, Boolean>
) : InputModeController {
    override var inputMode: InputMode by mutableStateOf(initialInputMode)

    override fun requestInputMode(inputMode: InputMode): Boolean {
        return onRequestInputModeChange.invoke(inputMode)
    }
}
