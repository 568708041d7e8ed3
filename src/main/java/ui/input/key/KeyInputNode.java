/*
 * A DelegatableNode that takes Android KeyEvents through two callbacks that return booleans, one
 * for pre-key events and one for key events.
 */
package ui.input.key;

import android.view.KeyEvent;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.DelegatableNode;

public interface KeyInputNode extends DelegatableNode {
    @Override
    Modifier.Node getNode();

    boolean onKeyEvent_ZmokQxo(KeyEvent event);

    boolean onPreKeyEvent_ZmokQxo(KeyEvent event);
}
